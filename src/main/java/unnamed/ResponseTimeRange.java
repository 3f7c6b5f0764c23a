/*
 * Immutable pair of long bounds compared by value. equals and hashCode use both fields, and
 * toString prints a as lower and b as upper.
 */
package unnamed;

public final class ResponseTimeRange {
    public final long a;
    public final long b;

    public ResponseTimeRange(long j, long j2) {
        this.a = j;
        this.b = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResponseTimeRange)) {
            return false;
        }
        ResponseTimeRange responseTimeRange = (ResponseTimeRange) obj;
        long j = this.a;
        long j2 = responseTimeRange.a;
        if (j == j2) {
            return this.b == responseTimeRange.b;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.a;
        long j2 = this.b;
        return Long.hashCode(j2) + ((Long.hashCode(j) + 0) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ResponseTime(lower=");
        sb.append(this.a);
        sb.append(", upper=");
        sb.append(this.b);
        sb.append(")");
        return sb.toString();
    }
}
