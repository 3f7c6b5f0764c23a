/*
 * Completes the connection of an app-update service client once its binder arrives. It turns the
 * binder into a remote interface, storing that on the client, and registers the client's death
 * recipient on it. It then sets the client's connected field to false, runs every queued runnable
 * and clears the queue.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.play.core.appupdate.internal.zzd;
import com.google.android.play.core.appupdate.internal.zze;
import com.google.android.play.core.appupdate.internal.zzf;

import java.util.ArrayList;

public final class ServiceConnectedTask extends ServiceTask {
   public final ServiceOwner owner;
   public final IBinder binder;

   public ServiceConnectedTask(ServiceOwner owner, IBinder binder) {
      super();
      this.owner = owner;
      this.binder = binder;
   }

   @Override
   public final void runOnConnected() {
      AppUpdateServiceClient client = (AppUpdateServiceClient)this.owner.client;
      int marker = zze.a;
      IBinder serviceBinder = this.binder;
      zzf remote;
      if (serviceBinder == null) {
         remote = null;
      } else {
         // queryLocalInterface returns an object only when the service lives in the same process;
         // otherwise a zzd proxy forwards calls over the binder.
         IInterface localInterface = serviceBinder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
         remote = localInterface instanceof zzf ? (zzf)localInterface : new zzd(serviceBinder);
      }
      client.remote = remote;
      ServiceLogger logger = client.logger;
      logger.debug("linkToDeath");

      try {
         client.remote.asBinder().linkToDeath(client.deathRecipient, 0);
      } catch (RemoteException e) {
         // A failed link is logged as a warning and setup continues.
         logger.warn(e, "linkToDeath failed");
      }

      client.connected = false;
      // Queued runnables run in list order, and the list is cleared afterwards so none of them
      // runs twice.
      for (Runnable runnable : (ArrayList<Runnable>)client.pending) {
         runnable.run();
      }

      client.pending.clear();
   }
}
