/*
 * Four worker outcomes, each carrying an int code equal to its ordinal.
 */
package unnamed;

public enum WorkerResult {
    UNKNOWN(0),
    SUCCESS(1),
    FAILURE(2),
    BACKOFF(3);

    public final int code;

    WorkerResult(int i) {
        this.code = i;
    }
}
