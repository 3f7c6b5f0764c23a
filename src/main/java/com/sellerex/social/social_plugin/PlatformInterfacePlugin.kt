/*
 * Answers calls from the Flutter side on one method channel with app and device details, and runs
 * the notification permission request. onAttachedToEngine stores the application context and
 * registers this handler, and onMethodCall picks a branch by method name, each replying through
 * its Result or, for a permission request, holding it. Attaching to an activity keeps a reference
 * to it and registers lifecycle callbacks on its application. A held request is answered in
 * onActivityResumed, or failed with an error when the activity or engine detaches.
 */
package com.sellerex.social.social_plugin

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
import android.view.WindowManager

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.util.TimeZone

import zap.StringLookup

@Suppress("SpellCheckingInspection", "PrivateApi")
class PlatformInterfacePlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware, Application.ActivityLifecycleCallbacks {
    lateinit var channel: MethodChannel
    lateinit var applicationContext: Context
    lateinit var contentResolver: ContentResolver
    var activity: Activity? = null
    /**
     * Result of the permission request now in flight. At most one is held, because a second
     * request gets an error while this is set. It is cleared before it is answered, or failed on
     * detach.
     */
    var requestedPushNotificationsPermission: MethodChannel.Result? = null
    /**
     * Filled on the first lookup only; if the lookup gives null, nothing is cached and the next
     * call looks it up again.
     */
    var androidId: String? = null

