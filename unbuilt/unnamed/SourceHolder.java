/*
 * Holds one Provider2, fixed at construction.
 */
package unnamed;

public final class SourceHolder {

    public final Provider2 provider;

    public SourceHolder(Provider2 provider2) {
        this.provider = provider2;
    }
}
