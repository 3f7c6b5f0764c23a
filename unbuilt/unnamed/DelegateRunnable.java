/*
 * Runs one of two deferred tasks, chosen by the kind that each constructor fixes. Kind 0 hands a
 * float array and a flag to FlutterSupport.applyValues. Kind 1 configures the notification
 * delegate of the app's NotificationManager and always completes the TaskCompletionSource, whether
 * or not that work succeeds.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.sellerex.id.FlutterSupport;

public final class DelegateRunnable implements Runnable {
   // Selects which task this instance runs.
   public final int kind;
   /**
    * Holds a FlutterSupport for kind 0 and a Context for kind 1; payload holds the float array or
    * the TaskCompletionSource to match.
    */
   public final Object setValue;
   public final boolean value;
   public final Object payload;

   public DelegateRunnable(FlutterSupport support, float[] values, boolean flag) {
      this.kind = 0;
      this.setValue = support;
      this.payload = values;
      this.value = flag;
   }

   public DelegateRunnable(Context context, boolean enable, TaskCompletionSource source) {
      this.kind = 1;
      this.setValue = context;
      this.value = enable;
      this.payload = source;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         FlutterSupport.applyValues((FlutterSupport)this.setValue, (float[])this.payload, this.value);
         return;
      default:
         Context context = (Context)this.setValue;
         TaskCompletionSource source = (TaskCompletionSource)this.payload;
         try {
            // Proceeds only when the calling uid equals the app's own uid; otherwise the method
            // only logs the package name.
            if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
               io.sentry.android.core.o0.d("FirebaseMessaging", "error configuring notification delegate for package " + context.getPackageName());
            } else {
               // Records in the proxy preferences that setup has run before the delegate is
               // changed.
               SharedPreferences.Editor editor = FutureUtils.getProxyPreferences(context).edit();
               editor.putBoolean("proxy_notification_initialized", true);
               editor.apply();
               NotificationManager manager = context.getSystemService(NotificationManager.class);
               // A true flag assigns the delegate; a false flag clears it only when the current
               // delegate is com.google.android.gms, so any other delegate is left in place.
               if (this.value) {
                  NotificationDelegates.assignDelegate(manager);
               } else if ("com.google.android.gms".equals(manager.getNotificationDelegate())) {
                  NotificationDelegates.clearDelegate(manager);
               }
            }
         } finally {
            // Runs in finally, so the task completes with null even when the uid check fails or an
            // exception is thrown, and waiters are released either way.
            source.trySetResult(null);
         }
      }

   }
}
