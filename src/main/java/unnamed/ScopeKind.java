/*
 * Enumerates the two scopes, GLOBAL and SERVICE.
 */
package unnamed;

public enum ScopeKind {
    GLOBAL,
    SERVICE
}
