/*
 * Key made of an internal class name, a descriptor, an int code and a value. Equality and hashing
 * use only the first three, so two keys that differ only in value are equal.
 */
package unnamed;

public final class MethodKey extends MemberKey {
    public final String descriptor;
    public int hashCache = 0;
    public final String internalName;
    public final int code;
    public final String value;

    public MethodKey(int code, String internalName, String descriptor, String value) {
        this.internalName = internalName;
        this.descriptor = descriptor;
        this.code = code;
        this.value = value;
    }

    @Override
    public final String getClassName() {
        // Internal names use slashes, so java/lang/String becomes java.lang.String.
        return this.internalName.replace('/', '.');
    }

    @Override
    public final String getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final int getCode() {
        // Narrows to char, so a code of -1 is reported as 65535.
        return (char) this.code;
    }

    @Override
    public final String getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof MethodKey)) {
            return false;
        }
        MethodKey other = (MethodKey) obj;
        if (this.internalName.equals(other.internalName) && this.descriptor.equals(other.descriptor) && this.code == other.code) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 0 marks the hash as not yet computed, so a hash that really is 0 is recomputed on each
        // call.
        if (this.hashCache == 0) {
            this.hashCache = this.code + StringHashMixer.mix((this.internalName.hashCode() + 4867) * 31, 31, this.descriptor);
        }
        return this.hashCache;
    }
}
