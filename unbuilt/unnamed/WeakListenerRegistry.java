/*
 * Process-wide registry that delivers data maps to listeners grouped by string key and holds each
 * listener only through a weak reference. Each listener has at most one live reference: adding it
 * again deactivates the earlier one, and removal deactivates a reference without unlinking it.
 * Dead or deactivated references stay in their key lists until notifyListeners prunes them. Every
 * method locks on the class.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;

public abstract class WeakListenerRegistry {
   public static final HashMap listenersByKey = new HashMap();
   public static final WeakHashMap listenerRefs = new WeakHashMap();

   public static final synchronized void addListener(String key, ListenerTarget listener) {
      WeakListenerRef newRef = new WeakListenerRef(listener);
      newRef.active = true;
      // Keyed by the listener in a WeakHashMap, so a collected listener's entry goes away. An
      // older reference stops delivering even if it was added under another key.
      WeakListenerRef oldRef = (WeakListenerRef) listenerRefs.put(listener, newRef);

      if (oldRef != null) {
         synchronized (oldRef) {
            oldRef.active = false;
            oldRef.clear();
         }
      }

      HashMap byKey = listenersByKey;
      List listeners = (List) byKey.get(key);
      if (listeners == null) {
         listeners = new LinkedList();
         byKey.put(key, listeners);
      }

      listeners.add(newRef);
   }

   public static final synchronized void notifyListeners(String key, HashMap data) {
      List listeners = (List)listenersByKey.get(key);
      if (listeners != null && !listeners.isEmpty()) {
         // Iterates over a copy so dead entries can be removed from the live list during the loop.
         Iterator iterator = new LinkedList(listeners).iterator();

         while (iterator.hasNext()) {
            WeakListenerRef ref = (WeakListenerRef)iterator.next();
            boolean alive;
            synchronized (ref) {
               alive = ref.active && ref.get() != null;
            }

            if (!alive) {
               synchronized(WeakListenerRegistry.class) {
                  listeners.remove(ref);
               }
               continue;
            }

            // Each listener gets its own copy of data, so changes one listener makes do not reach
            // the next.
            HashMap newData = new HashMap<>(data);
            ListenerTarget listener = (ListenerTarget) ref.get();
            if (listener != null) {
               // onEvent runs under the class lock; iteration is over a copy, so adding to this
               // key from it does not disturb the loop.
               listener.onEvent(newData);
            }
         }
         boolean empty = listeners.isEmpty();
      }
   }

   public static final synchronized void removeListener(ListenerTarget listener) {
      WeakListenerRef ref = (WeakListenerRef) listenerRefs.remove(listener);
      if (ref != null) {
         // Deactivation runs under the reference's own lock, the same lock notifyListeners holds
         // for its liveness check.
         synchronized (ref) {
            ref.active = false;
            ref.clear();
         }
      }
   }
}
