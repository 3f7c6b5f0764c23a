package unnamed;

public final class StringUtils2 {

    public static StringBuilder concatBuilder(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * (a - b) * t + c; with a = max, b = c = min and t in [0, 1] this lies between min and max.
     */
    public static float interpolate(float a, float b, float t, float c) {
        return (a - b) * t + c;
    }
}
