/*
 * Immutable value built from focusability, a SecurePolicy and clipping. These are packed into an
 * int bit set plus an inherit flag, alongside three fields fixed at true, with equality over all
 * five.
 */
package unnamed;

public final class LaunchFlags {
    public final int flags;
    public final boolean inherit;
    public final boolean enabled = true;
    public final boolean visible = true;
    public final boolean active = true;

    public LaunchFlags(boolean focusable, SecurePolicy securePolicy, boolean clippingEnabled) {
        SecureScreenHandler defaultHandler = DefaultSecureScreenHandler.INSTANCE;
        // The bits OR together without overlap. For example, not focusable, SecureOn and clipping
        // disabled give 262152 | 8192 | 512 = 270856.
        this.flags = ((focusable ? 262144 : 262152) | (securePolicy == SecurePolicy.SecureOn ? 8192 : 0)) | (!clippingEnabled ? 512 : 0);
        this.inherit = securePolicy == SecurePolicy.Inherit;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LaunchFlags)) {
            return false;
        }
        LaunchFlags other = (LaunchFlags) obj;
        if (this.flags != other.flags || this.inherit != other.inherit || this.enabled != other.enabled || this.visible != other.visible || this.active != other.active) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Chains every field that equals compares, so equal objects hash equally. The trailing
        // Boolean.hashCode(false) adds the constant 1237.
        return HashMixer.mix(HashMixer.mix(HashMixer.mix(HashMixer.mix(this.flags * 31, 31, this.inherit), 31, this.enabled), 31, this.visible), 31, this.active) + Boolean.hashCode(false);
    }
}
