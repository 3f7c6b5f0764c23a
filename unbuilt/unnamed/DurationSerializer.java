/*
 * Converts duration values to and from ISO-8601 strings of the form PT…H…M…S, and declares itself
 * to formats as a primitive string. Decoding reads a string, parses it into a raw long with
 * ValueUtils.parseIsoDuration and wraps that in a DurationFormatter. A parse failure is rethrown
 * as IllegalArgumentException whose message quotes the bad text and whose cause is the original
 * error. Encoding builds the string from the sign, whole hours, minutes and seconds within the
 * hour, and a fractional part.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class DurationSerializer implements KSerializer {
    public static final PrimitiveDescriptor descriptor;
    public static final DurationSerializer INSTANCE = new DurationSerializer();
    
    static {
        descriptor = new PrimitiveDescriptor("kotlin.time.Duration", ValueKind.STRING);
    }
    
    @Override
    public final Object deserialize(final Decoder decoder) {
        final DurationValue companion = DurationFormatter.Companion;
        final String isoString = decoder.decodeString();
        companion.getClass();
        final long value;
        try {
            value = ValueUtils.parseIsoDuration(isoString);
        }
        catch (final IllegalArgumentException cause) {
            // The original exception is kept as the cause, so the parser's own message stays
            // available.
            throw new IllegalArgumentException(StringUtils2.concat("Invalid ISO duration string format: '", isoString, "'."), cause);
        }
        return new DurationFormatter(value);
    }
    
    @Override
    public final SerialDescriptor getDescriptor() {
        return DurationSerializer.descriptor;
    }
    
    @Override
    public final void serialize(final Encoder encoder, final Object o) {
        final long value = ((DurationFormatter)o).rawValue;
        final DurationValue companion = DurationFormatter.Companion;
        final StringBuilder sb = new StringBuilder();
        // The sign is written once, in front of PT; every later part is computed from the
        // magnitude, so a negative value never shows a minus sign inside a field.
        if (value < 0L) {
            sb.append('-');
        }
        sb.append("PT");
        long absolute;
        if (value < 0L) {
            absolute = DurationFormatter.negate(value);
        }
        else {
            absolute = value;
        }
        // Hours are a total and are not reduced modulo 24, so 30 hours is written as 30H rather
        // than being split into days.
        final long wholeHours = DurationFormatter.toUnit(absolute, TimeScale.HOURS);
        int minutes;
        if (DurationFormatter.isInfinite(absolute)) {
            minutes = 0;
        }
        else {
            // Minutes and seconds are remainders within the hour and the minute; an infinite
            // magnitude forces both to zero, so only the fixed hour count remains.
            minutes = (int)(DurationFormatter.toUnit(absolute, TimeScale.MINUTES) % 60L);
        }
        int seconds;
        if (DurationFormatter.isInfinite(absolute)) {
            seconds = 0;
        }
        else {
            seconds = (int)(DurationFormatter.toUnit(absolute, TimeScale.SECONDS) % 60L);
        }
        final int fraction = DurationFormatter.fractionPart(absolute);
        // Infinite durations are written with a fixed large hour count.
        long hours;
        if (DurationFormatter.isInfinite(value)) {
            hours = 9999999999999L;
        }
        else {
            hours = wholeHours;
        }
        // Field selection: a part is written only if it is nonzero, except that minutes are also
        // written when hours and seconds are both present. For example, one hour and five seconds
        // gives 1H, then 0M, then the seconds part, while ninety minutes gives PT1H30M.
        final int hasHours = (hours != 0L) ? 1 : 0;
        final int hasSeconds = (seconds != 0 || fraction != 0) ? 1 : 0;
        final int hasMinutes = (minutes != 0 || (hasSeconds != 0 && hasHours != 0)) ? 1 : 0;
        if (hasHours != 0) {
            sb.append(hours);
            sb.append('H');
        }
        if (hasMinutes != 0) {
            sb.append(minutes);
            sb.append('M');
        }
        // When the hours and minutes parts are both absent, the seconds part is forced, so a zero
        // duration still has a field after PT.
        if (hasSeconds != 0 || (hasHours == 0 && hasMinutes == 0)) {
            DurationFormatter.appendFraction(sb, seconds, fraction, 9, "S", true);
        }
        encoder.encodeString(sb.toString());
    }
}
