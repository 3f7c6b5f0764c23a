/*
 * Packs many unrelated background jobs into one Runnable. The final kind code, chosen at
 * construction, picks a branch of run(), and three untyped public slots carry that branch's
 * inputs; each branch casts the slots to the types it expects. Most branches drive a measurement
 * service: event processing, user attributes, conditional properties, queued upload batches and
 * app instance id lookups. Others run a one-time database migration and build a session's object
 * graph, acknowledge cloud messages, report unclosed handles, replay lifecycle steps or run
 * JavaScript in a WebView. The constructors place their arguments in different slots, so a caller
 * must match the slot layout the chosen branch reads.
 */
package unnamed;

import android.app.Application;
import android.app.Service;
import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.internal.measurement.zzaa;
import com.google.android.gms.internal.measurement.zzc;
import com.google.android.gms.internal.measurement.zzcu;
import com.google.android.gms.internal.measurement.zzd;
import com.google.android.gms.internal.mlkit_common.zzmm;
import com.google.android.gms.internal.mlkit_common.zzmn;
import com.google.android.gms.internal.mlkit_common.zzmv;
import com.google.android.gms.internal.mlkit_common.zzmw;
import com.google.android.gms.internal.mlkit_common.zzsh;
import com.google.android.gms.internal.mlkit_common.zzsk;
import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzbe;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.measurement.internal.zzga;
import com.google.android.gms.measurement.internal.zzjc;
import com.google.android.gms.measurement.internal.zzpk;
import com.google.android.gms.measurement.internal.zzr;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.sellerex.titan.HelpshiftTitan;
import com.sellerex.titan.ProductListHandler;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

// Runs one of several unrelated tasks; kind selects the task and how the three slots are read.
public final class TaskDispatcher implements Runnable {
    /**
     * Fixed at construction. run() switches on it: each value from 0 to 17 has its own branch, and
     * any other value falls to the default branch, which finishes a job.
     */
    public final int kind;
    /**
     * The slots are untyped and public, and each branch casts them to its own types. A slot
     * holding the wrong type fails with ClassCastException only when run() executes, not at
     * construction.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Plain slot order: obj goes to first, obj2 to second and obj3 to third, with any kind.
     */
    public TaskDispatcher(Object obj, Object obj2, Object obj3, int i, boolean bl) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Kind 5 layout: the string goes to first and serves as the key into the saved-state bundle.
     * The host goes to second, and the state builder whose level drives the replay goes to third.
     */
    public TaskDispatcher(MasterKeyBuilder masterKeyBuilder, LifecycleHost lifecycleHost, String string) {
        this.kind = 5;
        this.second = lifecycleHost;
        this.first = string;
        this.third = masterKeyBuilder;
    }

    /**
     * Unlike the first constructor, the object argument lands in third and the next two in first
     * and second. So new TaskDispatcher(k, a, b, c) gives first=b, second=c and third=a.
     */
    public TaskDispatcher(int n, Object object, Object object2, Object object3) {
        this.kind = n;
        this.third = object;
        this.first = object2;
        this.second = object3;
    }

    /**
     * Kind 3 wrapper: second holds a lock object created here, third holds a done flag that starts
     * false, and first holds the dispatcher to run. Waiters must synchronize on that same lock to
     * see the flag and be woken.
     */
    public TaskDispatcher(TaskDispatcher taskDispatcher) {
        this.kind = 3;
        this.second = new Object();
        this.third = new AtomicBoolean(false);
        this.first = taskDispatcher;
    }

    /**
     * Kind 12: the holder is null-checked here, so a missing holder fails at construction rather
     * than later on whichever thread runs the task.
     */
    public TaskDispatcher(zzjc holder, zzbg event, String string) {
        this.kind = 12;
        this.second = event;
        this.first = string;
        Objects.requireNonNull(holder);
        this.third = holder;
    }

    /**
     * Kind 15: first holds the reference that receives the id and also serves as the monitor,
     * second holds the app, and third holds the scheduler, which is null-checked up front.
     */
    public TaskDispatcher(UploadScheduler uploadScheduler, AtomicReference atomicReference, zzr app) {
        this.kind = 15;
        this.first = atomicReference;
        this.second = app;
        Objects.requireNonNull(uploadScheduler);
        this.third = uploadScheduler;
    }

    /**
     * Kind 4 with every slot null. Because the slots are public, the callable, result holder and
     * Handler must be assigned before run(); otherwise posting to the null Handler throws
     * NullPointerException.
     */
    public TaskDispatcher() {
        this.kind = 4;
    }

