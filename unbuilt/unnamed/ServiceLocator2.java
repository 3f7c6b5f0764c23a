/*
 * Looks up providers by type key. getSetOf goes through requireProvider, while getProvider,
 * getOrNull and get go through findProvider.
 */
package unnamed;

import java.util.Set;

public interface ServiceLocator2 {

    Provider2 requireProvider(TypeKey key);

    default Set getSetOf(TypeKey key) {
        return (Set) requireProvider(key).get();
    }

    default Provider2 getProvider(Class type) {
        return findProvider(TypeKey.of(type));
    }

    Provider2 findProvider(TypeKey key);

    /**
     * Returns null when findProvider has nothing for the key, instead of failing.
     */
    default Object getOrNull(TypeKey key) {
        Provider2 provider = findProvider(key);
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    default Object get(Class type) {
        return getOrNull(TypeKey.of(type));
    }
}
