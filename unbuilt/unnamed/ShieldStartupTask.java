/*
 * Runs one startup action on the given context, chosen by taskId. Task 0 copies stored app locales
 * to the platform locale manager on API 33 and later, then sets localesSynced. Task 1, if no
 * "installed_before" preference exists, opens an install-referrer connection with a dispatch
 * callback. Task 2 shows a short toast. Task 3 runs task 4 on a new single-thread pool. Any other
 * id launches with a fresh StartupOptions and the default config.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.widget.Toast;

import com.android.installreferrer.api.InstallReferrerClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ShieldStartupTask implements Runnable {
    public final int taskId;
    public final Context context;

    public ShieldStartupTask(Context context, int i) {
        this.taskId = i;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.taskId;
        Object systemService = null;
        Context context = this.context;
        switch (i) {
            case 0:
                // Hands the stored app locales to the system locale manager once, then marks them synced.
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // A value of 1 means the holder service is already enabled. Enabling it at the
                    // end of this block keeps later runs from doing the copy again.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        AppLocales appLocales;
                        if (sdkInt >= 33) {
                            DelegateSetIterator iterator = new DelegateSetIterator(LocaleDelegate.activeDelegates);
                            // Cleared weak references and delegates without a context are skipped;
                            // the first context found supplies the locale system service.
                            while (iterator.hasNext()) {
                                LocaleDelegate delegate = (LocaleDelegate) ((WeakReference) iterator.next()).get();
                                if (delegate == null) {
                                    continue;
                                }
                                Context context2 = ((PluginHost) delegate).context;
                                if (context2 != null) {
                                    systemService = context2.getSystemService("locale");
                                    break;
                                }
                            }
                            if (systemService != null) {
                                LocaleList localeList = LocaleManagerCalls.getApplicationLocales(systemService);
                                appLocales = new AppLocales(new PlatformLocales(localeList));
                            } else {
                                appLocales = AppLocales.EMPTY;
                            }
                        } else {
                            appLocales = LocaleDelegate.requestedLocales;
                            if (appLocales == null) {
                                appLocales = AppLocales.EMPTY;
                            }
                        }
                        // Stored tags are written only when the platform holds no app locales, so
                        // a locale already set at platform level is not overwritten.
                        if (appLocales.list.localeList.isEmpty()) {
                            String storedLocales = LocaleStorage.readStoredLocales(context);
                            Object localeManager = context.getSystemService("locale");
                            if (localeManager != null) {
                                LocaleManagerCalls.setApplicationLocales(localeManager, LocaleListCalls.forLanguageTags(storedLocales));
                            }
                        }
                        // The final flag 1 (DONT_KILL_APP) enables the component without stopping
                        // the running app.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every SDK level, even where no copy took place.
                LocaleDelegate.localesSynced = true;
                return;
            case 1:
                if (AppUtils.getPreferences(context).getString("installed_before", null) == null) {
                    PolicyFlags policyFlags = new PolicyFlags(0);
                    DispatchLambda dispatchLambda = new DispatchLambda(policyFlags, context);
                    InstallReferrerClient build = InstallReferrerClient.newBuilder(context).build();
                    // The referrer client is handed to its own connection callback.
                    build.startConnection(new RequestParams(6, build, dispatchLambda));
                }
                return;
            case 2:
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, "Shield running in half-integration.", 0).show();
                return;
            case 3:
                LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>();
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                // With 0 core threads, at most 1 thread and zero keep-alive, task 4 runs off the
                // calling thread and the pool keeps no idle thread afterwards.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 0L, timeUnit, linkedBlockingQueue);
                threadPoolExecutor.execute(new ShieldStartupTask(context, 4));
                return;
            default:
                ListUtils2.launch(context, new StartupOptions(), ListUtils2.defaultConfig, false);
                return;
        }
    }
}
