package unnamed;

public abstract class Defaults {
    public static final ConfigHolder DEFAULT;
    
    static {
        // Wraps the shared base default once, when this class first loads.
        final BaseConfig config = BaseConfig.DEFAULT;
        DEFAULT = new ConfigHolder(config);
    }
}
