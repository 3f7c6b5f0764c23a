/*
 * Runs one of three jobs chosen by kind, which the constructor fixes: kind 0 applies install
 * options to an SdkCore, while kinds 1 and 2 send an HTTP request and post the outcome to the
 * runtime's worker thread. The shared fields change meaning per kind: target holds the SdkCore or
 * the URL, payload the domain or the request bytes, extra the Application or the result callback,
 * headers the install options or request headers, and owner the raw config or the calling
 * component. Kind 1 reports through ResponseTask, kind 2 through dispatchResult and
 * FetchResultTask, and both run only on the worker thread.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

public final class HttpRequestTask implements Runnable {
    
    /**
     * Selects the branch of run: 0 comes from the install constructor, 1 from the ServiceComponent
     * constructor and 2 from the NetworkClient constructor; run treats any value other than 0 and
     * 1 like 2.
     */
    public final int kind;
    public final Object owner, target, extra;
    public final String appId;
    public final Map headers;
    public final Serializable payload;
    
    /**
     * Builds a kind 0 task; headers receives the option map that run reads, while owner receives a
     * second map that run only appends to the install log line.
     */
    public HttpRequestTask(final SdkCore installer, final String appId, final String domain, final Application context, final HashMap map, final HashMap owner) {
        kind = 0;
        target = installer;
        this.appId = appId;
        payload = domain;
        extra = context;
        headers = map;
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final SdkCore installer = (SdkCore)target;
                final InstallConfig wrapper = installer.installConfig;
                final MultiTypeHandler store = installer.settings;
                final String domain = (String)payload;
                wrapper.getClass();
                // The domain must contain a dot: the part before the first dot is stored as domain
                // and the rest as host, so "abc.example.com" gives "abc" and "example.com"; with
                // no dot, split[1] throws ArrayIndexOutOfBoundsException.
                final String[] split = domain.split("\\.", 2);
                final MultiTypeHandler values = (MultiTypeHandler)wrapper.values;
                values.putString2("domain", split[0]);
                values.putString2("host", split[1]);
                values.putString2("platform_id", appId);
                final Context context = (Application)extra;
                // 0x2 is ApplicationInfo.FLAG_DEBUGGABLE; file logging below needs both a
                // debuggable build and enableLogging set to Boolean true, and a missing or
                // non-Boolean option counts as false.
                final boolean debuggable = (context.getApplicationInfo().flags & 0x2) != 0x0;
                final HashMap hashMap = (HashMap)headers;
                final Object value = hashMap.get("enableLogging");
                final boolean loggingEnabled = value instanceof Boolean && (boolean)value;
                installer.loggingEnabled = loggingEnabled;
                final SdkLogger commonUtilLogger = new SdkLogger(debuggable, loggingEnabled);
                if (debuggable && loggingEnabled) {
                    commonUtilLogger.logFile = new DebugLogFile(context, "" + System.currentTimeMillis(), Looper.getMainLooper().getThread().getId());
                    final Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                    // The previous default handler is handed to CrashHandler, and the process-wide
                    // default is replaced only in debuggable builds with logging on.
                    Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(uncaughtExceptionHandler));
                    final MessageFormatter2 notificationSettings = installer.notificationSettings;
                    ((ConversationHolder)notificationSettings.executor).submit(new SettingsTask(notificationSettings, 1));
                }
                // The logger goes into a static field, so each install call replaces the logger
                // set by any earlier one in the process.
                CacheMetadata.logger = commonUtilLogger;
                final StringBuilder sb = StringHelper.startBuilder("Install called: Domain : ", domain, ", Config: ").append((HashMap)owner)
                        .append(" SDK X Version: 10.2.0");
                installer.logRouter.getClass();
                CacheMetadata.log("Helpshift", sb.toString(), null);
                final MessageFormatter2 notificationSettings = installer.notificationSettings;
                final String packageName = context.getPackageName();
                final Object value2 = hashMap.get("notificationChannelId");
                // Each notification option is stored only when it has an expected type; absent
                // keys and other types leave the stored value untouched.
                if (value2 instanceof String) {
                    ((MultiTypeHandler)notificationSettings.store).putString2("notificationChannelId", (String)value2);
                }
                final Object value3 = hashMap.get("notificationSoundId");
                // A sound may be given as a resource id or as a raw resource name resolved with
                // getIdentifier, which returns 0 when no such resource exists, so an unknown name
                // stores 0.
                if (value3 instanceof Integer) {
                    ((MultiTypeHandler)notificationSettings.store).putInt((int)value3, "notificationSoundId");
                }
                else if (value3 instanceof String) {
                    final int identifier = context.getResources().getIdentifier((String)value3, "raw", packageName);
                    ((MultiTypeHandler)notificationSettings.store).putInt(identifier, "notificationSoundId");
                }
                final Object value4 = hashMap.get("notificationIcon");
                // Icons follow the same Integer-or-name rule as the sound, but names are resolved
                // as drawable resources.
                if (value4 instanceof Integer) {
                    ((MultiTypeHandler)notificationSettings.store).putInt((int)value4, "notificationIcon");
                }
                else if (value4 instanceof String) {
                    final int identifier2 = context.getResources().getIdentifier((String)value4, "drawable", packageName);
                    ((MultiTypeHandler)notificationSettings.store).putInt(identifier2, "notificationIcon");
                }
                final Object value5 = hashMap.get("notificationLargeIcon");
                if (value5 instanceof Integer) {
                    ((MultiTypeHandler)notificationSettings.store).putInt((int)value5, "notificationLargeIcon");
                }
                else if (value5 instanceof String) {
                    final int identifier3 = context.getResources().getIdentifier((String)value5, "drawable", packageName);
                    ((MultiTypeHandler)notificationSettings.store).putInt(identifier3, "notificationLargeIcon");
                }
                final ConversationHolder deviceParams = installer.deviceParams;
                final HashMap allParams = (HashMap)deviceParams.allParams;
                final HashMap baseParams = (HashMap)deviceParams.baseParams;
                final CameraHelper deviceInfo = (CameraHelper)deviceParams.deviceInfo;
                deviceInfo.getClass();
                // Device and app fields go into baseParams first; the SDK version is written here
                // as a literal and also appears in the install log line.
                baseParams.put("v", "10.2.0");
                baseParams.put("dm", Build.MODEL);
                baseParams.put("ln", deviceInfo.getAppLanguage());
                baseParams.put("av", deviceInfo.getAppVersion());
                baseParams.put("os", Build.VERSION.RELEASE);
                final Object value6 = hashMap.get("sdkType");
                // Falls back to androidx unless sdkType is a String that passes
                // StreamCloser.isNotEmpty.
                if (value6 instanceof String && StreamCloser.isNotEmpty((String)value6)) {
                    baseParams.put("s", value6);
                }
                else {
                    baseParams.put("s", "androidx");
                }
                // dln comes from a stored language preference and, like pv and rv, is added only
                // when it passes isNotEmpty, so absent options leave no key at all.
                final String language = ((PreferenceStore)((MultiTypeHandler)deviceParams.store).prefs).getString("language");
                if (StreamCloser.isNotEmpty(language)) {
                    baseParams.put("dln", language);
                }
                final Object value7 = hashMap.get("pluginVersion");
                if (value7 instanceof String) {
                    final String s = (String)value7;
                    if (StreamCloser.isNotEmpty(s)) {
                        baseParams.put("pv", s);
                    }
                }
                final Object value8 = hashMap.get("runtimeVersion");
                if (value8 instanceof String) {
                    final String s2 = (String)value8;
                    if (StreamCloser.isNotEmpty(s2)) {
                        baseParams.put("rv", s2);
                    }
                }
                // putAll must follow the baseParams writes above: allParams ends up with every
                // base entry plus rs (os.version, a colon, then Build.FINGERPRINT) and cc, which
                // baseParams never receives.
                allParams.putAll(baseParams);
                allParams.put("rs", System.getProperty("os.version") + ":" + Build.FINGERPRINT);
                final TelephonyManager telephonyManager = (TelephonyManager)((Context)deviceInfo.context).getSystemService("phone");
                String simCountryIso;
                // Without a telephony service the country code is the empty string, which then
                // goes through the same isNotEmpty filter as the other optional fields.
                if (telephonyManager == null) {
                    simCountryIso = "";
                }
                else {
                    simCountryIso = telephonyManager.getSimCountryIso();
                }
                if (StreamCloser.isNotEmpty(simCountryIso)) {
                    allParams.put("cc", simCountryIso);
                }
                final Object value9 = hashMap.get("enableInAppNotification");
                // In-app notifications default to on: only an explicit Boolean false turns them
                // off, so a missing key or a String value gives true.
                final boolean inAppNotification = !(value9 instanceof Boolean) || (boolean)value9;
                final PreferenceStore prefs = (PreferenceStore)store.prefs;
                final SharedPreferences.Editor edit = prefs.preferences.edit();
                edit.putBoolean("enable_inapp_notificaiton", inAppNotification);
                // commit returns false when the write fails; the code tries once more and ignores
                // the second result.
                if (!edit.commit()) {
                    edit.commit();
                }
                final Object value10 = hashMap.get("screenOrientation");
                int intValue;
                if (value10 instanceof Integer) {
                    intValue = (int)value10;
                }
                else {
                    // -1 is stored when screenOrientation is absent or not an Integer.
                    intValue = -1;
                }
                store.putInt(intValue, "screenOrientation");
                // The evictor is created on the first install and reused afterwards, rooted at the
                // app's cache directory.
                if (installer.cacheEvictor == null) {
                    final String cacheDir = installer.context.getCacheDir().getAbsolutePath();
                    installer.cacheEvictor = new RequestParams(4, store, cacheDir);
                }
                final RequestParams evictor = installer.cacheEvictor;
                evictor.getClass();
                final MultiTypeHandler evictorSettings = (MultiTypeHandler)evictor.settings;
                final long currentTimeMillis = System.currentTimeMillis();
                final long lastEviction = ((PreferenceStore)evictorSettings.prefs).getLong("last_helpcenter_cache_eviction_time");
                // A stored value of 0 is treated as no recorded eviction: this run only saves the
                // current time and deletes nothing, so the first cleanup comes at least 7 days
                // later.
                if (lastEviction == 0L) {
                    final PreferenceStore evictionPrefs = (PreferenceStore)evictorSettings.prefs;
                    final SharedPreferences.Editor edit2 = evictionPrefs.preferences.edit();
                    edit2.putLong("last_helpcenter_cache_eviction_time", currentTimeMillis);
                    if (!edit2.commit()) {
                        edit2.commit();
                    }
                }
                else if (currentTimeMillis - lastEviction >= 604800000L) {
                    // Reached when at least 604800000 ms (7 days) have passed since the last
                    // recorded eviction; the new time is saved before any file is touched.
                    final PreferenceStore evictionPrefs = (PreferenceStore)evictorSettings.prefs;
                    final SharedPreferences.Editor edit3 = evictionPrefs.preferences.edit();
                    edit3.putLong("last_helpcenter_cache_eviction_time", currentTimeMillis);
                    if (!edit3.commit()) {
                        edit3.commit();
                    }
                    final StringBuilder sb2 = new StringBuilder();
                    // The scanned directory is basePath followed by three fixed segments joined
                    // with File.separator, the last being helpcenter.
                    sb2.append((String)evictor.basePath);
                    final String separator = File.separator;
                    StringHelper.appendAll(sb2, separator, "helpshift", separator, "resource_cache");
                    final String helpCenterDir = StringUtils2.appendAndGet(sb2, separator, "helpcenter");
                    final File[] listFiles = new File(helpCenterDir).listFiles();
                    // listFiles returns null when the directory is missing or unreadable, so the
                    // pass is then skipped.
                    if (listFiles != null && listFiles.length != 0) {
                        for (int length = listFiles.length, n2 = 0; n2 < length; ++n2) {
                            final File file = listFiles[n2];
                            final long lastModified = file.lastModified();
                            // Only direct children older than 2592000000 ms (30 days) are deleted,
                            // so a file modified 31 days ago is removed and one modified 29 days
                            // ago stays; lastModified returns 0 for unreadable entries, which are
                            // kept, and File.delete leaves non-empty subdirectories in place.
                            if (lastModified != 0L && currentTimeMillis - lastModified > 2592000000L) {
                                file.delete();
                            }
                        }
                    }
                }
                // Initialization runs last, after settings, device params and cache upkeep are in
                // place.
                installer.initializer.initialize();
                return;
            }
            case 1: {
                final ServiceComponent component = (ServiceComponent)owner;
                final AppRuntime runtime = (AppRuntime)component.runtime;
                final WorkerThread worker = runtime.worker;
                // The request goes ahead only after worker.checkOnWorkerThread; every result below
                // is posted back to this same runtime worker.
                AppRuntime.checkInitialized(worker);
                worker.checkOnWorkerThread();
                // These locals live outside the try so the catch blocks can report whatever was
                // reached: responseCode stays 0 and headerFields null if the failure comes before
                // any response.
                int responseCode = 0;
                OutputStream outputStream = null;
                Map<String, List<String>> headerFields = null;
                HttpURLConnection connection = null;
                byte[] body;
                try {
                    final URLConnection openConnection = ((URL)target).openConnection();
                    // A non-HTTP URL, such as a file URL, raises IOException here, which the
                    // IOException catch below reports like any network failure.
                    if (!(openConnection instanceof HttpURLConnection)) {
                        throw new IOException("Failed to obtain HTTP connection");
                    }
                    connection = (HttpURLConnection)openConnection;
                    connection.setDefaultUseCaches(false);
                    runtime.getClass();
                    // Timeouts are 60 s to connect and 61 s to read; redirects are not followed,
                    // so a 3xx response reaches the callback with its own status and headers.
                    connection.setConnectTimeout(60000);
                    connection.setReadTimeout(61000);
                    connection.setInstanceFollowRedirects(false);
                    connection.setDoInput(true);
                    if (headers != null) {
                        for (final Map.Entry entry : (Set<Map.Entry>)headers.entrySet()) {
                            connection.addRequestProperty((String)entry.getKey(), (String)entry.getValue());
                        }
                    }
                    final byte[] data = (byte[])payload;
                    // A null payload sends no body; a non-null one is gzipped and sent with
                    // Content-Encoding gzip and a fixed length equal to the compressed size, so
                    // the connection streams it without buffering.
                    if (data != null) {
                        final ServiceComponent utils = component.host.utils;
                        ComponentChecks.checkInitialized(utils);
                        // Compression goes through the host's utils component here, whereas the
                        // kind 2 branch gzips inline.
                        final byte[] compressed = utils.gzip(data);
                        final RuntimeLogger logger = runtime.logger;
                        AppRuntime.checkInitialized(logger);
                        final int length = compressed.length;
                        logger.verbose.logWithArg(length, "Uploading data. size");
                        connection.setDoOutput(true);
                        connection.addRequestProperty("Content-Encoding", "gzip");
                        connection.setFixedLengthStreamingMode(length);
                        connection.connect();
                        outputStream = connection.getOutputStream();
                        outputStream.write(compressed);
                        outputStream.close();
                        // already closed, later failures must not close it again
                        outputStream = null;
                    }
                    // getResponseCode sends the request when no body was written; status and
                    // headers are captured before the body is read, so a failure while reading
                    // still reports them.
                    responseCode = connection.getResponseCode();
                    headerFields = connection.getHeaderFields();
                    InputStream inputStream = null;
                    try {
                        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        // For error statuses HttpURLConnection.getInputStream throws, so such
                        // responses reach the IOException path with their status and headers but
                        // no body.
                        inputStream = connection.getInputStream();
                        final byte[] buffer = new byte[1024];
                        while (true) {
                            final int read = inputStream.read(buffer);
                            // read returns -1 at end of stream; the body is copied in reads of at
                            // most 1024 bytes, for example 1024, 1024 and 452 for a 2500-byte
                            // body.
                            if (read <= 0) {
                                break;
                            }
                            bytes.write(buffer, 0, read);
                        }
                        body = bytes.toByteArray();
                    }
                    finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                }
                catch (IOException ex) {
                    // Reached only when writing the body failed; an error while closing is logged
                    // with appId passed through RuntimeLogger.safeId and does not replace the
                    // original exception.
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        }
                        catch (IOException closeError) {
                            final RuntimeLogger logger = runtime.logger;
                            AppRuntime.checkInitialized(logger);
                            logger.error.logWithArgs(RuntimeLogger.safeId(appId), "Error closing HTTP compressed POST connection output stream. appId", closeError);
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                    final ResponseCallback callback = (ResponseCallback)extra;
                    final WorkerThread resultWorker = runtime.worker;
                    AppRuntime.checkInitialized(resultWorker);
                    // IO failures are not rethrown: the callback gets the exception, the status
                    // reached (0 if none) and any headers, with a null body.
                    resultWorker.post(new ResponseTask(appId, callback, responseCode, ex, null, headerFields));
                    return;
                }
                catch (Throwable t) {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        }
                        catch (IOException closeError) {
                            final RuntimeLogger logger = runtime.logger;
                            AppRuntime.checkInitialized(logger);
                            logger.error.logWithArgs(RuntimeLogger.safeId(appId), "Error closing HTTP compressed POST connection output stream. appId", closeError);
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                    final ResponseCallback callback = (ResponseCallback)extra;
                    final WorkerThread resultWorker = runtime.worker;
                    AppRuntime.checkInitialized(resultWorker);
                    // Any other throwable still posts a result, with neither exception nor body,
                    // so the callback hears back even then, and is rethrown to the thread running
                    // this task.
                    resultWorker.post(new ResponseTask(appId, callback, responseCode, null, null, headerFields));
                    throw t;
                }
                // Success path: the connection is released before the body read above is posted
                // with the status and headers.
                connection.disconnect();
                final ResponseCallback callback = (ResponseCallback)extra;
                final WorkerThread resultWorker = runtime.worker;
                AppRuntime.checkInitialized(resultWorker);
                resultWorker.post(new ResponseTask(appId, callback, responseCode, null, body, headerFields));
                return;
            }
            default: {
                final NetworkClient client = (NetworkClient)owner;
                final AppRuntime runtime = (AppRuntime)client.runtime;
                final WorkerThread worker = runtime.worker;
                AppRuntime.checkInitialized(worker);
                // Follows the same request flow as kind 1, differing in how the body is compressed
                // and in reporting through dispatchResult to a FetchCallback.
                worker.checkOnWorkerThread();
                int responseCode = 0;
                OutputStream outputStream = null;
                Map<String, List<String>> headerFields = null;
                HttpURLConnection connection = null;
                byte[] body;
                try {
                    final URLConnection openConnection = ((URL)target).openConnection();
                    if (!(openConnection instanceof HttpURLConnection)) {
                        throw new IOException("Failed to obtain HTTP connection");
                    }
                    connection = (HttpURLConnection)openConnection;
                    connection.setDefaultUseCaches(false);
                    runtime.getClass();
                    connection.setConnectTimeout(60000);
                    connection.setReadTimeout(61000);
                    connection.setInstanceFollowRedirects(false);
                    connection.setDoInput(true);
                    if (headers != null) {
                        for (final Map.Entry entry : (Set<Map.Entry>)headers.entrySet()) {
                            connection.addRequestProperty((String)entry.getKey(), (String)entry.getValue());
                        }
                    }
                    final byte[] data = (byte[])payload;
                    if (data != null) {
                        byte[] compressed;
                        // Compression happens in memory: closing the GZIPOutputStream writes its
                        // trailer, so toByteArray must come after close; a compression failure is
                        // logged and rethrown into the IOException catch below.
                        try {
                            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            final OutputStream gzipStream = new GZIPOutputStream(bytes);
                            gzipStream.write(data);
                            gzipStream.close();
                            bytes.close();
                            compressed = bytes.toByteArray();
                        }
                        catch (IOException gzipError) {
                            final RuntimeLogger logger = runtime.logger;
                            AppRuntime.checkInitialized(logger);
                            logger.error.logWithArg(gzipError, "Failed to gzip post request content");
                            throw gzipError;
                        }
                        final RuntimeLogger logger = runtime.logger;
                        AppRuntime.checkInitialized(logger);
                        final int length = compressed.length;
                        logger.verbose.logWithArg(length, "Uploading data. size");
                        connection.setDoOutput(true);
                        connection.addRequestProperty("Content-Encoding", "gzip");
                        connection.setFixedLengthStreamingMode(length);
                        connection.connect();
                        outputStream = connection.getOutputStream();
                        outputStream.write(compressed);
                        outputStream.close();
                        // already closed, later failures must not close it again
                        outputStream = null;
                    }
                    responseCode = connection.getResponseCode();
                    headerFields = connection.getHeaderFields();
                    InputStream inputStream = null;
                    try {
                        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        inputStream = connection.getInputStream();
                        final byte[] buffer = new byte[1024];
                        while (true) {
                            final int read = inputStream.read(buffer);
                            if (read <= 0) {
                                break;
                            }
                            bytes.write(buffer, 0, read);
                        }
                        body = bytes.toByteArray();
                    }
                    finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                }
                catch (IOException ex) {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        }
                        catch (IOException closeError) {
                            final RuntimeLogger logger = runtime.logger;
                            AppRuntime.checkInitialized(logger);
                            logger.error.logWithArgs(RuntimeLogger.safeId(appId), "Error closing HTTP compressed POST connection output stream. appId", closeError);
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                    // A gzip failure or any IOException before a response reports status 0 with
                    // the exception attached; nothing is rethrown from this branch.
                    dispatchResult(responseCode, ex, null, headerFields);
                    return;
                }
                catch (Throwable t) {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        }
                        catch (IOException closeError) {
                            final RuntimeLogger logger = runtime.logger;
                            AppRuntime.checkInitialized(logger);
                            logger.error.logWithArgs(RuntimeLogger.safeId(appId), "Error closing HTTP compressed POST connection output stream. appId", closeError);
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                    // Non-IO throwables are reported with neither exception nor body and rethrown
                    // after cleanup.
                    dispatchResult(responseCode, null, null, headerFields);
                    throw t;
                }
                connection.disconnect();
                dispatchResult(responseCode, null, body, headerFields);
                return;
            }
        }
    }
    
    /**
     * Builds a kind 2 task that reports through dispatchResult; owner must be non-null and appId
     * goes through CacheMetadata.checkNotEmpty, but unlike the kind 1 constructor the URL gets no
     * check here.
     */
    public HttpRequestTask(final NetworkClient owner, final String appId, final URL target, final byte[] payload, final HashMap headers, final FetchCallback extra) {
        kind = 2;
        Objects.requireNonNull(owner);
        this.owner = owner;
        CacheMetadata.checkNotEmpty(appId);
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.appId = appId;
        this.headers = headers;
    }
    
    /**
     * Builds a kind 1 task; besides the non-null owner and the appId check, the target URL passes
     * CacheMetadata.checkNotNull here.
     */
    public HttpRequestTask(final ServiceComponent owner, final String appId, final URL target, final byte[] payload, final Map headers, final ResponseCallback extra) {
        kind = 1;
        Objects.requireNonNull(owner);
        this.owner = owner;
        CacheMetadata.checkNotEmpty(appId);
        CacheMetadata.checkNotNull(target);
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.appId = appId;
        this.headers = headers;
    }
    
    /**
     * Valid only for tasks whose owner is a NetworkClient, that is kind 2; it posts a
     * FetchResultTask carrying this task, the status, exception, body and headers to the client's
     * runtime worker, so the result is handled in a later step on that worker.
     */
    public void dispatchResult(final int n, final IOException ex, final byte[] array, final Map map) {
        final WorkerThread worker = ((AppRuntime)((NetworkClient)owner).runtime).worker;
        AppRuntime.checkInitialized(worker);
        worker.post(new FetchResultTask(this, n, ex, array, map));
    }
}
