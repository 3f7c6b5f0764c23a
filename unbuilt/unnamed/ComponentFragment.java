/*
 * Fragment that hosts named LifecycleCallback objects in a registry and fans its own lifecycle
 * events out to each of them. For start, resume, stop and destroy it first writes a number into
 * registry.state (2, 3, 4 and 5) and then calls the matching method on every stored callback.
 * Saving and restoring state are handed to the registry's save and restore with the same Bundle.
 * dump and onActivityResult run the fragment's own handling first, then forward the same arguments
 * to every callback.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

public final class ComponentFragment extends Fragment implements CallbackHost {
    /**
     * Weak keys let an entry be garbage-collected once nothing else holds its key.
     */
    public static final WeakHashMap INSTANCES;
    public final MasterKeyBuilder registry;
    
    static {
        INSTANCES = new WeakHashMap();
    }
    
    public ComponentFragment() {
        this.registry = new MasterKeyBuilder((byte)0, 13);
    }
    
    @Override
    public final void addCallback(final String s, final LifecycleCallback callback) {
        this.registry.put(s, callback);
    }
    
    @Override
    public final LifecycleCallback getCallback(final Class clazz, final String s) {
        // The lookup is by string key alone; clazz.cast throws ClassCastException if the stored
        // callback is not of that class, and a missing key yields null, because casting null
        // returns null.
        return (LifecycleCallback) clazz.cast(((Map)this.registry.callbacks).get(s));
    }
    
    @Override
    public final void dump(final String s, final FileDescriptor descriptor, final PrintWriter writer, final String[] args) {
        // The fragment's own dump output comes before the output of the callbacks.
        super.dump(s, descriptor, writer, args);
        for (final LifecycleCallback callback : (Collection<LifecycleCallback>) ((Map)this.registry.callbacks).values()) {
            callback.dump(s, descriptor, writer, args);
        }
    }
    
    @Override
    public final void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        for (final LifecycleCallback callback : (Collection<LifecycleCallback>) ((Map)this.registry.callbacks).values()) {
            callback.onActivityResult(n, n2, intent);
        }
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Restoring after super.onCreate means the registry sees the same bundle the fragment was
        // created with, which may be null on first creation.
        this.registry.restore(bundle);
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        final MasterKeyBuilder registry = this.registry;
        // The state is written before the loop, so it already reads 5 while each callback's
        // onDestroy runs; the other lifecycle methods follow the same order.
        registry.state = 5;
        for (final LifecycleCallback callback : (Collection<LifecycleCallback>) ((Map)registry.callbacks).values()) {
            callback.onDestroy();
        }
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        final MasterKeyBuilder registry = this.registry;
        registry.state = 3;
        for (final LifecycleCallback callback : (Collection<LifecycleCallback>) ((Map)registry.callbacks).values()) {
            callback.onResume();
        }
    }
    
    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Mirrors restore in onCreate; whatever the registry writes here is what it reads back
        // there.
        this.registry.save(bundle);
    }
    
    @Override
    public final void onStart() {
        super.onStart();
        final MasterKeyBuilder registry = this.registry;
        registry.state = 2;
        for (final LifecycleCallback callback : (Collection<LifecycleCallback>) ((Map)registry.callbacks).values()) {
            callback.onStart();
        }
    }
    
    @Override
    public final void onStop() {
        super.onStop();
        final MasterKeyBuilder registry = this.registry;
        registry.state = 4;
        for (final LifecycleCallback callback : (Collection<LifecycleCallback>) ((Map)registry.callbacks).values()) {
            callback.onStop();
        }
    }
}
