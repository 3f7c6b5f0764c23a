package unnamed;

public final class StringBuilderUtils {

    /**
     * Appends a field value, its closing quote and the label of the next field.
     */
    public static StringBuilder appendField(StringBuilder sb, String value, char quote, String nextLabel) {
        return sb.append(value).append(quote).append(nextLabel);
    }
}
