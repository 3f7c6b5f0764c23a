/*
 * Callback for progress values with a float time step, and for phase and level changes.
 */
package unnamed;

public interface ProgressListener {
    void onProgress(int progress, float dt);

    void onPhaseChanged(int phase);

    void onLevelChanged(int level);
}
