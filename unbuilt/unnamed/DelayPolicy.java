package unnamed;

/**
 * A {@link DelaySource} which computes delay as a simple function of its parameters.
 */
public interface DelayPolicy extends DelaySource {
    @Override
    default long getDelay(DelayInput first, DelayInput second, DelayInput third) {
        final int min = getBaseSeconds();
        final int range = getJitterSeconds();
        return (min + range) * 1000000L;
    }

    int getBaseSeconds();

    int getJitterSeconds();
}
