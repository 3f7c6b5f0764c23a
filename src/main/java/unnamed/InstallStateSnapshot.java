/*
 * Immutable value holding one install state: its status, bytes downloaded against the total, an
 * error code and a package name, with equality, hashing and text built from all five fields.
 */
package unnamed;

public final class InstallStateSnapshot {

    public final int installStatus;

    public final long bytesDownloaded;

    public final long totalBytesToDownload;

    public final int installErrorCode;

    public final String packageName;

    public InstallStateSnapshot(int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode, String packageName) {
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.installErrorCode = installErrorCode;
        // A null name is rejected here, so equals and hashCode can call packageName without
        // checking it.
        if (packageName == null) {
            throw new NullPointerException("Null packageName");
        }
        this.packageName = packageName;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof InstallStateSnapshot) {
            InstallStateSnapshot other = (InstallStateSnapshot) o;
            // Every field must match, and packageName is compared with equals.
            if (installStatus == other.installStatus && bytesDownloaded == other.bytesDownloaded
                    && totalBytesToDownload == other.totalBytesToDownload
                    && installErrorCode == other.installErrorCode && packageName.equals(other.packageName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 0xf4243 is 1000003, so this starts the usual multiply-and-XOR chain. Each long is folded
        // by XORing its high and low halves, so 0x100000002 becomes 1 ^ 2 = 3.
        int i = installStatus ^ 0xf4243;
        long downloaded = this.bytesDownloaded;
        long total = this.totalBytesToDownload;
        int i1 = ((i * 1000003 ^ (int) (downloaded ^ downloaded >>> 32)) * 1000003 ^ (int) (total >>> 32 ^ total)) * 1000003 ^ installErrorCode;
        return packageName.hashCode() ^ i1 * 1000003;
    }

    @Override
    public final String toString() {
        // Produces text such as InstallState{installStatus=2, bytesDownloaded=10, ...}.
        return "InstallState{installStatus=" + installStatus + ", bytesDownloaded=" + bytesDownloaded
                + ", totalBytesToDownload=" + totalBytesToDownload
                + ", installErrorCode=" + installErrorCode + ", packageName=" + packageName + "}";
    }
}
