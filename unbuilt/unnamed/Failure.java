/*
 * ResultState recording why an operation failed, with equals, hashCode and toString all built on
 * its single reason field.
 */
package unnamed;

public final class Failure extends ResultState {

    public final FailureReason reason;

    public Failure(FailureReason failureReason) {
        this.reason = failureReason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Reasons are compared with ==, so two failures match only when they hold the same
            // reason instance.
            return (obj instanceof Failure) && this.reason == ((Failure) obj).reason;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(reason=" + reason + ")";
    }
}
