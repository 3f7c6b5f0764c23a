package com.sellerex.social.social_plugin

import android.app.Activity
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

/**
 * The social plugin's scanner part. SocialPlugin hands it the engine binding and the activity;
 * its method-channel handler is not in the repository, so no scanner channel is served.
 */
class MobileScannerPlugin {
  var flutterPluginBinding: FlutterPluginBinding? = null
  var activity: Activity? = null

  fun onAttachedToActivity(binding: ActivityPluginBinding) {
    activity = binding.activity
  }

  fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    onAttachedToActivity(binding)
  }

  fun onDetachedFromActivity() {
    activity = null
  }

  fun onDetachedFromEngine(binding: FlutterPluginBinding) {
    flutterPluginBinding = null
  }
}
