/*
 * Three load statuses: loading, failed, or none at all.
 */
package unnamed;

public enum LoadState {
    LOADING,
    FAILED,
    NONE;

}
