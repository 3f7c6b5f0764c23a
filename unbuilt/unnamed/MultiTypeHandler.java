package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.webkit.ServiceWorkerWebSettings;

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk;
import androidx.compose.ui.platform.AndroidComposeView;

import com.google.android.gms.internal.play_billing.zzca;
import com.sellerex.titan.GameApp;
import com.sellerex.titan.PurchaseManager;
import com.sellerex.titan.PurchaseManagerGoogle;

import io.flutter.embedding.android.ExclusiveAppComponent;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance is tied to one role through the numeric kind and the object in target. Methods
 * cast target to the type their role needs, so a method called on an instance built for another
 * target type throws ClassCastException.
 */
public final class MultiTypeHandler implements EngineProviderPolicy, ExclusiveAppComponent,
        Transformer, CallbackWrapper,
        ApiCallback, AvailabilityCheck, DelegateHandler,
        PurchaseResultListener {
    public final int kind;
    /**
     * Mutable: getServiceWorkerSettings fills it lazily, and several constructors leave it null.
     */
    public Object target;

    /**
     * Kinds 3, 10, 14, 20 and 27 each create a fresh target object. Any other kind stores the
     * ExtraSupportedSurfaceCombinationsQuirk from the camera quirk set, which is null when that
     * quirk is absent.
     */
    public MultiTypeHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                this.target = new TextEntry(0, "", "");
                return;
            case 10:
                this.target = new SettingsWrapper(new BaseSettings());
                return;
            case 14:
                this.target = new EntryStore();
                new HashMap<>();
                return;
            case 20:
                this.target = new LongKeyMap(null);
                return;
            case 27:
                this.target = new Region();
                return;
            default:
                this.target = (ExtraSupportedSurfaceCombinationsQuirk) CameraQuirks.quirks.get(ExtraSupportedSurfaceCombinationsQuirk.class);
                return;
        }
    }

    public MultiTypeHandler(ProductQuery productQuery) {
        this.kind = 22;
        this.target = (zzca) productQuery.products;
    }

    public MultiTypeHandler(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    /**
     * getClass throws NullPointerException for a null callback target, so kind 17 never holds
     * null.
     */
    public MultiTypeHandler(CallbackTarget callbackTarget) {
        this.kind = 17;
        callbackTarget.getClass();
        this.target = callbackTarget;
    }

    /**
     * Rejects a primitive class the manager has no factory for, unless it is Void. On success the
     * manager becomes the target that serializeKey uses.
     */
    public MultiTypeHandler(InternalKeyManager manager, Class primitiveClass) {
        this.kind = 11;
        if (!((Map) manager.primitiveFactories).keySet().contains(primitiveClass) && !Void.class.equals(primitiveClass)) {
            Errors.throwWithMessage(StringUtil.concat("Given internalKeyMananger ", manager.toString(), " does not support primitive class ", primitiveClass.getName()));
            throw null;
        }
        this.target = manager;
    }

    /**
     * Leaves target null; the boolean only selects this overload.
     */
    public MultiTypeHandler(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Kind 24 wraps a CropSpec, and equals, hashCode and toString below delegate to it only for
     * this kind.
     */
    public MultiTypeHandler(Size size, Rect rect, int rotation) {
        this.kind = 24;
        this.target = new CropSpec(size, rect, rotation);
    }

    /**
     * For kind 24, equality is the CropSpec's; every other kind keeps identity equality, which
     * matches hashCode's split.
     */
    public boolean equals(Object object) {
        switch (this.kind) {
            case 24: {
                return ((CropSpec) this.target).equals(object);
            }
        }
        return super.equals(object);
    }

    @Override
    public Object getAppComponent() {
        return (Activity) this.target;
    }

    public int hashCode() {
        switch (this.kind) {
            case 24: {
                return ((CropSpec) this.target).hashCode();
            }
        }
        return super.hashCode();
    }

    /**
     * The incoming value is ignored; the same stored result is returned for every input.
     */
    @Override
    public Object transform(Object value) {
        Void unused = (Void) value;
        return (StoredResult) this.target;
    }

    /**
     * Uses static FileCountLimiter fields, synchronized on its INSTANCE, so all handlers share one
     * file count and cache flag. Between recounts the cached flag is returned. A recount lists the
     * directory, treats a null listing as empty, and allows fewer than 800 entries: 799 gives
     * true, 800 gives false. The counter is compared before it is incremented and reset to 0 on
     * each recount, so without the time trigger a recount happens on every 31st call.
     */
    @Override
    public boolean hasCacheSpace() {
        FileCountLimiter limiter = FileCountLimiter.INSTANCE;
        DebugLogger logger = (DebugLogger) this.target;
        boolean hasSpace;
        synchronized (limiter) {
            // re-count the files at most every 30 calls or 30 seconds
            if (FileCountLimiter.checkCount++ >= 30 || SystemClock.uptimeMillis() > FileCountLimiter.lastCheckTime + 30000L) {
                boolean belowLimit = false;
                FileCountLimiter.checkCount = 0;
                FileCountLimiter.lastCheckTime = SystemClock.uptimeMillis();
                String[] files = FileCountLimiter.directory.list();
                if ((files == null ? new String[0] : files).length < 800) {
                    belowLimit = true;
                }
                FileCountLimiter.hasSpace = belowLimit;
                if (!belowLimit && logger != null) {
                    int level = LogConfig.level;
                }
            }
            hasSpace = FileCountLimiter.hasSpace;
        }
        return hasSpace;
    }

    /**
     * Kind 6 forwards the error to the ResultCallback. Every other kind closes the ClosableHandle
     * target and drops the throwable.
     */
    @Override
    public void onFailure(Throwable throwable) {
        switch (this.kind) {
            case 6: {
                ((ResultCallback) this.target).onError(throwable);
                return;
            }
            default: {
                ((ClosableHandle) this.target).close();
                return;
            }
        }
    }

    /**
     * Acts on the target manager according to the response code. pendingCount is changed only
     * under the manager's lock and is clamped at zero; for example, 0 stays 0 instead of becoming
     * -1. Codes 1, 7, 2, 3, 6 and 12 also update or clear pendingSku.
     */
    @Override
    public void onPurchaseResult(BillingResponse result, List list) {
        int code = result.responseCode;
        if (list != null) {
            for (PurchaseRecord purchase : (List<PurchaseRecord>) list) {
                TextUtils.isEmpty(purchase.json.optString("orderId"));
                ArrayList products = purchase.getProducts();
                StringBuilder builder = new StringBuilder();
                Iterator iterator = products.iterator();
                if (iterator.hasNext()) {
                    builder.append((CharSequence) iterator.next());
                    while (iterator.hasNext()) {
                        builder.append((CharSequence) ",").append((CharSequence) iterator.next());
                    }
                }
                JSONObject json = purchase.json;
                json.optString("token", json.optString("purchaseToken"));
                purchase.json.optInt("purchaseState", 1);
            }
        }
        int responseCode = result.responseCode;
        switch (responseCode) {
            // Each purchase needs non-null originalJson and signature, at least one product, and a
            // token read from "token" with "purchaseToken" as a fallback. Only the first product
            // id is used. An exception from one purchase is reported, and the loop moves on to the
            // next.
            case 0: {
                PurchaseManagerGoogle manager = (PurchaseManagerGoogle) this.target;
                if (list != null) {
                    for (PurchaseRecord purchase : (List<PurchaseRecord>) list) {
                        if (purchase.originalJson == null) continue;
                        try {
                            if (purchase.signature == null) continue;
                            JSONObject json = purchase.json;
                            String token = json.optString("token", json.optString("purchaseToken"));
                            ArrayList products = purchase.getProducts();
                            if (products.isEmpty() || token.isEmpty()) continue;
                            String productId = (String) products.get(0);
                            PurchaseManager.PurchaseInfo info = new PurchaseManager.PurchaseInfo();
                            String orderId = purchase.json.optString("orderId");
                            // An empty or missing orderId is stored as null instead of an empty
                            // string.
                            if (TextUtils.isEmpty(orderId)) {
                                orderId = null;
                            }
                            info.transactionId = orderId;
                            info.productID = productId;
                            info.receipt = purchase.originalJson;
                            info.signature = purchase.signature;
                            info.purchaseToken = token;
                            Map map = manager.productInfoMap;
                            // A purchase is accepted when the manager has no product map or the
                            // map lists this id, and purchaseState is not 4. The state defaults to
                            // 1 when absent; for example, state 4 maps to 2 and is skipped.
                            if (productId != null && !productId.isEmpty() && (map.isEmpty() || map.containsKey(productId))
                                    && (purchase.json.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
                                manager.purchases.add(info);
                                // Clears pendingSku only when it names this product, so an
                                // unrelated pending purchase stays pending.
                                if (manager.pendingSku.equals(productId)) {
                                    manager.pendingSku = "";
                                }
                                synchronized (manager) {
                                    manager.pendingCount = Math.max(manager.pendingCount - 1, 0);
                                }
                            }
                        }
                        catch (Exception exception) {
                            GameApp.debuggerException(exception);
                        }
                    }
                }
                return;
            }
            case 1: {
                PurchaseManagerGoogle manager = (PurchaseManagerGoogle) this.target;
                // With no pending SKU nothing changes, so a repeated code 1 cannot decrement
                // pendingCount twice.
                if (!manager.pendingSku.equals("")) {
                    manager.completedSkus.add(manager.pendingSku);
                    manager.pendingSku = "";
                    synchronized (manager) {
                        manager.pendingCount = Math.max(manager.pendingCount - 1, 0);
                    }
                }
                return;
            }
            // Records the pending SKU as failed with the response's code and message and clears
            // it, without calling handleBillingError.
            case 7: {
                PurchaseManagerGoogle manager = (PurchaseManagerGoogle) this.target;
                PurchaseManager.BillingProductFailed failed = new PurchaseManager.BillingProductFailed();
                failed.errorCode = result.responseCode;
                failed.localizedDescription = result.debugMessage;
                failed.productID = manager.pendingSku;
                manager.failedProducts.add(failed);
                manager.pendingSku = "";
                synchronized (manager) {
                    manager.pendingCount = Math.max(manager.pendingCount - 1, 0);
                }
                return;
            }
            // Same failure record as code 7, followed by handleBillingError.
            case 2:
            case 3:
            case 6:
            case 12: {
                PurchaseManagerGoogle manager = (PurchaseManagerGoogle) this.target;
                PurchaseManager.BillingProductFailed failed = new PurchaseManager.BillingProductFailed();
                failed.errorCode = result.responseCode;
                failed.localizedDescription = result.debugMessage;
                failed.productID = manager.pendingSku;
                manager.failedProducts.add(failed);
                manager.pendingSku = "";
                synchronized (manager) {
                    manager.pendingCount = Math.max(manager.pendingCount - 1, 0);
                }
                PurchaseManagerGoogle.handleBillingError((PurchaseManagerGoogle) this.target, result);
                return;
            }
            // Any other code only goes to handleBillingError; pendingSku and pendingCount stay
            // unchanged.
            default: {
                PurchaseManagerGoogle.handleBillingError((PurchaseManagerGoogle) this.target, result);
                return;
            }
        }
    }

    /**
     * Resumes the waiting continuation with a failure wrapping the throwable; getClass throws
     * NullPointerException first if the throwable is null.
     */
    @Override
    public void onFailure(HttpCall call, Throwable throwable) {
        throwable.getClass();
        ResumableContinuation continuation = (ResumableContinuation) this.target;
        OutcomeCompanion companion = Outcome.Companion;
        continuation.resumeWith(new OutcomeFailure(throwable));
    }

    /**
     * A successful HTTP status with a body resumes with the body itself. A successful status with
     * a null body resumes with a NullBodyException naming the service and method from the
     * request's CallInvocation tag. Any other status resumes with an HttpStatusException holding
     * the response.
     */
    @Override
    public void onResponse(HttpCall call, ApiResponse response) {
        ResumableContinuation continuation = (ResumableContinuation) this.target;
        if (response.rawResponse.isSuccessful()) {
            Object body = response.body;
            if (body == null) {
                Object tag = call.request().tag(CallInvocation.class);
                // The request must carry a CallInvocation tag; getClass throws
                // NullPointerException if it does not.
                tag.getClass();
                CallInvocation invocation = (CallInvocation) tag;
                Class service = invocation.service;
                Method method = invocation.method;
                NullBodyException error = new NullBodyException("Response from " + service.getName() + "." + method.getName()
                        + " was null but response body type was declared as non-null");
                OutcomeCompanion companion = Outcome.Companion;
                continuation.resumeWith(new OutcomeFailure(error));
                return;
            }
            OutcomeCompanion companion = Outcome.Companion;
            continuation.resumeWith(body);
            return;
        }
        OutcomeCompanion companion = Outcome.Companion;
        HttpStatusException error = new HttpStatusException(response);
        continuation.resumeWith(new OutcomeFailure(error));
    }

    /**
     * For kind 6, an exception thrown by onResult is passed to onError of the same callback
     * instead of propagating. Other kinds ignore the value.
     */
    @Override
    public void onSuccess(Object object) {
        switch (this.kind) {
            case 6: {
                ResultCallback callback = (ResultCallback) this.target;
                try {
                    callback.onResult(object);
                }
                catch (Throwable throwable) {
                    callback.onError(throwable);
                }
                return;
            }
            default: {
                Void unused = (Void) object;
                return;
            }
        }
    }

    /**
     * A failed commit is retried once, and the result of the retry is ignored.
     */
    public void putInt(int value, String key) {
        SharedPreferences.Editor editor = ((PersistentStore) this.target).prefs.edit();
        editor.putInt(key, value);
        if (!editor.commit()) {
            editor.commit();
        }
    }

    public String toString() {
        switch (this.kind) {
            case 24: {
                return ((CropSpec) this.target).toString();
            }
        }
        return super.toString();
    }

    @Override
    public void detachFromFlutterEngine() {
    }

    /**
     * Commits the editor and looks up its key while holding the cache's lock, so the snapshot is
     * read in the same locked step as the commit. Returns null when no snapshot exists for the
     * key.
     */
    public CachedValue commitAndGet() throws IOException {
        CacheEntryEditor editor = (CacheEntryEditor) this.target;
        DiskCache cache = (DiskCache) editor.cache;
        CacheSnapshot snapshot;
        synchronized (cache) {
            editor.complete(true);
            snapshot = cache.get(((CacheEntry) editor.entry).key);
        }
        if (snapshot != null) {
            return new CachedValue(snapshot);
        }
        return null;
    }

    /**
     * Logs to logcat, then appends an entry with timestamp, message and error to the JSON array
     * stored under "error_logs". For a null exception, error is empty; otherwise it is the
     * message, " \n ", then the stack trace. If any step fails, for example when the stored text
     * is not valid JSON array, a second log line is written and the entry is not saved.
     */
    public void logError(String message, Exception exception) {
        SharedPreferences prefs = (SharedPreferences) this.target;
        io.sentry.android.core.SentryLogcatAdapter.e("Helpshift_Migrator", message, exception);
        try {
            String error;
            if (exception == null) {
                error = "";
            } else {
                String stackTrace = Log.getStackTraceString(exception);
                error = exception.getMessage() + " \n " + stackTrace;
            }
            JSONArray jSONArray;
            String stored = prefs.getString("error_logs", "");
            if (TextChecks.isEmpty(stored)) {
                jSONArray = new JSONArray();
            } else {
                jSONArray = new JSONArray(stored);
            }
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("timestamp", System.currentTimeMillis());
            jSONObject.put("message", message);
            jSONObject.put("error", error);
            jSONArray.put(jSONObject);
            prefs.edit().putString("error_logs", jSONArray.toString()).commit();
        }
        catch (Exception logException) {
            io.sentry.android.core.SentryLogcatAdapter.e("Helpshift_mgrtLog", "Error setting error logs in prefs", logException);
        }
    }

    /**
     * Builds one PointerChange per pointer, pairing current data with the state remembered for
     * that pointer id. A pointer not seen before uses its own current uptime and position as the
     * previous values and counts as previously up. Afterwards the state is kept only while the
     * pointer is down, so a released pointer starts fresh next time.
     */
    public TaggedPair buildPlacements(PointerEventBatch batch, AndroidComposeView androidComposeView) {
        LongKeyMap previousStates = (LongKeyMap) this.target;
        List pointers = (List) batch.pointers;
        LongKeyMap changes = new LongKeyMap(pointers.size());
        int size = pointers.size();
        for (int i = 0; i < size; i++) {
            PointerEventData data = (PointerEventData) pointers.get(i);
            long id = data.id;
            PointerState previous = (PointerState) previousStates.get(id);
            long previousUptime;
            long previousPosition;
            boolean previousDown;
            if (previous == null) {
                previousUptime = data.uptime;
                previousPosition = data.position;
                previousDown = false;
            } else {
                previousUptime = previous.uptime;
                previousDown = previous.down;
                // The remembered positionOnScreen is passed through androidComposeView.D before
                // use as the previous position.
                previousPosition = androidComposeView.D(previous.positionOnScreen);
            }
            long key = data.id;
            changes.put(new PointerChange(key, data.uptime, data.position, data.down, data.pressure, previousUptime,
                    previousPosition, previousDown, data.type, data.historical, data.scrollDelta, data.originalPosition), key);
            boolean down = data.down;
            if (down) {
                previousStates.put(new PointerState(data.uptime, data.positionOnScreen, down), id);
            } else {
                previousStates.remove(id);
            }
        }
        return new TaggedPair(8, changes, batch);
    }

    /**
     * Parses the key format bytes, validates the format, creates a key, and returns key data with
     * the manager's type URL, the key's serialized bytes and its material kind. An
     * InvalidProtoException during parsing becomes a GeneralSecurityException.
     */
    public KeyDataProto serializeKey(ByteSequence keyFormat) throws GeneralSecurityException {
        InternalKeyManager manager = (InternalKeyManager) this.target;
        try {
            KeyFormatFactory factory = manager.keyFactory();
            AbstractProtoMessage format = factory.parseKeyFormat(keyFormat);
            factory.validateKeyFormat(format);
            AbstractProtoMessage key = factory.createKey(format);
            KeyDataBuilder builder = KeyDataProto.newBuilder();
            String typeUrl = manager.getKeyType();
            // Each setter writes builder.instance directly, so copyOnWrite is called before every
            // one of them.
            builder.copyOnWrite();
            KeyDataProto.setTypeUrl((KeyDataProto) builder.instance, typeUrl);
            ImmutableBytes value;
            try {
                // keeps the IOException handler valid for the compiler
                if (false) {
                    throw (IOException) null;
                }
                // The array is sized exactly to the serialized size. The check below requires that
                // writing fills it completely, so a size mismatch surfaces as
                // IllegalStateException instead of as truncated key bytes.
                int size = ((GeneratedProtoMessage) key).getSerializedSize(null);
                byte[] bytes = new byte[size];
                ArrayOutput output = new ArrayOutput(bytes, size);
                key.writeTo(output);
                if (output.limit - output.position != 0) {
                    throw new IllegalStateException("Did not write as much data as expected.");
                }
                value = new ImmutableBytes(bytes);
            }
            catch (IOException iOException) {
                throw new RuntimeException(key.serializingExceptionMessage("ByteString"), iOException);
            }
            builder.copyOnWrite();
            KeyDataProto.setValue((KeyDataProto) builder.instance, value);
            KeyMaterialKind materialKind = manager.keyMaterialKind();
            builder.copyOnWrite();
            KeyDataProto.setKeyMaterialType((KeyDataProto) builder.instance, materialKind);
            return (KeyDataProto) builder.build();
        }
        catch (InvalidProtoException invalidProtoException) {
            throw new GeneralSecurityException("Unexpected proto", invalidProtoException);
        }
    }

    /**
     * True only when both nodes exceed 100. A node that is not a WeightedNode counts as
     * Integer.MAX_VALUE: weights 150 and non-weighted give true, while 150 and 100 give false.
     */
    @Override
    public boolean exceedsLimit(ComparisonPair pair) {
        Node first = pair.first;
        boolean weighted = first instanceof WeightedNode;
        int fallback = Integer.MAX_VALUE;
        if ((weighted ? ((WeightedNode) first).weight : Integer.MAX_VALUE) > 100) {
            Node second = pair.second;
            if ((second instanceof WeightedNode ? ((WeightedNode) second).weight : fallback) > 100) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tries the named providers in the listed order, skipping any that Security does not have. It
     * returns the first engine created without an exception and keeps the first exception as the
     * cause. When every provider fails, or none is installed, it throws GeneralSecurityException,
     * whose cause is null in the second case. Checked exceptions escape through sneakyThrow, since
     * this method declares none.
     */
    @Override
    public Object getInstance(String algorithm) {
        try {
            String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
            ArrayList providers = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                Provider provider = Security.getProvider(providerNames[i]);
                if (provider != null) {
                    providers.add(provider);
                }
            }
            Exception cause = null;
            for (Provider provider : (ArrayList<Provider>) providers) {
                try {
                    return ((EngineCreator) this.target).create(algorithm, provider);
                }
                catch (Exception exception) {
                    if (cause == null) {
                        cause = exception;
                    }
                }
            }
            throw new GeneralSecurityException("No good Provider found.", cause);
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Built on the first call and then cached in target, so later calls return the same settings
     * object.
     */
    public ServiceWorkerWebSettings getServiceWorkerSettings() {
        if ((ServiceWorkerWebSettings) this.target == null) {
            WebkitAdapter adapter = WebViewGlue.adapter;
            InvocationHandler invocationHandler = Proxy.getInvocationHandler(null);
            this.target = (ServiceWorkerWebSettings) ((WebkitToCompatConverterBoundaryInterface) adapter.converter)
                    .convertServiceWorkerSettings(invocationHandler);
        }
        return (ServiceWorkerWebSettings) this.target;
    }

    public void writeFloat2(float f10) {
        ((Parcel) this.target).writeFloat(f10);
    }

    public void writeByte2(byte by2) {
        ((Parcel) this.target).writeByte(by2);
    }

    /**
     * Writes a tag byte chosen from the packed type: 0 for type 0, 1 for 4294967296L, and 2 for
     * 8589934592L. The float value follows only when the type is not 0; for example, type 0 writes
     * just the byte 0.
     */
    public void writeVariant(long l10) {
        long type = PackedUnit.type(l10);
        boolean unspecified = UnitTypes.same(type, 0L);
        int tag = 0;
        if (!unspecified) {
            if (UnitTypes.same(type, 4294967296L)) {
                tag = 1;
            } else if (UnitTypes.same(type, 8589934592L)) {
                tag = 2;
            }
        }
        this.writeByte2((byte) tag);
        if (!UnitTypes.same(PackedUnit.type(l10), 0L)) {
            this.writeFloat2(PackedUnit.value(l10));
        }
    }

    /**
     * A missing key reads as 0.
     */
    public int getInt(String string) {
        return ((PersistentStore) this.target).prefs.getInt(string, 0);
    }

    /**
     * A missing or empty value gives an empty array, and a parse failure is logged and also gives
     * an empty array, so callers never get null.
     */
    public JSONArray getFailedAnalyticsEvents() {
        try {
            String stored = ((PersistentStore) this.target).getString("failed_analytics_events");
            if (TextChecks.isEmpty(stored)) {
                return new JSONArray();
            }
            return new JSONArray(stored);
        }
        catch (Exception exception) {
            LogUtil.error("hsPerStore", "Error getting failed events", exception);
            return new JSONArray();
        }
    }

    public JSONArray getBreadcrumbs() {
        try {
            String stored = ((PersistentStore) this.target).getString("breadcrumbs");
            if (!TextChecks.isEmpty(stored)) {
                return new JSONArray(stored);
            }
        }
        catch (Exception exception) {
            LogUtil.error("hsPerStore", "Error Getting BreadCrumbs", exception);
        }
        return new JSONArray();
    }

    public String getPushToken() {
        PersistentStore store = (PersistentStore) this.target;
        return store.getString("current_push_token");
    }

    public String getPlatformId() {
        PersistentStore store = (PersistentStore) this.target;
        return store.getString("platform_id");
    }

    /**
     * Stores the array as text under the key that getFailedAnalyticsEvents reads back.
     */
    public void saveFailedEvents(JSONArray jSONArray) {
        String string = jSONArray.toString();
        this.putString2("failed_analytics_events", string);
    }

    public void putString2(String string, String string2) {
        SharedPreferences.Editor editor = ((PersistentStore) this.target).prefs.edit();
        editor.putString(string, string2);
        if (!editor.commit()) {
            editor.commit();
        }
    }

    /**
     * The cast to T is unchecked and erased, so any throwable, checked or not, is rethrown
     * unchanged. The RuntimeException return type lets callers write "throw sneakyThrow(x)" so the
     * compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