    /**
     * Every branch returns right after its work, so no branch falls through into another.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // Reached for any kind outside 0 to 17. It logs that the last upload request was
                // processed, then finishes the job by casting the handler's target to a Service
                // that also implements JobFinisher; a target of any other type throws
                // ClassCastException.
                DelegatingHandler handler = (DelegatingHandler) this.first;
                MeasurementLogger logger = (MeasurementLogger) this.second;
                JobParameters params = (JobParameters) this.third;
                logger.verbose.log("AppMeasurementJobService processed last upload request.");
                ((JobFinisher) (Service) handler.target).finishJob(params);
                return;
            }
            case 17: {
                // Kinds 15 to 17 live in private methods, each with its own slot layout. For
                // example, kind 17 keeps the scheduler in first, while kinds 15 and 16 keep it in
                // third.
                this.reportBatchUploadStatus();
                return;
            }
            case 16: {
                this.deliverAppInstanceId();
                return;
            }
            case 15: {
                this.fetchAppInstanceId();
                return;
            }
            case 14: {
                // Case 14 slots: holder in first, app in second, status in third. ensureReady runs
                // before any service field is used.
                zzjc holder = (zzjc) this.first;
                zzr app = (zzr) this.second;
                zzaf status = (zzaf) this.third;
                MeasurementService service = holder.a;
                service.ensureReady();
                String appId = app.a;
                // The app id must be non-empty: it scopes the Google Signal row update below and
                // appears in every log line of this branch.
                Checks.checkNotEmpty(appId);
                HashMap backoffStates = service.backoffStates;
                service.scheduler().assertOnWorker();
                service.prepareUpload();
                MeasurementDatabase database = service.database;
                MeasurementService.checkNotNull(database);
                // The status's a value is the queue row to look up, c (when positive) names a
                // second row to promote after success, and b below picks the outcome.
                long rowId = status.a;
                long signalRowId = status.c;
                database.assertOnWorker();
                database.assertInitialized();
                Cursor cursor = null;
                QueuedBatch batch;
                try {
                    // Selects at most one row by rowId (limit "1"). The column array order fixes
                    // the indexes 1 to 9 read below, so adding or reordering columns means
                    // shifting those getters too.
                    cursor = database.getDb()
                            .query("upload_queue",
                            new String[]{"rowId", "app_id", "measurement_batch", "upload_uri",
                            "upload_headers", "upload_type", "retry_count",
                            "creation_timestamp", "associated_row_id", "last_upload_timestamp"},
                            "rowId=?", new String[]{String.valueOf(rowId)}, null, null, null, "1");
                    if (cursor.moveToFirst()) {
                        String batchAppId = cursor.getString(1);
                        Checks.checkNotEmpty(batchAppId);
                        byte[] data = cursor.getBlob(2);
                        String uploadUri = cursor.getString(3);
                        String uploadHeaders = cursor.getString(4);
                        int uploadType = cursor.getInt(5);
                        int retryCount = cursor.getInt(6);
                        long creationTimestamp = cursor.getLong(7);
                        long associatedRowId = cursor.getLong(8);
                        long lastUploadTimestamp = cursor.getLong(9);
                        batch = database.createBatch(batchAppId, rowId, data, uploadUri, uploadHeaders, uploadType,
                                retryCount, creationTimestamp, associatedRowId, lastUploadTimestamp);
                    } else {
                        // No matching row, for example one deleted by an earlier report, leaves
                        // batch null, and only a warning is logged below.
                        batch = null;
                    }
                } catch (SQLiteException sQLiteException) {
                    MeasurementLogger logger = ((MeasurementHub) database.hub).logger;
                    MeasurementHub.requireCreated(logger);
                    logger.error.logWithTwo(rowId, "Error to querying MeasurementBatch from upload_queue. rowId",
                            sQLiteException);
                    // A query failure is logged with the row id and treated like a missing row
                    // instead of propagating; the finally closes the cursor on every path.
                    batch = null;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (batch == null) {
                    service.logger().warn.logWithTwo(appId, "[sgtm] Queued batch doesn't exist. appId, rowId", rowId);
                } else {
                    String destination = batch.destination;
                    int uploadStatus = status.b;
                    // Outcome 1 clears any backoff for the destination, deletes the batch and may
                    // promote a linked row. Outcome 3 puts the destination into backoff and then
                    // also increments the retry count. Any other value only increments the retry
                    // count.
                    if (uploadStatus == 1) {
                        if (backoffStates.containsKey(destination)) {
                            backoffStates.remove(destination);
                        }
                        MeasurementDatabase batchDatabase = service.database;
                        MeasurementService.checkNotNull(batchDatabase);
                        Long boxedRowId = rowId;
                        batchDatabase.deleteBatch(boxedRowId);
                        service.logger().verbose
                                .logWithTwo(appId,
                                "[sgtm] queued batch deleted after successful client upload. appId, rowId",
                                boxedRowId);
                        // Zero or a negative value means there is no linked Google Signal row, so
                        // success ends after the delete.
                        if (signalRowId > 0L) {
                            MeasurementDatabase signalDatabase = service.database;
                            MeasurementService.checkNotNull(signalDatabase);
                            MeasurementHub hub = (MeasurementHub) signalDatabase.hub;
                            signalDatabase.assertOnWorker();
                            signalDatabase.assertInitialized();
                            Long boxedSignalRowId = signalRowId;
                            // Promotes the linked row from upload type 4 to type 1 and stamps it
                            // with the current time. The where clause also requires the same app
                            // id and type 4, so a row already promoted, or one belonging to
                            // another app, matches nothing.
                            ContentValues values = new ContentValues();
                            values.put("upload_type", Integer.valueOf(1));
                            MeasurementLogger logger = hub.logger;
                            values.put("creation_timestamp", Long.valueOf(System.currentTimeMillis()));
                            try {
                                // Exactly one updated row is expected. Zero rows only logs a
                                // warning, and execution still continues to uploadPending.
                                if (signalDatabase.getDb()
                                        .update("upload_queue", values,
                                        "rowid=? AND app_id=? AND upload_type=?",
                                        new String[]{String.valueOf(signalRowId), appId, String.valueOf(4)}) != 1L) {
                                    MeasurementHub.requireCreated(logger);
                                    logger.warn.logWithTwo(appId, "Google Signal pending batch not updated. appId, rowId",
                                            boxedSignalRowId);
                                }
                            } catch (SQLiteException sQLiteException) {
                                MeasurementHub.requireCreated(logger);
                                logger.error.logWithThree("Failed to update google Signal pending batch. appid, rowId",
                                        appId, signalRowId, sQLiteException);
                                // Unlike the query above, an update failure is logged and
                                // rethrown, so run() ends with the exception and uploadPending is
                                // not reached.
                                throw sQLiteException;
                            }
                            service.logger().verbose.logWithTwo(appId,
                                    "[sgtm] queued Google Signal batch updated. appId, signalRowId", signalRowId);
                            // Reached after the update, whether it changed one row or only logged
                            // a warning, to push pending uploads for this app.
                            service.uploadPending(appId);
                        }
                    } else {
                        if (uploadStatus == 3) {
                            BackoffState backoff = (BackoffState) backoffStates.get(destination);
                            // The first failure for a destination creates a fresh BackoffState.
                            // Later failures bump its failure count and recompute nextRetryAt from
                            // it.
                            if (backoff == null) {
                                backoff = new BackoffState(service);
                                backoffStates.put(destination, backoff);
                            } else {
                                backoff.failures++;
                                backoff.nextRetryAt = backoff.nextRetryTime();
                            }
                            long currentTimeMillis = System.currentTimeMillis();
                            // Logged in whole seconds by integer division. A nextRetryAt 45,500 ms
                            // ahead logs 45; a retry time already past logs zero or a negative
                            // number.
                            long untilRetry = backoff.nextRetryAt - currentTimeMillis;
                            service.logger().verbose
                                    .logWithThree("[sgtm] Putting sGTM server in backoff mode. appId, destination, nextRetryInSeconds",
                                    appId, destination, untilRetry / 1000L);
                        }
                        MeasurementDatabase retryDatabase = service.database;
                        MeasurementService.checkNotNull(retryDatabase);
                        // Reads the row id from the status again; it holds the same value as rowId
                        // above.
                        Long boxedRowId = status.a;
                        retryDatabase.incrementRetryCount(boxedRowId);
                        service.logger().verbose
                                .logWithTwo(appId,
                                "[sgtm] increased batch retry count after failed client upload. appId, rowId",
                                boxedRowId);
                    }
                }
                return;
            }
            case 13: {
                // Case 13: a null value from the attribute means removal by the attribute's b
                // field; any other value stores the attribute for the app. The service is made
                // ready first.
                zzjc holder = (zzjc) this.third;
                MeasurementService service = holder.a;
                service.ensureReady();
                zzpk attribute = (zzpk) this.first;
                Object value = attribute.zza();
                zzr app = (zzr) this.second;
                if (value == null) {
                    service.removeUserAttribute(attribute.b, app);
                } else {
                    service.putUserAttribute(attribute, app);
                }
                return;
            }
            case 12: {
                zzjc holder = (zzjc) this.third;
                holder.a.ensureReady();
                // Passes the event and the string stored by the kind 12 constructor straight to
                // the service once it is ready.
                holder.a.processEventForApp((zzbg) this.second, (String) this.first);
                return;
            }
            case 11: {
                zzbg event = (zzbg) this.first;
                zzr app = (zzr) this.second;
                zzjc holder = (zzjc) this.third;
                MeasurementService service = holder.a;
                // campaign events reported by the install referrer are renamed so they are not counted twice
                if ("_cmp".equals(event.a)) {
                    zzbe params = event.b;
                    if (params != null) {
                        BaseBundle bundle = params.a;
                        // A missing or empty parameter bundle skips the check, so such campaign
                        // events keep their original name.
                        if (bundle.size() != 0) {
                            String source = bundle.getString("_cis");
                            if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                                service.logger().debug.logWith(event.toString(), "Event has been filtered ");
                                String origin = event.c;
                                long timestamp = event.d;
                                // The replacement keeps params, origin and timestamp, changing
                                // only the name to _cmpx.
                                event = new zzbg("_cmpx", params, origin, timestamp);
                            }
                        }
                    }
                }
                String eventName = event.a;
                AppConfigCache appConfigs = service.appConfigs;
                EventConverter converter = service.converter;
                MeasurementService.checkNotNull(appConfigs);
                String appId = app.a;
                zzc engine;
                // An empty app id skips the engine lookup. With no engine, the event is processed
                // unchanged after a verbose log.
                if (TextUtils.isEmpty(appId)) {
                    engine = null;
                } else {
                    engine = (zzc) appConfigs.engines.get(appId);
                }
                if (engine != null) {
                    // Breaking out of this labelled block means engine.zzb returned true, and the
                    // edited or created events are handled below. Leaving it any other way
                    // processes the original event and returns early.
                    applied: {
                        try {
                            MeasurementService.checkNotNull(converter);
                            // The parameters are converted to a map, and the name is translated
                            // through the two name tables; a name with no translation is passed to
                            // the engine as is.
                            HashMap map = EventConverter.toMap(event.b.I1(), true);
                            String translated = NameLookup.translate(eventName, EventNameTables.sourceNames,
                                    EventNameTables.targetNames);
                            String engineName = translated == null ? eventName : translated;
                            if (engine.zzb(new zzaa(engineName, event.d, map))) {
                                break applied;
                            }
                        } catch (zzd zzdException) {
                            service.logger().error.logWithTwo(app.b, "EES error. appId, eventName", eventName);
                        }
                        service.logger().verbose.logWith(eventName, "EES was not applied to event");
                        service.ensureReady();
                        service.processEvent(event, app);
                        return;
                    }
                    // When zzc returns true, only the event taken from engine.zze() is processed,
                    // in place of the original; otherwise the original is processed once.
                    if (engine.zzc()) {
                        service.logger().verbose.logWith(eventName, "EES edited event");
                        MeasurementService.checkNotNull(converter);
                        zzbg edited = EventConverter.toEvent(engine.zze().zzc());
                        service.ensureReady();
                        service.processEvent(edited, app);
                    } else {
                        service.ensureReady();
                        service.processEvent(event, app);
                    }
                    // Separately from editing, each event listed by engine.zze().zzf() is
                    // converted and processed too, so one input event can yield several processed
                    // events.
                    if (engine.zzd()) {
                        for (zzaa created : (List<zzaa>) engine.zze().zzf()) {
                            service.logger().verbose.logWith(created.zzb(), "EES logging created event");
                            MeasurementService.checkNotNull(converter);
                            zzbg createdEvent = EventConverter.toEvent(created);
                            service.ensureReady();
                            service.processEvent(createdEvent, app);
                        }
                    }
                } else {
                    service.logger().verbose.logWith(app.a, "EES not loaded for");
                    service.ensureReady();
                    service.processEvent(event, app);
                }
                return;
            }
            case 10: {
                MeasurementService service = ((zzjc) this.third).a;
                service.ensureReady();
                // Mirrors case 13 for conditional properties: the value taken from the property's
                // c field decides between removal (null) and storing.
                zzah property = (zzah) this.first;
                Object value = property.c.zza();
                zzr app = (zzr) this.second;
                if (value == null) {
                    service.removeConditionalProperty(property, app);
                } else {
                    service.putConditionalProperty(property, app);
                }
                return;
            }
            case 9: {
                CloudMessage message = (CloudMessage) this.second;
                Intent intent = message.a;
                // The message id comes from google.message_id, with message_id as fallback. An
                // empty or missing id yields an already completed task with a null result, and no
                // request is sent.
                String messageId = intent.getStringExtra("google.message_id");
                Task task;
                if (TextUtils.isEmpty(messageId == null ? intent.getStringExtra("message_id") : messageId)) {
                    task = Tasks.forResult(null);
                } else {
                    Bundle bundle = new Bundle();
                    Intent idIntent = message.a;
                    // Re-reads the id for the bundle using the same fallback.
                    String id = idIntent.getStringExtra("google.message_id");
                    bundle.putString("google.message_id",
                            id == null ? idIntent.getStringExtra("message_id") : id);
                    Intent productIntent = message.a;
                    Integer productId;
                    // The product id is added only when the extra is present, so getIntExtra's
                    // default of 0 is never stored.
                    if (productIntent.hasExtra("google.product_id")) {
                        productId = productIntent.getIntExtra("google.product_id", 0);
                    } else {
                        productId = null;
                    }
                    if (productId != null) {
                        bundle.putInt("google.product_id", productId);
                    }
                    Context context = (Context) this.first;
                    bundle.putBoolean("supports_message_handled", true);
                    HttpRequestSpec sender = HttpRequestSpec.getInstance(context);
                    int requestId;
                    // The request id is read and incremented under the sender's lock, so
                    // concurrent acknowledgements get distinct ids.
                    synchronized (sender) {
                        requestId = sender.nextRequestId++;
                    }
                    task = sender.send(new TaskRequest(requestId, 2, bundle, 0));
                }
                CountDownLatch latch = (CountDownLatch) this.third;
                // Both branches end here: a completion listener wrapping the latch from third is
                // attached on CallbackExecutors.executor, whether the task was just sent or was
                // already completed.
                task.addOnCompleteListener(CallbackExecutors.executor, new DelegatingHandler(latch, 20));
                return;
            }
            case 8: {
                ClosableGuard guard = (ClosableGuard) this.first;
                zzsh logger = (zzsh) this.second;
                CleanupTask cleanup = (CleanupTask) this.third;
                // Case 8: a guard not yet marked closed counts as a leak. A debug log names it,
                // and a HANDLE_LEAKED event is reported through the zzsh logger.
                if (!guard.closed.get()) {
                    String name = guard.name;
                    Locale locale = Locale.ENGLISH;
                    SentryLogcatAdapter.d("MlKitCloseGuard", name + " has not been closed");
                    zzmw leakEvent = new zzmw();
                    zzmn leakInfo = new zzmn();
                    leakInfo.zzb(zzmm.zzb(1));
                    leakEvent.zzh(leakInfo.zzc());
                    logger.zzd(zzsk.zzf(leakEvent), zzmv.HANDLE_LEAKED);
                }
                // Cleanup runs whether or not the guard was closed.
                cleanup.run();
                return;
            }
            case 7: {
                // Cases 7 and 6 only forward their three slots, in slot order, to PluginLoader
                // static methods.
                PluginLoader.attachMessageListener((PluginLoader) this.first, (PluginHost) this.second,
                        (Preconditions2) this.third);
                return;
            }
            case 6: {
                PluginLoader.attachProductListener((PluginLoader) this.first, (MultiTypeHandler) this.second,
                        (ProductListHandler) this.third);
                return;
            }
            case 5: {
                LifecycleHost host = (LifecycleHost) this.second;
                MasterKeyBuilder state = (MasterKeyBuilder) this.third;
                // replays the lifecycle steps the host has already been through
                if (state.level > 0) {
                    Bundle savedState = (Bundle) state.savedState;
                    // The saved state is optional. Without it, onCreate receives null; with it,
                    // onCreate gets the entry stored under the first slot's key, which may also be
                    // null.
                    host.onCreate(savedState != null ? savedState.getBundle((String) this.first) : null);
                }
                // Each threshold adds one step. Level 3 replays onCreate, onStart and onResume;
                // level 5 replays all five, including onStop and onDestroy; level 0 or below
                // replays nothing.
                if (state.level >= 2) {
                    host.onStart();
                }
                if (state.level >= 3) {
                    host.onResume();
                }
                if (state.level >= 4) {
                    host.onStop();
                }
                if (state.level >= 5) {
                    host.onDestroy();
                }
                return;
            }
            case 4: {
                Object result = null;
                try {
                    result = ((CallableTask) this.first).call();
                } catch (Exception exception) {
                    // a failed call posts a null result
                }
                ResultHolder callback = (ResultHolder) this.second;
                ((Handler) this.third).post(new ResultRunnable(13, callback, result));
                return;
            }
            case 3: {
                // runs the wrapped task, then marks it done and wakes any waiting threads
                synchronized (this.second) {
                    try {
                        ((TaskDispatcher) this.first).run();
                    } finally {
                        ((AtomicBoolean) this.third).set(true);
                        // The flag is set before notifyAll while the lock is still held. A waiter
                        // that checks the flag in a loop therefore either sees true or is woken,
                        // and the finally does this even when the wrapped task throws.
                        this.second.notifyAll();
                    }
                }
                return;
            }
            case 2: {
                // Case 2 first runs the one-time migration under the helper's lock, then builds
                // the session's object graph. The migration only runs when the key-value database
                // exists and migration_state is still 0.
                MigrationHelper helper = ((SessionHolder) this.first).helper;
                synchronized (helper) {
                    try {
                        int migrationState = helper.prefs.getInt("migration_state", 0);
                        if (helper.databaseExists("__hs__db_support_key_values") && migrationState == 0) {
                            Context context = helper.context;
                            helper.keyValueDbHelper = new DatabaseHelper(context, "__hs__db_support_key_values", null, 1, 0);
                            Context usersContext = helper.context;
                            helper.usersDbHelper = new DatabaseHelper(usersContext, "__hs_db_helpshift_users", null, 2, 1);
                            // Up to three attempts. Each attempt reruns all three migrations, even
                            // ones that already succeeded, and the loop stops as soon as all three
                            // succeed in the same attempt.
                            int attempt = 0;
                            boolean keyValuesMigrated = false;
                            boolean userDataMigrated = false;
                            boolean analyticsIdMigrated = false;
                            while (attempt < 3) {
                                helper.attemptCount++;
                                keyValuesMigrated = helper.migrateKeyValueData();
                                userDataMigrated = helper.migrateUserData();
                                helper.logMigrationResult("User data migration", userDataMigrated);
                                helper.trackMigrationResult("User Data : ", userDataMigrated);
                                analyticsIdMigrated = helper.migrateLegacyAnalyticsId();
                                helper.logMigrationResult("Legacy analytics event ID data migration", analyticsIdMigrated);
                                helper.trackMigrationResult("Legacy Analytics Id : ", analyticsIdMigrated);
                                if (keyValuesMigrated && userDataMigrated && analyticsIdMigrated) {
                                    break;
                                }
                                attempt++;
                                // attempt is incremented before the log, so failures are numbered
                                // 1, 2 and 3; after the third failure the loop ends and the result
                                // stays -1.
                                helper.logger.logError("Native SDK to SDK X migration failed! Attempt : " + attempt, null);
                            }
                            // 1 when every step succeeded, -1 otherwise
                            int result = -1;
                            if (keyValuesMigrated && userDataMigrated && analyticsIdMigrated) {
                                result = 1;
                            }
                            helper.reportMigrationState(result);
                            helper.applyMigrationState(result);
                            // Committing a nonzero state makes later runs skip the migration,
                            // including after a -1 failure. An exception before this line leaves
                            // the state at 0, so the migration is attempted again on the next run.
                            helper.prefs.edit().putInt("migration_state", result).commit();
                        }
                    } catch (Exception exception) {
                        helper.logger.logError("Migration failed with exception", exception);
                    } finally {
                        // Both helpers are closed whether the migration ran, failed or threw.
                        // Close errors are only logged, so the session setup below still runs.
                        try {
                            SQLiteOpenHelper keyValueDb = helper.keyValueDbHelper;
                            if (keyValueDb != null) {
                                keyValueDb.close();
                            }
                            SQLiteOpenHelper usersDb = helper.usersDbHelper;
                            if (usersDb != null) {
                                usersDb.close();
                            }
                        } catch (Exception exception) {
                            SentryLogcatAdapter.e("Helpshift_Migrator", "Error closing DB instance", exception);
                        }
                    }
                }
                SessionHolder session = (SessionHolder) this.first;
                Application application = (Application) this.second;
                // Builds a single-threaded scheduled executor first. Each following component is
                // built from session fields assigned just before it, so the order of these
                // assignments matters.
                WorkerThreadFactory threadFactory = new WorkerThreadFactory(0);
                session.executor = new ScheduledThreadPoolExecutor(1, threadFactory);
                MultiTypeHandler handler = session.handler;
                ContextProvider contextProvider = new ContextProvider(3, application, handler);
                session.contextProvider = contextProvider;
                ConfigStore config = session.config;
                ServiceBundle serviceBundle = new ServiceBundle();
                serviceBundle.first = application;
                serviceBundle.second = contextProvider;
                serviceBundle.third = handler;
                serviceBundle.fifth = config;
                session.serviceBundle = serviceBundle;
                HandlerHolder handlerHolder = new HandlerHolder(11, false);
                handlerHolder.handler = handler;
                session.handlerHolder = handlerHolder;
                session.registry = new SimpleRegistry(12);
                ConfigStore localConfig = new ConfigStore();
                localConfig.primaryMap = new HashMap<>();
                localConfig.secondaryMap = new HashMap<>();
                localConfig.handler = handler;
                localConfig.contextProvider = contextProvider;
                session.localConfig = localConfig;
                ConfigStore sharedConfig = session.config;
                // tracking is built from the shared config and reused by the request factory, the
                // pipeline and the session bundle.
                MediaTracking tracking = session.tracking = new MediaTracking(sharedConfig);
                ContextProvider currentProvider = session.contextProvider;
                MultiTypeHandler sessionHandler = session.handler;
                SimpleRegistry registry = session.registry;
                HandlerHolder currentHandlerHolder = session.handlerHolder;
                RequestFactory requestFactory = new RequestFactory(0);
                requestFactory.contextProvider = currentProvider;
                requestFactory.handler = sessionHandler;
                requestFactory.config = sharedConfig;
                requestFactory.tracking = tracking;
                requestFactory.registry = registry;
                requestFactory.handlerHolder = currentHandlerHolder;
                ServiceBundle currentBundle = session.serviceBundle;
                // The controller is stored on the session right away, because the pipeline built
                // below reads session.syncController.
                SyncController controller = session.syncController = new SyncController(sessionHandler, requestFactory,
                        currentHandlerHolder, sharedConfig, currentBundle);
                ConfigStore currentLocalConfig = session.localConfig;
                ContextProvider providerForComponents = session.contextProvider;
                ComponentSet components = new ComponentSet();
                components.fifth = new ArrayList<>();
                components.first = handler;
                components.second = currentLocalConfig;
                components.third = providerForComponents;
                components.fourth = controller;
                components.seventh = new ArrayList<>();
                session.components = components;
                ContextProvider pipelineProvider = session.contextProvider;
                MultiTypeHandler pipelineHandler = session.handler;
                HandlerHolder pipelineHandlerHolder = session.handlerHolder;
                SyncController syncController = session.syncController;
                ServiceBundle pipelineBundle = session.serviceBundle;
                SimpleRegistry pipelineRegistry = session.registry;
                MediaTracking pipelineTracking = session.tracking;
                // pipeline is a second ComponentSet, separate from components, and is shared by
                // the retry scheduler, the sync controller and the session bundle.
                ComponentSet pipeline = new ComponentSet();
                pipeline.first = pipelineProvider;
                pipeline.second = pipelineHandler;
                pipeline.third = pipelineHandlerHolder;
                pipeline.fourth = syncController;
                pipeline.fifth = pipelineBundle;
                pipeline.sixth = pipelineRegistry;
                pipeline.seventh = pipelineTracking;
                RetryPolicy retryPolicy = new RetryPolicy(0);
                retryPolicy.initialDelay = 5000;
                retryPolicy.maxDelay = 60000;
                retryPolicy.delayStep = 5000;
                ScheduledThreadPoolExecutor executor = session.executor;
                RetryScheduler retryScheduler = new RetryScheduler();
                retryScheduler.components = pipeline;
                retryScheduler.controller = syncController;
                retryScheduler.policy = retryPolicy;
                // The retry scheduler shares the session's single-threaded executor rather than
                // creating its own.
                retryScheduler.executor = executor;
                SyncDispatcher syncDispatcher = new SyncDispatcher(14, false);
                syncDispatcher.scheduler = retryScheduler;
                syncDispatcher.controller = syncController;
                session.syncDispatcher = syncDispatcher;
                // Controller and dispatcher refer to each other. The controller is constructed
                // first, so until these two assignments its dispatcher and components fields hold
                // whatever its constructor left.
                syncController.dispatcher = syncDispatcher;
                syncController.components = pipeline;
                ConfigStore locatorLocalConfig = session.localConfig;
                ConfigStore locatorConfig = session.config;
                ServiceLocator serviceLocator = new ServiceLocator();
                serviceLocator.contextProvider = pipelineProvider;
                serviceLocator.controller = syncController;
                serviceLocator.handler = pipelineHandler;
                serviceLocator.localConfig = locatorLocalConfig;
                serviceLocator.config = locatorConfig;
                serviceLocator.registry = pipelineRegistry;
                session.serviceLocator = serviceLocator;
                ComponentHolder componentHolder = new ComponentHolder(3, false);
                componentHolder.components = components;
                session.componentHolder = componentHolder;
                ServiceBundle sessionBundle = new ServiceBundle();
                sessionBundle.first = pipelineHandler;
                sessionBundle.second = pipeline;
                sessionBundle.third = syncController;
                sessionBundle.fourth = pipelineTracking;
                sessionBundle.fifth = locatorConfig;
                session.sessionBundle = sessionBundle;
                Application trackedApplication = (Application) this.second;
                // Only a Boolean true selects manual tracking. A missing key, a string such as
                // "true", or false all select the activity-callback path.
                Object manualOption = ((HashMap) this.third).get("manualLifecycleTracking");
                boolean manualTracking = manualOption instanceof Boolean && ((Boolean) manualOption).booleanValue();
                // The shared holder is created on first use and kept in a static field, so its
                // delegate persists across sessions.
                if (ContextHolder2.instance == null) {
                    ContextHolder2.instance = new ContextHolder2(13);
                }
                ContextHolder2 contextHolder = ContextHolder2.instance;
                ResultListenerHolder listener = new ResultListenerHolder(11);
                // lifecycle tracking is installed only once, either manual or through activity callbacks
                if (contextHolder.delegate == null) {
                    if (manualTracking) {
                        contextHolder.delegate = new KeyHolder(listener);
                    } else {
                        LifecycleCallbacks callbacks = new LifecycleCallbacks(listener);
                        callbacks.active = false;
                        trackedApplication.unregisterActivityLifecycleCallbacks(callbacks);
                        trackedApplication.registerActivityLifecycleCallbacks(callbacks);
                        contextHolder.delegate = callbacks;
                    }
                }
                return;
            }
            case 1: {
                // Case 1 acts only when the tracking object has a listener; otherwise the event is
                // dropped. Event names other than the three listed change nothing.
                if (((MediaTracking) this.third).listener != null) {
                    String eventName = (String) this.first;
                    HashMap data = (HashMap) this.second;
                    switch (eventName) {
                        case "helpshiftSessionStarted":
                            HelpshiftTitan.visible = true;
                            break;
                        case "receivedUnreadMessageCount":
                            // The count is taken from the data map's count entry and cast to
                            // Integer.
                            HelpshiftTitan.notificationCount = (Integer) data.get("count");
                            break;
                        case "helpshiftSessionEnded":
                            HelpshiftTitan.visible = false;
                            break;
                        default:
                            break;
                    }
                }
                return;
            }
            case 0: {
                WebView webView = ((WebViewHolder) this.third).webView;
                // With no WebView in the holder, the script is skipped. WebView calls belong on
                // the WebView's own thread, so this kind must run there.
                if (webView != null) {
                    webView.evaluateJavascript((String) this.first, (ValueCallback) this.second);
                }
                return;
            }
        }
    }

    /**
     * Holds the reference's monitor for the whole lookup and calls notify in finally. A thread
     * waiting on the same reference therefore wakes after the result is set, even on failure,
     * though only one waiter is woken.
     */
    private final void fetchAppInstanceId() {
        AtomicReference result = (AtomicReference) this.first;
        synchronized (result) {
            try {
                UploadScheduler scheduler = (UploadScheduler) this.third;
                MeasurementHub hub = (MeasurementHub) scheduler.hub;
                MeasurementPrefs prefs = hub.prefs;
                MeasurementHub.requireInitialized(prefs);
                // Without analytics storage consent, the cached and stored ids are cleared and the
                // result becomes null, without contacting the service.
                if (!prefs.consentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    MeasurementLogger logger = hub.logger;
                    MeasurementHub.requireCreated(logger);
                    logger.info.log("Analytics storage consent denied; will not get app instance id");
                    MeasurementSystem measurementSystem = ((MeasurementHub) scheduler.hub).measurementSystem;
                    MeasurementHub.requireActive(measurementSystem);
                    measurementSystem.cachedAppInstanceId.set(null);
                    MeasurementPrefs storedPrefs = hub.prefs;
                    MeasurementHub.requireInitialized(storedPrefs);
                    storedPrefs.storedAppInstanceId.store(null);
                    result.set(null);
                } else {
                    zzga service = scheduler.service;
                    if (service != null) {
                        // The id returned by service.o0 is written to the reference first; only a
                        // non-null id is then cached and persisted.
                        result.set(service.o0((zzr) this.second));
                        String appInstanceId = (String) result.get();
                        if (appInstanceId != null) {
                            MeasurementSystem measurementSystem = ((MeasurementHub) scheduler.hub).measurementSystem;
                            MeasurementHub.requireActive(measurementSystem);
                            measurementSystem.cachedAppInstanceId.set(appInstanceId);
                            MeasurementPrefs storedPrefs = hub.prefs;
                            MeasurementHub.requireInitialized(storedPrefs);
                            storedPrefs.storedAppInstanceId.store(appInstanceId);
                        }
                        scheduler.afterServiceCall();
                    } else {
                        // With no service, the reference keeps whatever it held before, and only
                        // an error is logged.
                        MeasurementLogger logger = hub.logger;
                        MeasurementHub.requireCreated(logger);
                        logger.error.log("Failed to get app instance id");
                    }
                }
            } catch (RemoteException remoteException) {
                MeasurementLogger logger = ((MeasurementHub) ((UploadScheduler) this.third).hub).logger;
                MeasurementHub.requireCreated(logger);
                logger.error.logWith(remoteException, "Failed to get app instance id");
            } finally {
                ((AtomicReference) this.first).notify();
            }
        }
    }

