/*
 * Immutable retry settings: two delays, a backoff multiplier and a retry limit. Equality covers
 * all four fields, and the readable form formats both delays with DurationValue.format.
 */
package unnamed;

public final class RestRetryPolicy {
    public final long regularDelay;
    public final long aggressiveDelay;
    public final int backoffMultiplier;
    public final int maxRetries;

    public RestRetryPolicy(int backoffMultiplier, int maxRetries, long regularDelay, long aggressiveDelay) {
        super();
        this.regularDelay = regularDelay;
        this.aggressiveDelay = aggressiveDelay;
        this.backoffMultiplier = backoffMultiplier;
        this.maxRetries = maxRetries;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference is equal at once; objects of other types are never equal.
        if (this != other) {
            if (other instanceof RestRetryPolicy) {
                DurationCompanion companion = DurationValue.Companion;
                return this.regularDelay == ((RestRetryPolicy) other).regularDelay &&
                        this.aggressiveDelay == ((RestRetryPolicy) other).aggressiveDelay &&
                        this.backoffMultiplier == ((RestRetryPolicy) other).backoffMultiplier &&
                        this.maxRetries == ((RestRetryPolicy) other).maxRetries;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        DurationCompanion companion = DurationValue.Companion;
        // The hash starts from regularDelay, is multiplied by 31 and folded with aggressiveDelay,
        // then with backoffMultiplier, and maxRetries is added last. It uses the same four fields
        // as equals, so equal policies hash alike.
        int hash = Long.hashCode(this.regularDelay);
        return Integer.hashCode(this.maxRetries) + IntHashHelper.combine(this.backoffMultiplier, HashHelper.combine(this.aggressiveDelay,
                hash * 0x1F, 0x1F), 0x1F);
    }

    @Override
    public final String toString() {
        return "RestRetryPolicy(regular=" + DurationValue.format(regularDelay) + ", aggressive=" +
                DurationValue.format(aggressiveDelay) + ", backoffMultiplier=" + backoffMultiplier + ", " + "maxRetries="
                + (maxRetries) + ")";
    }
}
