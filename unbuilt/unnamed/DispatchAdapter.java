/*
 * Bundles many small callbacks into one class. The constructor stores a kind code and two captured
 * objects, and each interface method casts setValue and value to the types its body needs. Several
 * methods branch on kind to choose among bodies while others ignore it, so a caller must pair each
 * kind with objects of the matching types, or a cast fails at call time. The callbacks cover
 * Sentry trace propagation and scope handling, loading stored events with their metadata, deleting
 * events and counting drops, camera surface provision, task completion and traced component
 * creation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Trace;
import android.util.Size;
import android.view.Surface;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.EnhancedIntentService;
import com.sellerex.id.scid_plugin.MobileScanner;
import com.sellerex.id.scid_plugin.PlayStoreCountryCallback;
import com.sellerex.id.scid_plugin.PlayStoreCountryObserver;
import com.sellerex.titan.SentryTitan;

import io.flutter.view.TextureRegistry;
import io.sentry.android.core.ActivityLifecycleIntegration;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchAdapter implements AsyncTransform, Factory2, OnCompleteListener, GuardedSection, ValueListener, FutureResolver, Continuation, StoreFunction, io.sentry.d4, SurfaceRequestHandler, io.sentry.a4, io.sentry.android.core.m1, io.sentry.instrumentation.file.a_2, io.sentry.y3 {
   // Selects which callback body this instance runs.
   public final int kind;
   /**
    * First captured object; its type depends on kind and on which interface method is called.
    */
   public final Object setValue;
   /**
    * Second captured object, cast the same way as setValue.
    */
   public final Object value;

   public DispatchAdapter(int kind, Object setValue, Object value) {
      this.kind = kind;
      this.setValue = setValue;
      this.value = value;
   }

   /**
    * Runs only while the f flag of the propagation's c object is set. It passes trace id, public
    * key, release, environment and org id to d, adds the replay id only when it differs from w.b,
    * and passes null for transaction and sampled. It then clears f, so a second call on the same
    * object skips the block.
    */
   @Override
   public void a(io.sentry.t3 propagation) {
      io.sentry.a1 scopes = (io.sentry.a1)this.setValue;
      io.sentry.m6 options = (io.sentry.m6)this.value;
      io.sentry.c baggage = (io.sentry.c)propagation.e;
      if (baggage.f) {
         io.sentry.t3 current = scopes.u();
         io.sentry.protocol.w replayId = scopes.i();
         baggage.d("sentry-trace_id", ((io.sentry.protocol.w)current.b).a());
         baggage.d("sentry-public_key", options.retrieveParsedDsn().b);
         baggage.d("sentry-release", options.getRelease());
         baggage.d("sentry-environment", options.getEnvironment());
         if (!io.sentry.protocol.w.b.equals(replayId)) {
            baggage.d("sentry-replay_id", replayId.a());
         }

         baggage.d("sentry-org_id", options.getEffectiveOrgId());
         baggage.d("sentry-transaction", (String)null);
         // c_2 is cleared only if f is still set after the preceding calls.
         if (baggage.f) {
            baggage.c_2 = null;
         }

         baggage.d("sentry-sampled", (String)null);
         baggage.f = false;
      }

   }

   /**
    * Loads up to loadBatchSize events for the given context, then fills the rest of the batch with
    * events of every other priority under the same backend and extras, and finally attaches each
    * event's metadata rows. Example: with a batch of 100 and 70 events at the context's priority,
    * the next priority may add up to 30, and the loop stops once no room remains.
    */
   @Override
   public Object applyToDatabase(Object input) {
      EventStore store = (EventStore)this.setValue;
      EventContext context = (EventContext)this.value;
      SQLiteDatabase database = (SQLiteDatabase)input;
      StoreConfig config = store.config;
      ArrayList events = store.loadEvents(database, context, config.loadBatchSize);

      for(EventPriority priority : EventPriority.values()) {
         if (priority != context.priority) {
            int remaining = config.loadBatchSize - events.size();
            if (remaining <= 0) {
               break;
            }

            EventContextBuilder builder = EventContext.builder();
            builder.setBackendName(context.backendName);
            if (priority == null) {
               Errors.reportNull("Null priority");
               return null;
            }

            builder.priority = priority;
            builder.extras = context.extras;
            events.addAll(store.loadEvents(database, builder.build(), remaining));
         }
      }

      HashMap metadata = new HashMap();
      // Builds an IN list from the loaded ids, e.g. ids 3, 7 and 9 give event_id IN (3,7,9).
      StringBuilder query = new StringBuilder("event_id IN (");

      for(int i = 0; i < events.size(); ++i) {
         query.append(((PersistedEntry)events.get(i)).id);
         if (i < events.size() - 1) {
            query.append(',');
         }
      }

      query.append(')');
      Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, query.toString(), (String[])null, (String)null, (String)null, (String)null);
      // Groups the metadata name/value pairs by event id into sets; the cursor is closed even if
      // reading throws.
      try {
         while(cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            Set entries = (Set)metadata.get(eventId);
            if (entries == null) {
               entries = new HashSet();
               metadata.put(eventId, entries);
            }

            ((Set<MetadataPair>)entries).add(new MetadataPair(cursor.getString(1), cursor.getString(2)));
         }
      } finally {
         cursor.close();
      }

      // An event that has metadata is replaced in place by a rebuilt entry carrying those pairs;
      // an event without metadata stays as loaded, so list order is kept.
      ListIterator iterator = events.listIterator();

      while(iterator.hasNext()) {
         PersistedEntry entry = (PersistedEntry)iterator.next();
         long eventId = entry.id;
         if (metadata.containsKey(eventId)) {
            StoredEventBuilder eventBuilder = entry.event.toBuilder();

            for(MetadataPair pair : (Set<MetadataPair>)metadata.get(eventId)) {
               eventBuilder.addMetadata(pair.name, pair.value);
            }

            EventContext entryContext = entry.context;
            StoredEvent event = eventBuilder.build();
            iterator.set(new PersistedEntry(eventId, entryContext, event));
         }
      }

      return events;
   }

   /**
    * Resolves the activity through the weak reference and posts a q1 built from the tracker and
    * the activity to its UI thread, but only while the activity is still present and neither
    * finishing nor destroyed.
    */
   @Override
   public void b() {
      io.sentry.android.core.s1 tracker = (io.sentry.android.core.s1)this.setValue;
      Activity activity = (Activity)((WeakReference)this.value).get();
      if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
         activity.runOnUiThread(new io.sentry.android.core.q1(0, tracker, activity));
      }

   }

   /**
    * Kinds 19 and 20 compare the span with a captured span, and the default kind compares it with
    * the listener's e_2 field. Comparison is by reference, and only on a match is p called on the
    * captured scope.
    */
   @Override
   public void c(io.sentry.m1 span) {
      switch(this.kind) {
      case 19: {
         io.sentry.x6 transaction = (io.sentry.x6)this.setValue;
         io.sentry.a1 scope = (io.sentry.a1)this.value;
         if (span == transaction) {
            scope.p();
         }
         break;
      }
      case 20: {
         io.sentry.m1 expected = (io.sentry.m1)this.setValue;
         io.sentry.a1 scope = (io.sentry.a1)this.value;
         if (span == expected) {
            scope.p();
            return;
         }
         break;
      }
      default: {
         io.sentry.android.core.internal.gestures.f listener = (io.sentry.android.core.internal.gestures.f)this.setValue;
         io.sentry.a1 scope = (io.sentry.a1)this.value;
         if (span == listener.e_2) {
            scope.p();
         }
      }
      }

   }

   /**
    * Kind 26 passes the buffer to read on the stream's a field and returns that result. Kind 27
    * stores a single read in the AtomicInteger and returns 1, or 0 when the read gave -1. Any
    * other kind writes the whole buffer and returns its length.
    */
   @Override
   public Object call() throws IOException {
      switch(this.kind) {
      case 26: {
         io.sentry.instrumentation.file.e stream = (io.sentry.instrumentation.file.e)this.setValue;
         byte[] buffer = (byte[])this.value;
         return stream.a.read(buffer);
      }
      case 27: {
         io.sentry.instrumentation.file.e stream = (io.sentry.instrumentation.file.e)this.setValue;
         AtomicInteger result = (AtomicInteger)this.value;
         int read = stream.a.read();
         result.set(read);
         return read != -1 ? 1 : 0;
      }
      default: {
         io.sentry.instrumentation.file.f stream = (io.sentry.instrumentation.file.f)this.setValue;
         byte[] buffer = (byte[])this.value;
         stream.a.write(buffer);
         return buffer.length;
      }
      }
   }

   /**
    * Kind 2 creates the component through spec.factory inside a trace section named by setValue,
    * and the section ends even if creation throws. Other kinds return a VersionEntry named by
    * setValue, whose value is chosen by extractor.setValue: 24 gives the target SDK, 25 the
    * minimum SDK, 26 a device-type label, and any other code the installer package name passed to
    * FirebaseCommonRegistrar.a.
    */
   @Override
   public Object create(ServiceLocator locator) {
      String name = (String)this.setValue;
      switch(this.kind) {
      case 2: {
         ComponentSpec spec = (ComponentSpec)this.value;

         Object created;
         try {
            Trace.beginSection(name);
            created = spec.factory.create(locator);
         } finally {
            Trace.endSection();
         }

         return created;
      }
      default: {
         VersionExtractor extractor = (VersionExtractor)this.value;
         Context context = (Context)((MessageFormatter2)locator).get(Context.class);
         String version;
         switch(extractor.setValue) {
         case 24: {
            ApplicationInfo info = context.getApplicationInfo();
            // A missing ApplicationInfo yields an empty string rather than a number.
            if (info != null) {
               version = String.valueOf(info.targetSdkVersion);
            } else {
               version = "";
            }
            break;
         }
         case 25: {
            ApplicationInfo info = context.getApplicationInfo();
            if (info != null) {
               version = String.valueOf(info.minSdkVersion);
            } else {
               version = "";
            }
            break;
         }
         // The checks run in order, so a device reporting both television and watch features is
         // labelled tv. The embedded check also needs API 26, and when no check matches the value
         // stays empty.
         case 26:
            version = "";
            if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
               version = "tv";
            } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
               version = "watch";
            } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
               version = "auto";
            } else if (Build.VERSION.SDK_INT >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
               version = "embedded";
            }
            break;
         default: {
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            // An app with no recorded installer gets an empty string.
            if (installer != null) {
               version = FirebaseCommonRegistrar.a(installer);
            } else {
               version = "";
            }
         }
         }

         return new VersionEntry(name, version);
      }
      }
   }

   /**
    * Kind 6 supplies a Surface only when the renderer has a preview or an analysis output;
    * otherwise the request is not answered here. The texture's default buffer size is set to the
    * requested resolution, e.g. 1280x720, before the Surface wraps it. Other kinds hand the
    * request, with the executor, to MobileScanner.handleSurfaceRequest.
    */
   @Override
   public void provideSurface(SurfaceSession request) {
      switch(this.kind) {
      case 6: {
         FrameRenderer renderer = (FrameRenderer)this.setValue;
         Executor executor = (Executor)this.value;
         Size resolution = request.resolution;
         if (renderer.previewOutput != null || renderer.analysisOutput != null) {
            TextureRegistry.SurfaceTextureEntry entry = renderer.textureEntry;
            SurfaceTexture texture = entry.surfaceTexture();
            texture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
            Surface surface = new Surface(texture);
            request.supplySurface(surface, executor, new ResultCallback(5));
         }
         break;
      }
      default:
         MobileScanner.handleSurfaceRequest((MobileScanner)this.setValue, (Executor)this.value, request);
      }

   }

   /**
    * Kind 14 adds each SentryTitan attachment to the scope, skipping the loop when the array is
    * null, then passes the event and a new i0 to B on the client from m4.b. Kind 21 and the
    * default kind each pass to G an object capturing the scope, the captured span and the
    * integration or listener.
    */
   @Override
   public void e(io.sentry.a1 scope) {
      switch(this.kind) {
      case 14: {
         SentryTitan.EventAttachment[] attachments = (SentryTitan.EventAttachment[])this.setValue;
         io.sentry.c5 event = (io.sentry.c5)this.value;
         Random random = SentryTitan.random;
         if (attachments != null) {
            for(SentryTitan.EventAttachment attachment : attachments) {
               scope.j(attachment.toSentryAttachment());
            }
         }

         io.sentry.c1 client = io.sentry.m4.b();
         client.B(event, new io.sentry.i0());
         break;
      }
      case 21: {
         ActivityLifecycleIntegration integration = (ActivityLifecycleIntegration)this.setValue;
         io.sentry.m1 span = (io.sentry.m1)this.value;
         scope.G(new io.sentry.android.core.e(integration, scope, span));
         break;
      }
      default: {
         io.sentry.android.core.internal.gestures.f listener = (io.sentry.android.core.internal.gestures.f)this.setValue;
         io.sentry.m1 span = (io.sentry.m1)this.value;
         scope.G(new ScopeAction(11, listener, scope, span));
      }
      }

   }

   /**
    * Kind 17 deletes the given event ids in a single statement and skips the statement entirely
    * when the iterable is empty. Other kinds record each entry of the map as dropped events in the
    * health store, with the entry's integer value as the count, its key as the source, and reason
    * INVALID_PAYLOD.
    */
   @Override
   public Object execute() {
      UploadRunner runner = (UploadRunner)this.setValue;
      switch(this.kind) {
      case 17: {
         Iterable ids = (Iterable)this.value;
         EventStore store = (EventStore)runner.eventStore;
         if (ids.iterator().hasNext()) {
            String sql = "DELETE FROM events WHERE _id in ".concat(EventStore.toInClause(ids));
            store.getDatabase().compileStatement(sql).execute();
         }

         return null;
      }
      default:
         for(Map.Entry entry : (Set<Map.Entry>)((HashMap)this.value).entrySet()) {
            EventStore store = (EventStore)runner.healthStore;
            long count = ((Integer)entry.getValue()).intValue();
            String source = (String)entry.getKey();
            store.recordDroppedEvents(count, DropReason.INVALID_PAYLOD, source);
         }

         return null;
      }
   }

   /**
    * The incoming event itself is not used: the listener held in value is notified with the
    * captured object instead, a ForwardingValue for kind 8 and a DelegatingAdapter for any other
    * kind.
    */
   @Override
   public void onValue(ValueEvent event) {
      switch(this.kind) {
      case 8:
         ForwardingValue forwarded = (ForwardingValue)this.setValue;
         ((ValueListener)this.value).onValue(forwarded);
         break;
      default:
         DelegatingAdapter adapter = (DelegatingAdapter)this.setValue;
         ((ValueListener)this.value).onValue(adapter);
      }

   }

   /**
    * Forwards a billing config response, together with the captured callback and observer, to
    * PlayStoreCountryObserver.onBillingConfigResponse.
    */
   public void onCountryChanged(BillingOutcome outcome, BillingSettings settings) {
      PlayStoreCountryObserver.onBillingConfigResponse((PlayStoreCountryCallback)this.setValue, (PlayStoreCountryObserver)this.value, outcome, settings);
   }

   /**
    * Chooses YUV input only when the session's quirk is active and the config is YUV capable, and
    * DEFAULT otherwise. Both renderer checks run before any change, and the renderer is
    * reconfigured at its current output size only when the format actually changes, so repeated
    * calls with the same inputs leave it untouched.
    */
   public void applyAutoMode(CameraConfig config) {
      RendererHolder holder = (RendererHolder)this.setValue;
      InputFormat format;
      if (((SurfaceSession)this.value).quirks.isActive() && config.yuvCapable) {
         format = InputFormat.YUV;
      } else {
         format = InputFormat.DEFAULT;
      }

      OutputRenderer renderer = holder.renderer;
      GlChecks.checkActive(renderer.handle, true);
      GlChecks.checkValid(renderer.program);
      if (renderer.inputFormat != format) {
         renderer.inputFormat = format;
         renderer.reconfigure(renderer.outputSize);
      }

   }

   /**
    * Ignores the task's outcome and calls service.a with the captured intent once the task
    * completes, whether it succeeded or failed.
    */
   @Override
   public void onComplete(Task task) {
      EnhancedIntentService service = (EnhancedIntentService)this.setValue;
      Intent intent = (Intent)this.value;
      int ignored = EnhancedIntentService.a;
      service.a(intent);
   }

   /**
    * Kind 10, while holding the provider's lock, chains a future that starts from a null result
    * through an ActionHandler wrapping the engine, attaches a listener that reports to the
    * completer, and returns a label naming the initialization. Other kinds store the completer in
    * the AtomicReference for later completion and return a label that includes the request's hash
    * code.
    */
   @Override
   public Object describe(ResultCompleter completer) {
      switch(this.kind) {
      case 10: {
         CameraProviderState provider = (CameraProviderState)this.setValue;
         CameraEngine engine = (CameraEngine)this.value;
         synchronized(provider.lock) {
            ChainedFuture initial = ChainedFuture.from(DoneFuture.NULL_RESULT);
            ActionHandler handler = new ActionHandler(engine, 25);
            ChainedFuture chained = FutureUtils.chain(initial, new ListenerAdapter(handler, 18), CameraExecutors.directExecutor());
            ResultContainer container = new ResultContainer(5, completer, engine);
            InlineExecutor executor = CameraExecutors.directExecutor();
            chained.addListener(new DispatchTask2(0, chained, container), executor);
         }

         return "ProcessCameraProvider-initializeCameraX";
      }
      default:
         SurfaceSession request = (SurfaceSession)this.setValue;
         ((AtomicReference)this.value).set(completer);
         return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")";
      }
   }

   /**
    * Removes key from the container's pending map while holding the container's lock, then returns
    * the same task unchanged, so the continuation passes the original result on.
    */
   @Override
   public Object then(Task task) {
      ResultContainer container = (ResultContainer)this.setValue;
      String key = (String)this.value;
      synchronized(container) {
         ((KeyedMap)container.pending).remove(key);
         return task;
      }
   }

   /**
    * Resets the session, closes the deferred surface, and only then starts the session and returns
    * the future from start, so the close always falls between reset and restart.
    */
   @Override
   public FutureResult apply(Object input) {
      SessionController session = (SessionController)this.setValue;
      DeferredItem deferred = (DeferredSurface)this.value;
      session.reset();
      deferred.close();
      FutureResult result = session.start();
      return result;
   }
}
