/*
 * Holds one bar-style sample: a time, a direction code, open, high, low and close prices, volume,
 * and integer marker, phase, level and state fields. copy and clone both build a new instance and
 * fill it through copyInto, which copies every field, including the inherited startMs. sameAs
 * compares every field of this class but not startMs. toArray exports only the first nine values
 * as doubles, leaving out phase, level and state.
 */
package com.milalor.mobile.sdk;

public final class TrendSampleLong extends Sample {

    public long timeMs;
    public int direction;
    public float open;
    public float high;
    public float low;
    public float close;
    public float volume;
    public int marker;
    public int phase;
    public int level;
    public int state;

    @Override
    public void copyInto(Sample sample) {
        // A target of another sample type is left unchanged, with no error.
        if (!(sample instanceof TrendSampleLong)) {
            return;
        }

        final TrendSampleLong s = (TrendSampleLong) sample;

        s.startMs = this.startMs;
        s.timeMs = this.timeMs;
        s.direction = this.direction;
        s.open = this.open;
        s.high = this.high;
        s.low = this.low;
        s.close = this.close;
        s.volume = this.volume;
        s.marker = this.marker;
        s.phase = this.phase;
        s.level = this.level;
        s.state = this.state;
    }

    @Override
    public Double[] toArray() {
        return new Double[] {(double) startMs, (double) timeMs, (double) direction,
                                (double) open, (double) high, (double) low,
                                (double) close, (double) volume, (double) marker};
    }

    @Override
    public Object clone() {
        TrendSampleLong s = new TrendSampleLong();
        copyInto(s);
        return s;
    }

    @Override
    public String toString() {
        // Twelve slots for all the fields, with direction shown as an arrow.
        final String pattern = "[%s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s]";
        final String directionStr;
        // Looks up the TrendDirection for the stored code and picks an arrow by its ordinal. The
        // arrows therefore follow the enum's declaration order, not the raw code.
        switch (((TrendDirection) TrendDirection.byCode.get(direction)).ordinal()) {
            case 0:                     directionStr = "\u2193"; break;  //down
            case 1:                     directionStr = "\u2198"; break;  //bottom-right
            case 2:                     directionStr = "\u221E"; break;
            case 3:                     directionStr = "\u2197"; break;  //top-right
            case 4:                     directionStr = "\u2191"; break;  //up
            // Any ordinal above 4 prints as a question mark.
            default:                    directionStr = "?";
        }
        return String.format(pattern,
                startMs, timeMs, directionStr, open, high, low, close, volume,
                marker, phase, level, state);
    }

    @Override
    public Sample copy() {
        TrendSampleLong s = new TrendSampleLong();
        copyInto(s);
        return s;
    }

    @Override
    public boolean sameAs(Sample sample) {
        if (!(sample instanceof TrendSampleLong)) {
            return false;
        }
        final TrendSampleLong s = (TrendSampleLong) sample;

        // Floats are compared with ==, so the values must match exactly.
        return direction == s.direction
                && timeMs == s.timeMs
                && open == s.open
                && high == s.high
                && low == s.low
                && close == s.close
                && volume == s.volume
                && marker == s.marker
                && phase == s.phase
                && level == s.level
                && state == s.state;
    }
}
