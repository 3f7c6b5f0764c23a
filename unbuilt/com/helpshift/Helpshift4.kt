/*
 * Runs one of three background jobs, chosen by the constructor that built it. classId 0 applies an
 * install configuration to an HSContext; classId 1 and 2 each make one HTTP request and report how
 * it went. Every constructor fills the same six fields, whose meaning depends on classId, so run()
 * casts them back to the types its mode expects. Install mode reads the config map for logging,
 * notification, device-metadata, orientation and in-app settings, then prunes the help center
 * cache and creates an anonymous user id. The network modes open the URL, send headers and an
 * optional compressed body, and read the whole response. They then hand a result built from code,
 * error, body and headers to zzj on the scheduler taken from the client's serviceProvider, on
 * success and in both catch paths.
 */
package com.helpshift

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.tracing.Trace
import com.android.billingclient.api.zzcn
import com.google.android.gms.common.internal.zzae
import com.google.android.gms.measurement.internal.zzgq
import com.google.android.gms.measurement.internal.zzgt
import com.google.android.gms.measurement.internal.zzgv
import com.google.android.gms.measurement.internal.zzgy
import com.google.android.gms.measurement.internal.zzib
import com.google.android.gms.measurement.internal.zzlk
import com.google.android.gms.measurement.internal.zzll
import com.google.android.gms.measurement.internal.zzln
import com.google.android.gms.measurement.internal.zzpf
import com.google.firebase.messaging.Store
import com.helpshift.core.HSContext
import com.helpshift.exception.`HSUncaughtExceptionHandler$1`
import com.helpshift.log.LogCollector
import com.helpshift.notification.`HSNotificationManager$1`
import com.snowplowanalytics.core.Controller
import io.sentry.RequestDetails
import io.sentry.SentryExecutorService
import io.sentry.SentryValues
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.util.Objects
import java.util.zip.GZIPOutputStream
import kotlin.ResultKt

class `Helpshift$4` : Runnable {

    // Selects which of the merged tasks run() performs
    @JvmField
    val classId: Int
    /**
     * Holds the map that is only logged in mode 0, the zzgy client in mode 1 and the zzln client
     * in mode 2. The fields below are reused the same way. hsContext is an HSContext or the
     * request URL. domain is the domain String or the request body. application is an Application
     * or the result callback. platformId is the platform id or the appId. sanitizedConfig is the
     * config map read in mode 0, or the request headers.
     */
    @JvmField
    val config: Any?
    @JvmField
    val hsContext: Any?
    @JvmField
    val domain: Serializable?
    @JvmField
    val application: Any?
    @JvmField
    val platformId: String?
    @JvmField
    val sanitizedConfig: Map<*, *>?

    constructor(
        measurementClient: zzgy?,
        appId: String?,
        url: URL?,
        body: ByteArray?,
        headers: Map<*, *>?,
        callback: zzgv?,
    ) {
        // Mode 1 checks its inputs up front, so run() can cast config and hsContext without null
        // checks. A null client ends in a NullPointerException from Objects.requireNonNull, before
        // any field is set.
        this.classId = 1
        Objects.requireNonNull(measurementClient)
        this.config = measurementClient
        zzae.checkNotEmpty(appId)
        zzae.checkNotNull(url)
        this.hsContext = url
        // ByteArray is Serializable, so the request body fits the shared domain field. run() casts
        // it back to ByteArray?, and null means no body is sent.
        this.domain = body as Serializable?
        this.application = callback
        this.platformId = appId
        this.sanitizedConfig = headers
    }

    constructor(
        measurementClient: zzln?,
        appId: String?,
        url: URL?,
        body: ByteArray?,
        headers: HashMap<*, *>?,
        callback: zzlk?,
    ) {
        // Mode 2 takes the zzln client and zzlk callback. Here url passes no check in the
        // constructor; a null one fails later when run() casts it to URL.
        this.classId = 2
        Objects.requireNonNull(measurementClient)
        this.config = measurementClient
        zzae.checkNotEmpty(appId)
        this.hsContext = url
        this.domain = body as Serializable?
        this.application = callback
        this.platformId = appId
        this.sanitizedConfig = headers
    }

    /**
     * Install mode stores its arguments unchanged. All validation and parsing happens in run(), on
     * whatever thread executes this Runnable.
     */
    constructor(
        hsContext: HSContext?,
        platformId: String?,
        domain: String?,
        application: Application?,
        sanitizedConfig: HashMap<*, *>?,
        config: HashMap<*, *>?,
    ) {
        this.classId = 0
        this.hsContext = hsContext
        this.platformId = platformId
        this.domain = domain
        this.application = application
        this.sanitizedConfig = sanitizedConfig
        this.config = config
    }

