package unnamed;

public final class InputSources {

    /**
     * The input device's source mask, as InputDevice.getSources gives it.
     */
    public static int sourceOf(int sources) {
        return sources;
    }
}