    /**
     * Must run before onMethodCall, because the lateinit context, resolver and channel used there
     * are set here.
     */
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        applicationContext = binding.applicationContext
        contentResolver = binding.applicationContext.contentResolver
        channel = MethodChannel(binding.binaryMessenger, StringLookup.get(237))
        channel.setMethodCallHandler(this)
    }

    /**
     * Fails any held permission request so its caller still gets a reply, then stops routing calls
     * to this handler.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        requestedPushNotificationsPermission?.error(StringLookup.get(240), StringLookup.get(241), null)
        requestedPushNotificationsPermission = null
        channel.setMethodCallHandler(null)
    }

    /**
     * Every matching branch replies once and returns, except the permission request, which may
     * hold its Result for later. Only a name that matches no branch reaches notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {

            StringLookup.get(245) -> {
                result.success(applicationContext.packageName)
                return
            }

            StringLookup.get(261) -> {
                val label = applicationContext.applicationInfo.loadLabel(applicationContext.packageManager)
                result.success(label.toString())
                return
            }

            StringLookup.get(247) -> {
                val context = applicationContext
                try {
                    // Flags 0 ask for no extra package data. A lookup failure is caught below and
                    // answered with a fixed looked-up string.
                    val build = context.packageManager.getPackageInfo(
                        context.packageName,
                        0
                    )
                    // Uses the long version code from API 28 and the older int field before that.
                    // The reply is versionName, a looked-up separator, then this number.
                    val buildNumber = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                        build.longVersionCode
                    else
                        build.versionCode.toLong()
                    result.success(build.versionName + StringLookup.get(248) + buildNumber)
                } catch (ignored: Exception) {
                    result.success(StringLookup.get(249))
                }
                return
            }

            StringLookup.get(244) -> {
                result.success(Build.MODEL)
                return
            }

            StringLookup.get(262) -> {
                result.success(StringLookup.get(263) + Build.VERSION.RELEASE)
                return
            }

            StringLookup.get(250) -> {
                try {
                    val activityManager = applicationContext.getSystemService(StringLookup.get(251)) as ActivityManager
                    val memoryInfo = ActivityManager.MemoryInfo()
                    activityManager.getMemoryInfo(memoryInfo)
                    // Converts bytes to mebibytes by integer division, so 4294967296 bytes gives
                    // 4096. Any exception replies null.
                    result.success(memoryInfo.totalMem / (1024L * 1024L))
                } catch (ignored: Exception) {
                    result.success(null)
                }
                return
            }

            StringLookup.get(264) -> {
                result.success(TimeZone.getDefault().id)
                return
            }

            StringLookup.get(270) -> {
                // Takes only the first locale in the configuration's list; its country may be an
                // empty string.
                val locale = applicationContext.resources.configuration.locales[0]
                result.success(locale.country.toString())
                return
            }

            StringLookup.get(267) -> {
                if (androidId == null) {
                    androidId = Settings.Secure.getString(contentResolver, StringLookup.get(268))
                }
                result.success(androidId)
                return
            }

            StringLookup.get(265) -> {
                @Suppress("DEPRECATION")
                var rotation = activity?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        it.display!!.rotation
                    } else {
                        val windowManager = it.getSystemService(StringLookup.get(266)) as WindowManager
                        windowManager.defaultDisplay.rotation
                    }
                } ?: -1
                // Maps the display rotation to the orientation code sent over the channel; 0 when unknown.
                rotation = when (rotation) {
                    // For example, a rotation of 1 replies 4, and -1 replies 0.
                    0 -> 1
                    1 -> 4
                    2 -> 2
                    3 -> 3
                    else -> 0
                }
                result.success(rotation)
                return
            }

            StringLookup.get(258) -> {
                // Starts an intent built from a looked-up action and a URI of this package name.
                // Without an activity nothing starts, yet the call still replies null.
                activity?.also {
                    val uri = Uri.fromParts(StringLookup.get(259), it.packageName, null)
                    it.startActivity(Intent(StringLookup.get(260), uri))
                }
                result.success(null)
                return
            }

            StringLookup.get(246) -> {
                result.success(getPushNotificationsPermissionStatusValue())
                return
            }

            StringLookup.get(252) -> {
                // Local copy so the null check below can smart-cast it.
                val activity = this.activity

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    // No runtime permission to request before Android 13.
                    result.success(getPushNotificationsPermissionStatusValue())
                    return
                }

                if (activity == null) {
                    result.error(
                        StringLookup.get(253),
                        StringLookup.get(254),
                        null
                    )
                    return
                }

                // Only status 0 goes on to the system request; 1 or 2 is returned as is.
                val currentValue = getPushNotificationsPermissionStatusValue()
                if (currentValue != 0) {
                    // The status is already determined, so it is returned directly.
                    result.success(currentValue)
                    return
                }

                // Refuses overlapping requests, because only one Result can be held and answered
                // on resume.
                if (requestedPushNotificationsPermission != null) {
                    result.error(
                        StringLookup.get(255),
                        StringLookup.get(256),
                        null
                    )
                    return
                }

                // The request code is not read anywhere; the answer comes from the status check
                // made when the activity resumes.
                requestedPushNotificationsPermission = result
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(StringLookup.get(257)),
                    0
                )
                // The value will be received in onActivityResumed then.
                return
            }
        }
        result.notImplemented()
    }

    /**
     * Gives 2 when notifications can be shown, 1 when they cannot, and 0 when the user has not yet
     * decided. Before Android 13 only the notifications-enabled setting counts. From 13, a granted
     * permission with notifications switched off still gives 1.
     */
    fun getPushNotificationsPermissionStatusValue(): Int {
        val isNotificationsEnabled = NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return if (isNotificationsEnabled) 2 else 1
        }

        // Starting from Android 13 the notification permission has to be granted at runtime.
        val permission = StringLookup.get(236)
        val isGranted = ContextCompat.checkSelfPermission(applicationContext, permission) == PackageManager.PERMISSION_GRANTED
        return when {
            isGranted && isNotificationsEnabled -> 2
            // Not granted and no rationale to show gives 0. A missing activity makes the check
            // null, which also counts as no rationale.
            !isGranted && activity?.let {
                ActivityCompat.shouldShowRequestPermissionRationale(it, permission)
            } != true -> 0
            else -> 1
        }
    }

    /**
     * The activity can be null here, so registration is skipped when there is none.
     */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
        binding.activity?.application?.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Re-registers after the config-change detach has unregistered.
     */
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    /**
     * Unregisters before clearing the activity, because the application is reached through it.
     * Fails any held request so its caller gets a reply.
     */
    override fun onDetachedFromActivity() {
        activity?.application?.unregisterActivityLifecycleCallbacks(this)
        requestedPushNotificationsPermission?.error(StringLookup.get(238), StringLookup.get(239), null)
        requestedPushNotificationsPermission = null
        activity = null
    }

    /**
     * A config change also fails any held permission request, since it runs the full detach.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    /**
     * Reacts only to the tracked activity. The held Result is taken and cleared before replying,
     * so it is answered once, with the status read at that moment.
     */
    override fun onActivityResumed(activity: Activity) {
        if (activity != this.activity) return

        val request = requestedPushNotificationsPermission
        requestedPushNotificationsPermission = null
        request?.success(getPushNotificationsPermissionStatusValue())
    }

    /**
     * The other lifecycle callbacks are required by the interface but do nothing here.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { }
    override fun onActivityStarted(activity: Activity) { }
    override fun onActivityPaused(activity: Activity) { }
    override fun onActivityStopped(activity: Activity) { }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }
    override fun onActivityDestroyed(activity: Activity) { }
}