    /**
     * Same consent check and lookup as fetchAppInstanceId, but it reads the app from first and
     * answers the zzcu callback through the callback replier instead of filling a shared
     * reference.
     */
    private final void deliverAppInstanceId() {
        zzcu callback = (zzcu) this.second;
        UploadScheduler scheduler = (UploadScheduler) this.third;
        String appInstanceId = null;
        try {
            MeasurementHub hub = (MeasurementHub) scheduler.hub;
            MeasurementPrefs prefs = hub.prefs;
            MeasurementLogger logger = hub.logger;
            MeasurementHub.requireInitialized(prefs);
            // On denial, appInstanceId stays null, so the reply in finally carries null.
            if (!prefs.consentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                MeasurementHub.requireCreated(logger);
                logger.info.log("Analytics storage consent denied; will not get app instance id");
                MeasurementSystem measurementSystem = hub.measurementSystem;
                MeasurementHub.requireActive(measurementSystem);
                measurementSystem.cachedAppInstanceId.set(null);
                MeasurementHub.requireInitialized(prefs);
                prefs.storedAppInstanceId.store(null);
            } else {
                zzga service = scheduler.service;
                if (service != null) {
                    appInstanceId = service.o0((zzr) this.first);
                    if (appInstanceId != null) {
                        MeasurementSystem measurementSystem = hub.measurementSystem;
                        MeasurementHub.requireActive(measurementSystem);
                        measurementSystem.cachedAppInstanceId.set(appInstanceId);
                        MeasurementHub.requireInitialized(prefs);
                        prefs.storedAppInstanceId.store(appInstanceId);
                    }
                    scheduler.afterServiceCall();
                } else {
                    MeasurementHub.requireCreated(logger);
                    logger.error.log("Failed to get app instance id");
                }
            }
        } catch (RemoteException remoteException) {
            MeasurementLogger logger = ((MeasurementHub) scheduler.hub).logger;
            MeasurementHub.requireCreated(logger);
            logger.error.logWith(remoteException, "Failed to get app instance id");
        } finally {
            // the callback always gets an answer, null when the id could not be read
            CallbackReplier replier = ((MeasurementHub) scheduler.hub).callbackReplier;
            MeasurementHub.requireInitialized(replier);
            replier.replyString(appInstanceId, callback);
        }
    }

    /**
     * Forwards an upload outcome to the service through N. With no service, the outcome is dropped
     * after an error log; a RemoteException is logged with the status's a value, which case 14
     * reads as the queue row id.
     */
    private final void reportBatchUploadStatus() {
        UploadScheduler scheduler = (UploadScheduler) this.first;
        zzr app = (zzr) this.second;
        zzaf uploadStatus = (zzaf) this.third;
        MeasurementHub hub = (MeasurementHub) scheduler.hub;
        zzga service = scheduler.service;
        if (service == null) {
            MeasurementLogger logger = hub.logger;
            MeasurementHub.requireCreated(logger);
            logger.error.log("[sgtm] Discarding data. Failed to update batch upload status.");
            return;
        }
        try {
            service.N(app, uploadStatus);
            scheduler.afterServiceCall();
            return;
        } catch (RemoteException remoteException) {
            MeasurementLogger logger = hub.logger;
            MeasurementHub.requireCreated(logger);
            logger.error.logWithTwo(uploadStatus.a, "[sgtm] Failed to update batch upload status, rowId, exception",
                    remoteException);
            return;
        }
    }
}
