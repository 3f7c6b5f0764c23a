// Stand-in for the tamper-observation SDK (outside code) that PromonTitan uses: observer registration. This
// stand-in watches nothing itself; report plays the SDK's part of delivering an observation it made.
package tlb;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class aB {
    public static final List<L> observers = new CopyOnWriteArrayList<>();

    private aB() {}

    public static void a(Context context, L observer) {
        observers.add(observer);
    }

    /** Delivers one observation to every registered observer. */
    public static void report(aF observation) {
        for (L observer : observers) {
            observer.a(observation);
        }
    }
}