    /**
     * Dispatches on classId. Only the three constructors set it, to 0, 1 or 2, so the else branch
     * serves mode 2.
     */
    override fun run() {
        when (classId) {
            0 -> {
                val hsContext = this.hsContext as HSContext
                val config = sanitizedConfig as HashMap<String, Any?>
                val configManager = hsContext.configManager
                val persistentStorage = hsContext.persistentStorage
                val sdkPassedDomain = domain as String
                // Splits at the first dot only. For example, "support.example.com" gives domain
                // "support" and host "example.com". A domain with no dot yields a single element,
                // so reading index 1 throws ArrayIndexOutOfBoundsException before anything else is
                // configured.
                val domainAndHostSplit = sdkPassedDomain.split("\\.".toRegex(), limit = 2).toTypedArray()
                (configManager.persistentStorage as SentryValues)
                    .putString("domain", domainAndHostSplit[0])
                (configManager.persistentStorage as SentryValues)
                    .putString("host", domainAndHostSplit[1])
                (configManager.persistentStorage as SentryValues).putString("platform_id", platformId)
                val app = application as Application
                // The infix and binds tighter than !=, so this tests (flags and FLAG_DEBUGGABLE)
                // != 0, which is true only for a debuggable build.
                val isDebuggable = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
                val enableLoggingValue = config["enableLogging"]
                // Logging is on only when the map holds a real Boolean true. A missing key, null,
                // or the String "true" all give false.
                val enableLogging = enableLoggingValue is Boolean && enableLoggingValue
                hsContext.isSDKLoggingEnabled = enableLogging
                val loggerInstance = zzcn(isDebuggable, enableLogging)
                // The log collector, crash handler and notification task are set up only when the
                // app is debuggable and logging was requested. In every other case the logger from
                // zzcn is installed without a collector.
                if (isDebuggable && enableLogging) {
                    loggerInstance.zzb = LogCollector(
                        app, System.currentTimeMillis().toString() + "",
                        Looper.getMainLooper().thread.id
                    )

                    // Set up uncaught exception handler
                    val defaultUncaughtExceptionHandler =
                        Thread.getDefaultUncaughtExceptionHandler()
                    // The handler being replaced is passed into the new one, so only this one
                    // handler is registered as the process default.
                    Thread.setDefaultUncaughtExceptionHandler(
                        `HSUncaughtExceptionHandler$1`(
                            defaultUncaughtExceptionHandler
                        )
                    )

                    val notificationManager = hsContext.notificationManager
                    (notificationManager.profileSampleRate as SentryExecutorService).runOnUIThread(
                        `HSNotificationManager$1`(
                            notificationManager, 1
                        )
                    )
                }
                // The logger is installed before Trace.d, so the install message already goes
                // through it. The map printed is the config field, while every lookup below reads
                // sanitizedConfig.
                Trace.logger = loggerInstance
                Trace.d(
                    "Helpshift",
                    "Install called: Domain : " + sdkPassedDomain + ", Config: " + (this.config as HashMap<*, *>?) +
                            " SDK X Version: 10.2.0", null
                )

                // Save these variables to the hsStorage
                val notificationManager = hsContext.notificationManager
                val packageName = app.packageName

                // If notification channel id is set by the user then use it
                val notificationChannelId: Any? = config["notificationChannelId"]
                // The channel id is saved only when it is a String. Any other type writes nothing.
                if (notificationChannelId is String) {
                    (notificationManager.sampleRate as SentryValues).putString(
                        "notificationChannelId",
                        notificationChannelId
                    )
                }
                val notificationSound: Any? = config["notificationSoundId"]
                // putInt takes the value first and the key second here. An Int is stored as given.
                // A String is treated as a raw resource name in the app's package, and
                // getIdentifier returns 0 when no such resource exists, so 0 is then stored.
                if (notificationSound is Int) {
                    (notificationManager.sampleRate as SentryValues).putInt(
                        notificationSound,
                        "notificationSoundId"
                    )
                } else if (notificationSound is String) {
                    val resId = app.resources.getIdentifier(notificationSound, "raw", packageName)
                    (notificationManager.sampleRate as SentryValues).putInt(
                        resId,
                        "notificationSoundId"
                    )
                }
                val smallIcon: Any? = config["notificationIcon"]
                // Same rule as the sound: an Int is stored directly, and a String is looked up as
                // a drawable name. For example, "ic_stat" resolves to that drawable's id, or to 0
                // if the app has none by that name.
                if (smallIcon is Int) {
                    (notificationManager.sampleRate as SentryValues).putInt(
                        smallIcon,
                        "notificationIcon"
                    )
                } else if (smallIcon is String) {
                    val resId = app.resources.getIdentifier(smallIcon, "drawable", packageName)
                    (notificationManager.sampleRate as SentryValues).putInt(
                        resId,
                        "notificationIcon"
                    )
                }
                val largeIcon: Any? = config["notificationLargeIcon"]
                // The large icon follows the same Int-or-drawable-name rule as the small icon.
                // Values of other types leave the key unwritten.
                if (largeIcon is Int) {
                    (notificationManager.sampleRate as SentryValues).putInt(
                        largeIcon,
                        "notificationLargeIcon"
                    )
                } else if (largeIcon is String) {
                    val resId = app.resources.getIdentifier(largeIcon, "drawable", packageName)
                    (notificationManager.sampleRate as SentryValues).putInt(
                        resId,
                        "notificationLargeIcon"
                    )
                }
                val analyticsEventsManager = hsContext.analyticsManager
                // reqParams and deviceMetaData are maps owned by the analytics manager. They are
                // filled in place here rather than copied.
                val reqParams =
                    analyticsEventsManager.dummyRunnable as HashMap<String, Any?>
                val deviceMetaData =
                    analyticsEventsManager.options as HashMap<String, Any?>
                val requestDetails =
                    analyticsEventsManager.lock as RequestDetails
                deviceMetaData["v"] = "10.2.0"
                deviceMetaData["dm"] = Build.MODEL
                deviceMetaData["ln"] = requestDetails.language
                deviceMetaData["av"] = requestDetails.appVersion
                deviceMetaData["os"] = Build.VERSION.RELEASE
                val sdkType = config["sdkType"]
                // An absent, non-String or empty sdkType falls back to "androidx", so "s" is
                // always present in the metadata.
                if (sdkType is String && ResultKt.isNotEmpty(sdkType)) {
                    deviceMetaData["s"] = sdkType
                } else {
                    deviceMetaData["s"] = "androidx"
                }
                val deviceLanguage = ((analyticsEventsManager.executorService as SentryValues).values as Store)
                    .getString("language")
                // dln is added only when a language was stored earlier. When that is empty, the
                // key is not written.
                if (ResultKt.isNotEmpty(deviceLanguage)) {
                    deviceMetaData["dln"] = deviceLanguage
                }

                val pluginVersion = config["pluginVersion"]
                if (pluginVersion is String && ResultKt.isNotEmpty(pluginVersion)) {
                    deviceMetaData["pv"] = pluginVersion
                }
                val runtimeVersion = config["runtimeVersion"]
                if (runtimeVersion is String && ResultKt.isNotEmpty(runtimeVersion)) {
                    deviceMetaData["rv"] = runtimeVersion
                }
                // Joins the kernel version and the build fingerprint with a colon, in the form
                // "<os.version>:<fingerprint>". It goes only into reqParams.
                val osVersion = System.getProperty("os.version") + ":" + Build.FINGERPRINT
                // Copying the metadata first and then adding rs and cc means those two keys live
                // only in reqParams, not in deviceMetaData.
                reqParams.putAll(deviceMetaData)
                reqParams["rs"] = osVersion
                var simCountryIso: String? = ""
                // The TelephonyManager comes from the Context held in requestDetails.url. Without
                // one, simCountryIso stays empty and cc is not set.
                val tm = (requestDetails.url as Context).getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                if (tm != null) {
                    simCountryIso = tm.simCountryIso
                }
                if (ResultKt.isNotEmpty(simCountryIso)) {
                    reqParams["cc"] = simCountryIso
                }
                val enableInAppNotificationValue = config["enableInAppNotification"]
                // The in-app notification setting defaults to true unless the map holds an
                // explicit Boolean.
                val enableInAppNotification =
                    if (enableInAppNotificationValue is Boolean) enableInAppNotificationValue else true
                val editor = (persistentStorage.values as Store).store.edit()
                editor.putBoolean("enable_inapp_notificaiton", enableInAppNotification)
                // commit() returns false when the write fails. It is retried once, and the second
                // result is ignored.
                if (!editor.commit()) {
                    editor.commit()
                }
                val screenOrientation = config["screenOrientation"]
                // A non-Int or missing orientation is stored as -1.
                persistentStorage.putInt(
                    if (screenOrientation is Int) screenOrientation else -1,
                    "screenOrientation"
                )
                // The eviction manager is created once and kept on the HSContext, so later
                // installs reuse it. Its third argument is the cache directory path that the
                // pruning below builds on.
                if (hsContext.helpcenterCacheEvictionManager == null) {
                    hsContext.helpcenterCacheEvictionManager =
                        RequestDetails(
                            1,
                            persistentStorage,
                            hsContext.context.cacheDir.absolutePath
                        )
                }
                val helpcenterCacheEvictionManager = hsContext.helpcenterCacheEvictionManager
                val evictionStorage = helpcenterCacheEvictionManager.url as SentryValues
                val currentTimeMillis = System.currentTimeMillis()
                val lastEvictionTime =
                    (evictionStorage.values as Store).getLong("last_helpcenter_cache_eviction_time")
                // Help center cache files older than 30 days are evicted, at most once every 7 days
                if (lastEvictionTime == 0L) {
                    val evictionEditor = (evictionStorage.values as Store).store.edit()
                    evictionEditor.putLong("last_helpcenter_cache_eviction_time", currentTimeMillis)
                    if (!evictionEditor.commit()) {
                        evictionEditor.commit()
                    }
                } else if (currentTimeMillis - lastEvictionTime >= 604800000L) {
                    val evictionEditor = (evictionStorage.values as Store).store.edit()
                    evictionEditor.putLong("last_helpcenter_cache_eviction_time", currentTimeMillis)
                    if (!evictionEditor.commit()) {
                        evictionEditor.commit()
                    }
                    val separator = File.separator
                    val helpcenterCachePath = (helpcenterCacheEvictionManager.headers as String?) +
                            separator + "helpshift" + separator + "resource_cache" + separator + "helpcenter"
                    // listFiles() returns null when the folder does not exist or cannot be read.
                    // In that case nothing is deleted, though the eviction time has already been
                    // updated.
                    val files = File(helpcenterCachePath).listFiles()
                    if (files != null && files.size != 0) {
                        for (file in files) {
                            val lastModified = file.lastModified()
                            // A lastModified of 0 means the time is unknown, and such entries are
                            // kept. Only the direct entries of the folder are checked, and
                            // File.delete removes a directory only if it is empty.
                            if (lastModified != 0L && currentTimeMillis - lastModified > 2592000000L) {
                                file.delete()
                            }
                        }
                    }
                }
                // The anonymous user id is created last, after all settings above are stored.
                hsContext.userManager.generateAndSaveAnonymousUserIdIfNeeded()
            }

            1 -> {
                val client = config as zzgy
                val serviceProvider = client.serviceProvider as zzib
                val scheduler = serviceProvider.zzi
                // The scheduler is taken from the client's serviceProvider and passed to zzP
                // before zzaX is called on it. The request starts only after both calls return.
                zzib.zzP(scheduler)
                scheduler.zzaX()
                // responseCode stays 0 if the request fails before a status line is read.
                // headerFields stays null in the same case.
                var responseCode = 0
                var outputStream: OutputStream? = null
                var headerFields: Map<String, List<String>>? = null
                var connection: HttpURLConnection? = null
                val responseBody = try {
                    val urlConnection = (hsContext as URL).openConnection()
                    // A URL with a non-HTTP scheme produces no HttpURLConnection. The IOException
                    // thrown here goes to the IOException handler below, which reports code 0.
                    if (urlConnection !is HttpURLConnection) {
                        throw IOException("Failed to obtain HTTP connection")
                    }
                    connection = urlConnection
                    connection.setDefaultUseCaches(false)
                    // The connect timeout is 60 s and the read timeout 61 s. Redirects are not
                    // followed, so a 3xx status comes back as responseCode.
                    connection.connectTimeout = 60000
                    connection.readTimeout = 61000
                    connection.instanceFollowRedirects = false
                    connection.doInput = true
                    // Each header key and value is cast to String. A non-String entry throws
                    // ClassCastException, which takes the Throwable path: a result is reported
                    // with no error, and the exception is rethrown.
                    if (sanitizedConfig != null) {
                        for ((key, value) in sanitizedConfig) {
                            connection.addRequestProperty(key as String?, value as String?)
                        }
                    }
                    val body = domain as ByteArray?
                    if (body != null) {
                        val compressor = client.zzg.zzi
                        zzpf.zzaS(compressor)
                        // The body goes through compressor.zzv, and the length logged, sent and
                        // streamed is that of the returned array, not of the original body.
                        val compressed = compressor.zzv(body)
                        val logger = serviceProvider.zzh
                        zzib.zzP(logger)
                        val length = compressed.size
                        logger.zzl.zzb(length, "Uploading data. size")
                        connection.doOutput = true
                        connection.addRequestProperty("Content-Encoding", "gzip")
                        // Fixed-length streaming must be set before connect(), and the bytes
                        // written must match length exactly.
                        connection.setFixedLengthStreamingMode(length)
                        connection.connect()
                        val requestStream = connection.outputStream
                        outputStream = requestStream
                        requestStream.write(compressed)
                        requestStream.close()
                        // Only a stream whose write or close failed is closed again below
                        outputStream = null
                    }
                    responseCode = connection.responseCode
                    headerFields = connection.headerFields
                    var inputStream: InputStream? = null
                    try {
                        val buffer = ByteArrayOutputStream()
                        // HttpURLConnection throws an IOException from inputStream for error
                        // statuses. For a 404, the IOException handler reports code 404 with the
                        // headers already read, the exception, and a null body.
                        val responseStream = connection.inputStream
                        inputStream = responseStream
                        val chunk = ByteArray(1024)
                        while (true) {
                            val read = responseStream.read(chunk)
                            // read returns -1 at end of stream. With a 1024-byte buffer it never
                            // returns 0, so the loop ends only at end of stream.
                            if (read <= 0) {
                                break
                            }
                            buffer.write(chunk, 0, read)
                        }
                        buffer.toByteArray()
                    } finally {
                        inputStream?.close()
                    }
                } catch (e: IOException) {
                    // outputStream is non-null here only when writing or closing the request
                    // stream failed. A failure to close it is logged against the appId, and the
                    // result is still delivered.
                    if (outputStream != null) {
                        try {
                            outputStream.close()
                        } catch (closeError: IOException) {
                            val logger = serviceProvider.zzh
                            zzib.zzP(logger)
                            logger.zzd.zzc(
                                zzgt.zzl(platformId),
                                "Error closing HTTP compressed POST connection output stream. appId", closeError
                            )
                        }
                    }
                    connection?.disconnect()
                    val resultScheduler = serviceProvider.zzi
                    zzib.zzP(resultScheduler)
                    // The result carries the IOException and a null body. run() then returns
                    // normally, so the failure is reported only through this result.
                    resultScheduler.zzj(zzgq(platformId, application as zzgv?, responseCode, e, null, headerFields))
                    return
                } catch (e: Throwable) {
                    if (outputStream != null) {
                        try {
                            outputStream.close()
                        } catch (closeError: IOException) {
                            val logger = serviceProvider.zzh
                            zzib.zzP(logger)
                            logger.zzd.zzc(
                                zzgt.zzl(platformId),
                                "Error closing HTTP compressed POST connection output stream. appId", closeError
                            )
                        }
                    }
                    connection?.disconnect()
                    val resultScheduler = serviceProvider.zzi
                    zzib.zzP(resultScheduler)
                    resultScheduler.zzj(zzgq(platformId, application as zzgv?, responseCode, null, null, headerFields))
                    throw e
                }
                // Success path: the connection is released, then the full response bytes are
                // delivered with code and headers.
                connection?.disconnect()
                val resultScheduler = serviceProvider.zzi
                zzib.zzP(resultScheduler)
                resultScheduler.zzj(zzgq(platformId, application as zzgv?, responseCode, null, responseBody, headerFields))
            }

            else -> {
                val controller: Controller = config as zzln
                val serviceProvider = controller.serviceProvider as zzib
                val scheduler = serviceProvider.zzi
                zzib.zzP(scheduler)
                // Mode 2 prepares the scheduler in the same way as mode 1 before opening the
                // connection.
                scheduler.zzaX()
                var responseCode = 0
                var outputStream: OutputStream? = null
                var headerFields: Map<String, List<String>>? = null
                var connection: HttpURLConnection? = null
                val responseBody = try {
                    val urlConnection = (hsContext as URL).openConnection()
                    if (urlConnection !is HttpURLConnection) {
                        throw IOException("Failed to obtain HTTP connection")
                    }
                    connection = urlConnection
                    connection.setDefaultUseCaches(false)
                    connection.connectTimeout = 60000
                    connection.readTimeout = 61000
                    connection.instanceFollowRedirects = false
                    connection.doInput = true
                    if (sanitizedConfig != null) {
                        for ((key, value) in sanitizedConfig) {
                            connection.addRequestProperty(key as String?, value as String?)
                        }
                    }
                    val body = domain as ByteArray?
                    if (body != null) {
                        // The body is gzipped locally. The GZIPOutputStream must be closed before
                        // toByteArray() so that its trailer is flushed into byteStream.
                        val compressed = try {
                            val byteStream = ByteArrayOutputStream()
                            val gzipStream: OutputStream = GZIPOutputStream(byteStream)
                            gzipStream.write(body)
                            gzipStream.close()
                            byteStream.close()
                            byteStream.toByteArray()
                        } catch (gzipError: IOException) {
                            val logger = serviceProvider.zzh
                            zzib.zzP(logger)
                            logger.zzd.zzb(gzipError, "Failed to gzip post request content")
                            // The gzip failure is logged and rethrown. It then reaches the outer
                            // IOException handler, which reports code 0 with this exception.
                            throw gzipError
                        }
                        val logger = serviceProvider.zzh
                        zzib.zzP(logger)
                        val length = compressed.size
                        logger.zzl.zzb(length, "Uploading data. size")
                        connection.doOutput = true
                        connection.addRequestProperty("Content-Encoding", "gzip")
                        connection.setFixedLengthStreamingMode(length)
                        connection.connect()
                        val requestStream = connection.outputStream
                        outputStream = requestStream
                        requestStream.write(compressed)
                        requestStream.close()
                        // Only a stream whose write or close failed is closed again below
                        outputStream = null
                    }
                    // Status and headers are captured before the body is read, so an error status
                    // still reaches deliverResult.
                    responseCode = connection.responseCode
                    headerFields = connection.headerFields
                    var inputStream: InputStream? = null
                    try {
                        val buffer = ByteArrayOutputStream()
                        val responseStream = connection.inputStream
                        inputStream = responseStream
                        val chunk = ByteArray(1024)
                        while (true) {
                            val read = responseStream.read(chunk)
                            if (read <= 0) {
                                break
                            }
                            buffer.write(chunk, 0, read)
                        }
                        buffer.toByteArray()
                    } finally {
                        inputStream?.close()
                    }
                } catch (e: IOException) {
                    // As in mode 1, only a request stream left open by a failed write or close is
                    // closed here, and a failure to close it is only logged.
                    if (outputStream != null) {
                        try {
                            outputStream.close()
                        } catch (closeError: IOException) {
                            val logger = serviceProvider.zzh
                            zzib.zzP(logger)
                            logger.zzd.zzc(
                                zzgt.zzl(platformId),
                                "Error closing HTTP compressed POST connection output stream. appId", closeError
                            )
                        }
                    }
                    connection?.disconnect()
                    // The IOException is delivered with a null body, and run() returns normally.
                    deliverResult(responseCode, e, null, headerFields)
                    return
                } catch (e: Throwable) {
                    if (outputStream != null) {
                        try {
                            outputStream.close()
                        } catch (closeError: IOException) {
                            val logger = serviceProvider.zzh
                            zzib.zzP(logger)
                            logger.zzd.zzc(
                                zzgt.zzl(platformId),
                                "Error closing HTTP compressed POST connection output stream. appId", closeError
                            )
                        }
                    }
                    connection?.disconnect()
                    // A non-IO Throwable is delivered with no error or body, then rethrown to the
                    // caller of run().
                    deliverResult(responseCode, null, null, headerFields)
                    throw e
                }
                connection?.disconnect()
                // On success the buffered response and headers go out through deliverResult, after
                // the connection is released.
                deliverResult(responseCode, null, responseBody, headerFields)
            }
        }
    }

    /**
     * Valid only for mode 2, since it casts config to zzln; mode 1 builds its zzgq result inline
     * instead. The zzll result receives this Runnable, so its fields stay reachable alongside
     * code, error, body and headers.
     */
    fun deliverResult(
        responseCode: Int,
        error: IOException?,
        body: ByteArray?,
        headers: Map<String, List<String>>?
    ) {
        val scheduler = ((config as zzln).serviceProvider as zzib).zzi
        zzib.zzP(scheduler)
        scheduler.zzj(zzll(this, responseCode, error, body, headers))
    }

}
