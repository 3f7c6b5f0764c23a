/*
 * Holds a compact trend sample made of a time, a direction code, a speed and a count, on top of
 * the inherited startMs. copy and clone fill a new instance through copyInto. sameAs compares the
 * four fields of this class but not startMs, and toArray exports only startMs, timeMs and
 * direction.
 */
package com.milalor.mobile.sdk;

public final class TrendSampleShort extends Sample {

    public long timeMs;
    public int direction;
    public int speed;
    public int count;

    @Override
    public void copyInto(Sample sample) {
        // A target of another sample type is left unchanged.
        if (!(sample instanceof TrendSampleShort)) {
            return;
        }
        final TrendSampleShort s = (TrendSampleShort) sample;

        s.timeMs = this.timeMs;
        s.direction = this.direction;
        s.speed = this.speed;
        s.count = this.count;

        s.startMs = this.startMs;
    }

    @Override
    public Double[] toArray() {
        return new Double[] {(double) startMs, (double) timeMs, (double) direction};
    }

    @Override
    public Object clone() {
        TrendSampleShort s = new TrendSampleShort();
        copyInto(s);
        return s;
    }

    @Override
    public String toString() {
        String str = "?";
        // Uses the raw direction code: 1 prints a down arrow, 2 an up arrow, and any other value a
        // question mark.
        switch (direction) {
            case 1:
                str = "\u2193";
                break;
            case 2:
                str = "\u2191";
                break;
        }

        // timeMs is left out of the text, and speed goes through ArgumentChecks.validate before it
        // is printed.
        return new StringBuilder()
                .append("[")
                .append(startMs).append(", ")
                .append(str).append(", ")
                .append(ArgumentChecks.validate(speed)).append(", ")
                .append(count).append("]")
                .toString();
    }

    @Override
    public Sample copy() {
        TrendSampleShort s = new TrendSampleShort();
        copyInto(s);
        return s;
    }

    @Override
    public boolean sameAs(Sample sample) {
        if (!(sample instanceof TrendSampleShort)) {
            return false;
        }
        final TrendSampleShort s = (TrendSampleShort) sample;

        return direction == s.direction
                && timeMs == s.timeMs
                && speed == s.speed
                && count == s.count;
    }
}
