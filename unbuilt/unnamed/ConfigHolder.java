package unnamed;

/**
 * Abstract type whose shared Companion instance is created during class initialization.
 */
public abstract class ConfigHolder {
   public static final Companion Companion = new Companion();
}
