/*
 * LifecycleHost that also exposes a SavedStateRecorder through getSavedStateRegistry.
 */
package unnamed;

public interface SavedStateOwner extends LifecycleHost {
	SavedStateRecorder getSavedStateRegistry();
}
