/*
 * Holds the Throwable that explains why a notification could not be shown; equality, hashing and
 * text all come from that reason.
 */
package unnamed;

public final class NotificationCannotBeDisplayed extends CoroutineLauncher {

    public final Throwable reason;

    public NotificationCannotBeDisplayed(Throwable th) {
        this.reason = th;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality uses the reason's own equals, which for Throwable means the same object unless
        // a subclass overrides it. A null reason makes equals against another instance throw
        // NullPointerException, and hashCode throw too.
        if (!(obj instanceof NotificationCannotBeDisplayed) || !this.reason.equals(((NotificationCannotBeDisplayed) obj).reason)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.reason.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("NotificationCannotBeDisplayed(reason=");
        sb.append(this.reason);
        sb.append(")");
        return sb.toString();
    }
}
