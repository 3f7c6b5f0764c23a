package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class ReceiverRegistration {
    public static Intent registerStickyReceiver(Context myReceiver, IntentFilter filter) {
        return myReceiver.registerReceiver(null, filter, 4);
    }

    public static void registerExportedReceiver(Context broadcastReceiver, BroadcastReceiver filter, IntentFilter flags) {
        broadcastReceiver.registerReceiver(filter, flags, 2);
    }

    public static void registerBillingReceiver(Context billingListener, BroadcastReceiver receiver, IntentFilter i, int i2) {
        billingListener.registerReceiver(receiver, i, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, i2);
    }

    public static void registerReceiverWithFlags(Context packageAddedReceiver, BroadcastReceiver receiver, IntentFilter i, int i2) {
        packageAddedReceiver.registerReceiver(receiver, i, i2);
    }
}
