/*
 * Holds request sizing whose constructor falls back to defaults for null arguments, plus mutable
 * adapter, flag and count.
 */
package unnamed;

public final class RequestConfig {
    public final int chunkSize;
    public final int maxAttempts;
    public DelegatingAdapter adapter;
    public Boolean flag;
    public int count;

    public RequestConfig(Integer chunkSize, Integer maxAttempts) {
        // A null chunk size becomes 30, so new RequestConfig(null, 5) yields chunkSize 30 and
        // maxAttempts 5.
        this.chunkSize = chunkSize != null ? chunkSize.intValue() : 30;
        this.maxAttempts = maxAttempts != null ? maxAttempts.intValue() : 1;
    }
}
