/*
 * A Flutter plugin that answers Dart method-channel calls with app, device, locale and orientation
 * details and with reads and writes to encrypted storage and shared account storage. On engine
 * attach it builds the storage, registers the channel and starts a Play Store country observer
 * whose callback fills a cached result. `onMethodCall` routes each method name to a handler, and
 * every handler replies through the Flutter `Result` exactly once. Storage and account handlers do
 * their work off the main thread, then answer on the main thread or through `subscribeUiWith`. The
 * current activity is tracked through the `ActivityAware` callbacks, and handlers that need a
 * window fall back to a default reply when it is null.
 */
package com.sellerex.id.scid_plugin

import android.app.Activity
import android.app.ActivityManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.Surface
import android.view.View
import android.view.WindowManager

import com.sellerex.id.scid_plugin.platform_interface.SharedAccountStorage
import com.sellerex.id.scid_plugin.platform_interface.SharedDataWhitelist

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.sentry.android.core.SentryLogcatAdapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.TimeZone

class PlatformInterfacePlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
  private lateinit var channel: MethodChannel
  private lateinit var applicationContext: Context
  /**
   * Stays null when construction fails in `onAttachedToEngine`, so the `?.` calls in `putString`
   * and `getString` then skip storage, and `getString` replies null.
   */
  private var encryptedStorage: EncryptedStorage? = null
  private lateinit var contentResolver: ContentResolver
  private var activity: Activity? = null

  private var androidId: String? = null
  /**
   * Null until the observer calls back, and a failure value after an error.
   * `handleGetAppStoreCountry` sends null to Dart in both cases.
   */
  private var playStoreCountry: kotlin.Result<String?>? = null
  private var playStoreCountryObserver: PlayStoreCountryObserver? = null

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
    applicationContext = flutterPluginBinding.applicationContext
    contentResolver = flutterPluginBinding.applicationContext.contentResolver

    // A storage failure is logged and swallowed, so the channel and observer below are still set
    // up.
    try {
      encryptedStorage = EncryptedStorage(applicationContext, "com.sellerex.id.scid_plugin.ScidPlugin")
    } catch (e: Exception) {
      SentryLogcatAdapter.e("ScidPlugin", "Failed to create encrypted storage $e", e)
      encryptedStorage = null
    }

    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "com.sellerex.id.ScidPlugin.platform_interface")
    channel.setMethodCallHandler(this)

    playStoreCountryObserver = PlayStoreCountryObserver(applicationContext, object : PlayStoreCountryCallback {
      override fun onCountryRetrieved(country: String?) {
        playStoreCountry = kotlin.Result.success(country)
      }

      // The observer's message is dropped and replaced by a generic exception, which `getOrNull`
      // later turns into a null reply.
      override fun onError(errorMessage: String) {
        playStoreCountry = kotlin.Result.failure(Exception("Failed to get appstore country"))
      }
    })
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    // Any method name not listed here gets `notImplemented`.
    when (call.method) {
      "getAppName" -> handleGetAppName(result)
      "getAppVersion" -> handleGetAppVersion(result)
      "getBundleIdentifier" -> handleGetBundleIdentifier(result)
      "getAppStoreCountry" -> handleGetAppStoreCountry(result)
      "getSystemNameAndVersion" -> handleGetSystemNameAndVersion(result)
      "getDeviceModel" -> handleGetDeviceModel(result)
      "getDeviceId" -> handleGetDeviceId(result)
      "getOSCountry" -> handleGetOSCountry(result)
      "getSimCountry" -> handleGetSimCountry(result)
      "getUiOrientation" -> handleGetUiOrientation(result)
      "shieldWebViewsFromImeInsets" -> handleShieldWebViewsFromImeInsets(result)
      "openAppSettings" -> handleOpenAppSettings(result)
      "putString" -> handlePutString(call, result)
      "getString" -> handleGetString(call, result)
      "getSharedAccountKeys" -> handleGetSharedAccountKeys(result)
      "updateAndroidWhitelist" -> handleUpdateAndroidWhitelist(call, result)
      "setSharedAccounts" -> handleSetSharedAccounts(call, result)
      "getSharedAccounts" -> handleGetSharedAccounts(call, result)
      "getTimeZone" -> handleGetTimeZone(result)
      "getTotalDeviceMemoryMb" -> handleGetTotalDeviceMemoryMb(result)
      else -> result.notImplemented()
    }
  }

  /**
   * The suppression covers `versionCode`, which is only read below API 28.
   */
  @Suppress("DEPRECATION")
  private fun getAppVersion(context: Context): String {
    // Joins the version name and the version code with a dot, so name "1.2" and code 34 give
    // "1.2.34". Any exception while reading the package info gives "?.?.?".
    try {
      val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
      val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        packageInfo.longVersionCode
      } else {
        packageInfo.versionCode.toLong()
      }
      val versionName = packageInfo.versionName
      return "$versionName.$versionCode"
    } catch (e: Exception) {
      return "?.?.?"
    }
  }

  @Suppress("DEPRECATION")
  private val rotation: Int
    get() {
      // With no attached activity there is no display to read, so the orientation reply is 0.
      val activity = this@PlatformInterfacePlugin.activity ?: return 0

      // API 30 and later read the activity's own display. Older releases use the deprecated
      // `WindowManager.defaultDisplay`, which the suppression above covers.
      val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        activity.display!!
      } else {
        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay
      }

      // Display rotation mapped to the orientation code sent over the channel; 0 when unknown
      return when (display.rotation) {
        Surface.ROTATION_0 -> 1
        Surface.ROTATION_90 -> 4
        Surface.ROTATION_180 -> 2
        Surface.ROTATION_270 -> 3
        else -> 0
      }
    }

  private fun handleGetAppStoreCountry(result: Result) {
    result.success(playStoreCountry?.getOrNull())
  }

  private fun handleGetAppVersion(result: Result) {
    result.success(getAppVersion(applicationContext))
  }

  private fun handleGetBundleIdentifier(result: Result) {
    result.success(applicationContext.packageName)
  }

  private fun handleGetDeviceId(result: Result) {
    // The ID is read once and cached for later calls. A null read is retried on the next call.
    if (androidId == null) {
      androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
    }
    result.success(androidId)
  }

  private fun handleGetAppName(result: Result) {
    result.success(applicationContext.applicationInfo.loadLabel(applicationContext.packageManager).toString())
  }

  private fun handleGetDeviceModel(result: Result) {
    result.success(Build.MODEL)
  }

  private fun handleGetOSCountry(result: Result) {
    // Only the first locale in the configuration's locale list is used.
    result.success(applicationContext.resources.configuration.locales.get(0).country.toString())
  }

  private fun handleGetSimCountry(result: Result) {
    // The safe cast yields null when no telephony service is available, and Dart then receives
    // null.
    val simCountry = (applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simCountryIso
    result.success(simCountry)
  }

  private fun handleGetSystemNameAndVersion(result: Result) {
    result.success("Android ${Build.VERSION.RELEASE}")
  }

  private fun handleGetTimeZone(result: Result) {
    result.success(TimeZone.getDefault().id)
  }

  private fun handleGetUiOrientation(result: Result) {
    result.success(rotation)
  }

  private fun handleShieldWebViewsFromImeInsets(result: Result) {
    val rootView: View? = activity?.window?.decorView
    // Without an activity window there is nothing to inspect, so 0 is sent instead of the shield
    // count.
    if (rootView == null) {
      result.success(0)
      return
    }
    result.success(ImeInsetShield.shieldWebViews(rootView))
  }

  private fun handleGetTotalDeviceMemoryMb(result: Result) {
    try {
      val activityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      val memInfo = ActivityManager.MemoryInfo()
      activityManager.getMemoryInfo(memInfo)
      // `totalMem` is in bytes and the integer division truncates, so 4294967296 bytes gives 4096
      // MB.
      val totalMemoryMb = memInfo.totalMem / (1024 * 1024)
      result.success(totalMemoryMb)
    } catch (e: Exception) {
      result.success(null)
    }
  }

  private fun handleOpenAppSettings(result: Result) {
    // When no activity is attached nothing is launched, yet the call still succeeds with null.
    activity?.startActivity(Intent(
      Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
      Uri.fromParts("package", activity!!.packageName, null)
    ))
    result.success(null)
  }

  private fun handlePutString(call: MethodCall, result: Result) {
    // The key is required and the `!!` throws when it is missing, but a null value is passed on to
    // storage.
    val key = call.argument<String>("key")!!
    val value = call.argument<String>("value")

    task {
      encryptedStorage?.put(key, value)
    }.subscribeUiWith(
      applicationContext,
      { _, _ -> result.success(null) },
      { _, e ->
        SentryLogcatAdapter.e("ScidPlugin", "Failed to put string $e", e)
        result.error("Failed to put string", e.message, null)
      }
    )
  }

  private fun handleGetString(call: MethodCall, result: Result) {
    // Unlike `putString`, the whole argument is the key itself and not a map.
    val key = call.arguments as String
    task {
      encryptedStorage?.get(key)
    }.subscribeUiWith(
      applicationContext,
      { _, value -> result.success(value) },
      { _, e ->
        SentryLogcatAdapter.e("ScidPlugin", "Failed to get string $e", e)
        result.error("Failed to get string", e.message, null)
      }
    )
  }

  private fun handleGetSharedAccountKeys(result: Result) {
    // Own-package entries are filtered out so only other apps' keys reach Dart. A null key list,
    // or any error, answers an empty list rather than failing the call.
    SharedDataWhitelist.getInstance(applicationContext).getWhitelistPackages()
      .nullAfter(5000L)
      .subscribeUiWith(
        applicationContext,
        { context: Context, keys: List<String>? ->
          result.success(
            keys?.filter { it != context.applicationContext.packageName } ?: emptyList<String>()
          )
        },
        { _, e ->
          SentryLogcatAdapter.e("ScidPlugin", "Failed to load shared account keys $e", e)
          result.success(emptyList<String>())
        }
      )
  }

  @Suppress("UNCHECKED_CAST")
  private fun handleUpdateAndroidWhitelist(call: MethodCall, result: Result) {
    // The argument map is cast unchecked, and the reply is sent as soon as `update` returns.
    SharedDataWhitelist.getInstance(applicationContext)
      .update(call.arguments as Map<String, String>)
    result.success(null)
  }

  private fun handleSetSharedAccounts(call: MethodCall, result: Result) {
    val environment = call.argument<String>("environment")!!
    val scidEnvironment = call.argument<String>("scidEnvironment")!!
    // A missing accounts list saves an empty list.
    val payload = call.argument<List<Map<String, String>>>("accounts")
    // Storage work runs on the IO dispatcher. Each reply switches to `Dispatchers.Main` because
    // Flutter expects `Result` calls on the platform thread.
    CoroutineScope(Dispatchers.IO).launch {
      try {
        val storage = SharedAccountStorage(applicationContext, environment, scidEnvironment)
        val accounts: List<IdAccount> = payload?.map { IdAccount.fromMap(it) } ?: emptyList()
        storage.saveAccounts(accounts)
        withContext(Dispatchers.Main) {
          result.success(null)
        }
      } catch (e: Exception) {
        withContext(Dispatchers.Main) {
          result.error("Failed to save shared accounts", e.message, null)
        }
      }
    }
  }

  private fun handleGetSharedAccounts(call: MethodCall, result: Result) {
    val environment = call.argument<String>("environment")!!
    val scidEnvironment = call.argument<String>("scidEnvironment")!!
    val key = call.argument<String>("key")!!
    CoroutineScope(Dispatchers.IO).launch {
      try {
        val storage = SharedAccountStorage(applicationContext, environment, scidEnvironment)
        // `await` suspends this IO coroutine until the load finishes, and it rethrows a failure
        // into the catch below.
        val accounts: List<IdAccount> = storage.loadSharedAccounts(key).await()
        withContext(Dispatchers.Main) {
          result.success(accounts.map { it.jsonMap() })
        }
      } catch (e: Exception) {
        SentryLogcatAdapter.e("ScidPlugin", "Failed to load shared accounts $e", e)
        withContext(Dispatchers.Main) {
          result.success(emptyList<Any>())
        }
      }
    }
  }

  override fun onAttachedToActivity(activityPluginBinding: ActivityPluginBinding) {
    this.activity = activityPluginBinding.activity
  }

  override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
    // The observer is disconnected and cleared here, so no country callback outlives the engine
    // binding.
    playStoreCountryObserver?.disconnect()
    playStoreCountryObserver = null
    channel.setMethodCallHandler(null)
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    // After a configuration change the new activity is stored the same way as on a first attach.
    this.onAttachedToActivity(binding)
  }

  override fun onDetachedFromActivityForConfigChanges() {
    // A configuration-change detach clears the activity like a full detach, until the reattach
    // callback sets it again.
    this.onDetachedFromActivity()
  }

  override fun onDetachedFromActivity() {
    this.activity = null
  }
}
