/*
 * Answers a Flutter method channel with facts about the app and device, and reports and requests
 * the push notification permission. onAttachedToEngine stores the context and content resolver and
 * opens the channel, and onAttachedToActivity keeps the Activity and registers this object for its
 * Application's lifecycle callbacks. A permission request parks its reply in pendingResult, starts
 * the system request, and is answered with queryPermissionStatus on the next resume of that same
 * Activity. Detaching from the engine or the Activity fails any parked reply with an error and
 * clears it.
 */
package unnamed

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Surface
import android.view.WindowManager
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.TimeZone

class PushNotificationsPermissionPlugin :
    FlutterPlugin,
    MethodChannel.MethodCallHandler,
    ActivityAware,
    Application.ActivityLifecycleCallbacks {

    /**
     * The lateinit fields are set in onAttachedToEngine, and every handler that reads them runs
     * only after the channel handler is set there.
     */
    lateinit var channel: MethodChannel
    lateinit var applicationContext: Context
    lateinit var contentResolver: ContentResolver
    /**
     * Cached ANDROID_ID; it is read lazily on the first getDeviceId call and reused afterwards.
     */
    var deviceId: String? = null

    /**
     * The currently attached Activity, or null between detach and reattach; rotation, opening
     * settings and requesting the permission all need it.
     */
    var activity: Activity? = null
    /**
     * At most one unanswered permission request reply; a non-null value means a request is in
     * flight, and each path that answers or fails it sets it back to null.
     */
    var pendingResult: MethodChannel.Result? = null

    /**
     * Synchronously computes the current push notification permission/enable state:
     * 2 when notifications may be shown, 1 when they are denied, 0 when the
     * POST_NOTIFICATIONS permission can still be requested.
     */
    fun queryPermissionStatus(): Int {
        // The enabled flag is read first because both the pre-13 and the 13+ branches combine it
        // with other facts.
        val notificationsEnabled =
            NotificationChecker(applicationContext).notificationManager.areNotificationsEnabled()

        // Below Android 13 (TIRAMISU) there is no runtime notification permission; only the
        // system-wide notification setting counts.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return if (notificationsEnabled) {
                2
            } else {
                1
            }
        }

        // On API 33 and above the runtime grant is checked separately from the enabled flag, since
        // either one alone can block notifications.
        val runtimePermissionGranted = ContextPermissionChecker.checkSelfPermission(
            applicationContext,
            android.Manifest.permission.POST_NOTIFICATIONS,
        ) == PackageManager.PERMISSION_GRANTED

        // For example, if the permission is granted but notifications are switched off in
        // settings, the second branch returns 1, not 2.
        return when {
            runtimePermissionGranted && notificationsEnabled -> 2

            runtimePermissionGranted -> 1

            else -> {
                // A local copy lets the mutable property be smart-cast; with no Activity attached
                // the rationale cannot be asked, so the result falls to 0.
                val activity = activity
                if (activity != null &&
                    PermissionRequester.shouldShowRequestPermissionRationale(
                        activity,
                        android.Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    1
                } else {
                    0
                }
            }
        }
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        applicationContext = binding.applicationContext
        contentResolver = binding.applicationContext.contentResolver
        // The Dart side must open a channel with this exact name, or its calls never reach
        // onMethodCall.
        channel = MethodChannel(
            binding.binaryMessenger,
            "com.sellerex.social.SocialPlugin.platform_interface"
        )
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Any request still waiting for a resume is failed here, because no resume callback can
        // answer it after detach.
        pendingResult?.error(
            "PushNotificationsPermission",
            "Plugin detached before the push notifications permission request completed.",
            null
        )
        pendingResult = null
        channel.setMethodCallHandler(null)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        val activity = binding.activity
        this.activity = activity
        // These callbacks feed onActivityResumed; onDetachedFromActivity unregisters them again,
        // so each attach is paired with one removal.
        activity?.application?.registerActivityLifecycleCallbacks(this)
    }

    override fun onDetachedFromActivityForConfigChanges() {
        // A configuration change takes the full detach path, so a parked permission reply is
        // failed with an error and the callbacks are unregistered until reattach re-registers
        // them.
        onDetachedFromActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivity() {
        activity?.application?.unregisterActivityLifecycleCallbacks(this)
        pendingResult?.error(
            "PushNotificationsPermission",
            "Activity detached before the push notifications permission request completed.",
            null
        )
        pendingResult = null
        activity = null
    }

    // region Activity Lifecycle Callbacks
    // Once the system permission dialog is dismissed the Activity returns to RESUMED, so the
    // first RESUMED (of our Activity) after the request is treated as its completion.
    override fun onActivityResumed(activity: Activity) {
        // Resumes of other Activities in the same Application are ignored.
        if (activity == this.activity) {
            val result = pendingResult
            // The field is cleared before replying, so a later resume cannot answer the same reply
            // a second time.
            pendingResult = null
            result?.success(queryPermissionStatus())
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
    // endregion

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getBundleIdentifier" -> {
                result.success(applicationContext.packageName)
            }
            "getAppVersion" -> {
                val version = try {
                    val packageInfo = applicationContext.packageManager.getPackageInfo(
                        applicationContext.packageName,
                        0
                    )
                    val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        packageInfo.longVersionCode
                    } else {
                        @Suppress("DEPRECATION")
                        packageInfo.versionCode.toLong()
                    }
                    "${packageInfo.versionName}.$versionCode"
                } catch (e: Exception) {
                    "?.?.?"
                }
                result.success(version)
            }

            "getAppName" -> {
                val applicationInfo = applicationContext.applicationInfo
                val name = applicationInfo.loadLabel(applicationContext.packageManager).toString()
                result.success(name)
            }
            "getDeviceId" -> {
                // If the read returns null, the next call tries again because the cache is still
                // null.
                if (deviceId == null) {
                    deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                }
                result.success(deviceId)
            }
            "getDeviceModel" -> {
                result.success(Build.MODEL)
            }
            "getSystemNameAndVersion" -> {
                result.success("Android ${Build.VERSION.RELEASE}")
            }
            "getOSCountry" -> {
                // Uses the first locale in the configuration's locale list.
                val locale = applicationContext.resources.configuration.locales[0]
                result.success(locale.country.toString())
            }
            "getTimeZone" -> {
                result.success(TimeZone.getDefault().id)
            }
            "getUiOrientation" -> {
                // Stays 0 when no Activity is attached or the rotation is not one of the four
                // known values.
                var orientation = 0
                activity?.let {
                    val rotation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        it.display!!.rotation
                    } else {
                        @Suppress("DEPRECATION")
                        val windowManager =
                            it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        @Suppress("DEPRECATION")
                        windowManager.defaultDisplay.rotation
                    }
                    // For example, a display rotated by 90 degrees is reported as 4 and one upside
                    // down as 2.
                    orientation = when (rotation) {
                        Surface.ROTATION_0 -> 1
                        Surface.ROTATION_90 -> 4
                        Surface.ROTATION_180 -> 2
                        Surface.ROTATION_270 -> 3
                        else -> 0
                    }
                }
                result.success(orientation)
            }
            "getTotalDeviceMemoryMb" -> {
                try {
                    val activityManager =
                        applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val memoryInfo = ActivityManager.MemoryInfo()
                    // For example, a totalMem of 4294967296 bytes divided by 1048576 gives 4096.
                    activityManager.getMemoryInfo(memoryInfo)
                    // memoryInfo.totalMem is in bytes. Convert it to megabytes.
                    result.success(memoryInfo.totalMem / 1048576L)
                } catch (e: Exception) {
                    // Any failure is answered with null, so the Dart side gets a reply instead of
                    // an error.
                    result.success(null)
                }
            }
            "openAppSettings" -> {
                // With no Activity, nothing is opened, but the call still succeeds with null.
                activity?.let {
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", it.packageName, null)
                    )
                    it.startActivity(intent)
                }

                result.success(null)
            }
            "getPushNotificationsPermissionStatus" -> {
                result.success(queryPermissionStatus())
            }
            "requestPushNotificationsPermission" -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    // No runtime permission to request below API 33; resolve with the current status.
                    result.success(queryPermissionStatus())
                    return
                }

                val activity = activity
                if (activity == null) {
                    result.error(
                        "PushNotificationsPermission",
                        "Unable to request push notifications permission without an active Activity.",
                        null
                    )
                    return
                }

                // Only status 0 leads to a system dialog; a status of 1 or 2 is answered at once,
                // even while another request is pending.
                val currentStatus = queryPermissionStatus()
                if (currentStatus != 0) {
                    result.success(currentStatus)
                    return
                }

                // A second request while one is parked gets an error rather than replacing the
                // first reply, which would otherwise never be answered.
                if (pendingResult != null) {
                    result.error(
                        "PushNotificationsPermissionRequestOngoing",
                        "Another push notifications permission request is already in progress.",
                        null
                    )
                    return
                }

                // Completed in onActivityResumed once the permission dialog is dismissed.
                pendingResult = result
                // The request code is fixed at 0; the reply is produced by onActivityResumed, not
                // by a permission result callback.
                PermissionRequester.requestPermissions(
                    activity,
                    arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                    0
                )
            }

            else -> {
                // Any method name not listed above gets the channel's not-implemented reply.
                result.notImplemented()
            }
        }
    }
}
