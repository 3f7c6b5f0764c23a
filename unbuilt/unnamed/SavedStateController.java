/*
 * Restores and saves component state through a SavedStateStore, nesting everything under one fixed
 * bundle key. performRestore must run once, before the owner reaches STARTED, and stashes the
 * nested bundle; performSave merges that stash with fresh state from each registered provider.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public final class SavedStateController {

    public final SavedStateStore registry;
    public final SavedStateRecorder recorder;

    public SavedStateController(SavedStateStore savedstateregistry) {
        registry = savedstateregistry;
        recorder = new SavedStateRecorder(savedstateregistry);
    }

    public final void performRestore(Bundle bundle) {
        SavedStateStore savedstateregistry = registry;
        LifecycleHost lifecycleowner = savedstateregistry.owner;
        // The store is attached before the lifecycle check, if it is not attached yet.
        if (!savedstateregistry.attached)
            savedstateregistry.attach();
        // Any owner state ordered at or after STARTED goes to Checks.illegalState instead of
        // restoring.
        if (lifecycleowner.getLifecycle().currentState().compareTo(LifecycleState.STARTED) >= 0)
            Checks.illegalState(lifecycleowner.getLifecycle().currentState(), "performRestore cannot be called when owner is ");
        else {
            if (!registry.restored) {
                boolean containsKey = false;
                // A null bundle, or one without the key, still marks the store restored, with
                // restoredState set to null.
                if (bundle != null) {
                    containsKey = bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key");
                    if (containsKey) {
                        registry.restoredState = AppUtils.getBundle(bundle, "androidx.lifecycle.BundlableSavedStateRegistry.key");
                        registry.restored = true;
                        return;
                    }
                }
                registry.restoredState = null;
                registry.restored = true;
                return;
            }
            // A second restore only logs an error and keeps the earlier state.
            ErrorLogger.error("SavedStateRegistry was already restored.");
        }
    }

    public final void performSave(Bundle bundle) {
        SavedStateStore savedstateregistry = registry;
        Bundle bundle1 = BundleFactory.bundleOf(Arrays.copyOf(new Pair[0], 0));
        Bundle restoredState = savedstateregistry.restoredState;
        if (restoredState != null) {
            // Restored entries are copied first, so state no provider claims carries into the next
            // save, and a provider with the same key overwrites it. With restored keys a and b and
            // a provider for b, the result holds the restored a and the fresh b.
            bundle1.putAll(restoredState);
        }

        synchronized (savedstateregistry.lock) {
            for (Map.Entry entry : (Set<Map.Entry>) savedstateregistry.providers.entrySet()) {
                String key = (String) entry.getKey();
                Bundle bundle2 = ((StateProvider) entry.getValue()).saveState();
                bundle1.putBundle(key, bundle2);
            }
        }
        // When both sources are empty nothing is written, so the outgoing bundle gets no key at
        // all.
        if (!bundle1.isEmpty())
            bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle1);
    }
}
