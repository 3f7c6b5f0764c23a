package com.sellerex.id.scid_plugin.mobile_scanner.objects;

/** Start parameters for mobile scanner. */
public final class MobileScannerStartParameters {
    /**
     * All fields are final, so a parameters object cannot change after it is constructed.
     */
    public final double width;

    public final double height;

    public final int rotation;

    public final long id;

    /**
     * Create new parameters for mobile scanner.
     */
    public MobileScannerStartParameters(double width, double height, int rotation, long id) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.id = id;
    }
}
