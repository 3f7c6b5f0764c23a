/*
 * Bridges a Flutter method channel to the Android reCAPTCHA client. Attaching to the engine
 * installs this object as the channel handler, and attaching to an activity supplies the
 * Application the client needs. initClient and fetchClient create a client on PluginScope
 * coroutines and store it in a shared field. execute reads that field, so one of the first two
 * must succeed before execute can return a value. Failures are reported with the error codes
 * FL_INIT_FAILED or FL_EXECUTE_FAILED.
 */
package unnamed

import android.app.Application
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.launch

class RecaptchaPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
  private lateinit var channel : MethodChannel
  /**
   * Set only by a successful initClient or fetchClient; execute checks it up front and reads it
   * again inside its coroutine.
   */
  var client: RecaptchaClient? = null
  /**
   * Stays null until onAttachedToActivity runs, and until then initClient and fetchClient answer
   * with FL_INIT_FAILED.
   */
  var application: Application? = null

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "recaptcha_enterprise")
    channel.setMethodCallHandler(this)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    // Read once into a local, so the null check and the use captured by the coroutine see the same
    // value even if the field changes later.
    val app = application
    when (call.method) {
      "initClient" -> {
        if (app == null) {
          result.error("FL_INIT_FAILED", "No application registered", null)
          return;
        }
        val siteKey = call.argument<String>("siteKey")
        // The timeout arrives from Dart as a Double and toLong truncates it, so 1500.7 becomes
        // 1500.
        val timeout = call.argument<Double>("timeout")
        if (siteKey != null) {
          // getClient suspends, so it runs in a coroutine, and the Result is answered from there
          // after onMethodCall has already returned.
          PluginScope.launch {
            val clientResult = if (timeout != null) {
              Recaptcha.getClient(app, siteKey, timeout.toLong())
            } else {
              Recaptcha.getClient(app, siteKey)
            }
            clientResult
              .onSuccess {
                client = it
                result.success(true)
              }
              .onFailure {
                result.error("FL_INIT_FAILED", it.toString(), null)
              }
          }
        }
      }
      "fetchClient" -> {
        if (app == null) {
          result.error("FL_INIT_FAILED", "No application registered", null)
          return;
        }
        val siteKey = call.argument<String>("siteKey")
        if (siteKey != null) {
          PluginScope.launch {
            try {
              // fetchClient reports failure by throwing instead of returning a Result, which is
              // why this branch uses try/catch rather than onSuccess/onFailure.
              client = Recaptcha.fetchClient(app, siteKey)
              result.success(true)
            } catch (e: Exception) {
              result.error("FL_INIT_FAILED", e.toString(), null)
            }
          }
        }
      }
      "execute" -> {
        // The client is checked before the application, so a call with neither one set reports
        // FL_EXECUTE_FAILED.
        if (client == null) {
          result.error("FL_EXECUTE_FAILED", "Initialize client first", null)
          return
        }
        if (app == null) {
          result.error("FL_INIT_FAILED", "No application registered", null)
          return;
        }
        val action = call.argument<String>("action") ?: run {
          result.error("FL_EXECUTE_FAILED", "Missing action", null)
          return;
        }
        // Only "login" and "signup" map to predefined actions. Any other string, including a
        // mistyped one, becomes a custom action with that name.
        val recAction = when (action) {
          "login" -> RecaptchaAction.LOGIN
          "signup" -> RecaptchaAction.SIGNUP
          else -> RecaptchaAction.custom(action)
        }
        val timeout = call.argument<Double>("timeout")
        PluginScope.launch {
          // The field is read again here because it may have been replaced between the check above
          // and the moment the coroutine runs.
          val recaptchaClient = client ?: return@launch
          val executeResult = if (timeout != null) {
            recaptchaClient.execute(recAction, timeout.toLong())
          } else {
            recaptchaClient.execute(recAction)
          }
          executeResult
            .onSuccess { result.success(it) }
            .onFailure { result.error("FL_EXECUTE_FAILED", it.toString(), null) }
        }
      }
      else -> result.notImplemented()
    }
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    // Only the Application is kept, and the config-change and detach callbacks below leave it in
    // place.
    application = binding.activity.application
  }

  override fun onDetachedFromActivityForConfigChanges() { }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) { }

  override fun onDetachedFromActivity() { }
}
