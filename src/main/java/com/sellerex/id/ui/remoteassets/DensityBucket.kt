package com.sellerex.id.ui.remoteassets

/**
 * Android screen density buckets with their dpi values and resource directory names.
 */
enum class DensityBucket(val densityDpi: Int, val directoryName: String) {
    LDPI(120, "ldpi"), // .75x
    MDPI(160, "mdpi"), // 1x
    HDPI(240, "hdpi"), // 1.5x
    XHDPI(320, "xhdpi"), // 2x
    XXHDPI(480, "xxhdpi"),
    XXXHDPI(640, "xxxhdpi");

    companion object {
        /**
         * Returns the smallest bucket whose density is at least [minimumDensity].
         * If no bucket is large enough, returns the largest bucket.
         */
        fun getBucket(minimumDensity: Int): DensityBucket {
            // This relies on entries being declared in ascending dpi order. For example, 200 gives
            // HDPI (240), and 700 gives XXXHDPI.
            return values().firstOrNull { it.densityDpi >= minimumDensity } ?: XXXHDPI
        }
    }
}
