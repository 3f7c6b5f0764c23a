/*
 * Error type carrying a message and an int code, with one shared instance, code 1, for a failed
 * configuration lookup.
 */
package unnamed;

public final class ConfigurationError extends ErrorBase {
    public static final ConfigurationError CONFIGURATION_ERROR;

    static {
        ConfigurationError error;
        error = new ConfigurationError("The configuration for this Zendesk integration could not be retrieved.", 1);

        CONFIGURATION_ERROR = error;
    }

    public ConfigurationError(String s, int i) {
        super(s, i);
    }
}
