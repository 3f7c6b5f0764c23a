/*
 * Holds shared static configuration objects: three built with argument 29, and DEFAULT, which
 * wraps BaseConfig.DEFAULT during class initialization.
 */
package unnamed;

public final class Defaults {
    public static final Dispatcher2 primaryConfig = new Dispatcher2(29);
    public static final Resolver secondaryConfig = new Resolver(29);
    public static final Helper tertiaryConfig = new Helper(29);
    public static final ConfigHolder DEFAULT;

    static {
        final BaseConfig config = BaseConfig.DEFAULT;
        DEFAULT = new ConfigHolder(config);
    }
}
