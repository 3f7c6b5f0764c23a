/*
 * Combines two sub-plugins behind one Flutter plugin registration and forwards each engine and
 * activity lifecycle callback to both. They are created when the engine attaches and dropped when
 * it detaches. Activity callbacks reach them through safe calls, so any that arrive while the
 * fields are null do nothing.
 */
package com.sellerex.social.social_plugin

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

class SocialPlugin : FlutterPlugin, ActivityAware {
  var platformInterfacePlugin: PlatformInterfacePlugin? = null;
  var mobileScannerPlugin: MobileScannerPlugin? = null;

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
    platformInterfacePlugin = PlatformInterfacePlugin()
    (platformInterfacePlugin as PlatformInterfacePlugin).onAttachedToEngine(flutterPluginBinding);
    // The scanner's own onAttachedToEngine is not called here; it only receives the binding
    // through its field.
    mobileScannerPlugin = MobileScannerPlugin();
    (mobileScannerPlugin as MobileScannerPlugin).flutterPluginBinding = flutterPluginBinding;
  }

  /**
   * Each field is set to null after its detach call, so later activity callbacks skip that
   * sub-plugin.
   */
  override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
    mobileScannerPlugin?.onDetachedFromEngine(binding);
    mobileScannerPlugin = null;
    platformInterfacePlugin?.onDetachedFromEngine(binding);
    platformInterfacePlugin = null;
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    mobileScannerPlugin?.onAttachedToActivity(binding);
    platformInterfacePlugin?.onAttachedToActivity(binding);
  }

  override fun onDetachedFromActivity() {
    mobileScannerPlugin?.onDetachedFromActivity();
    platformInterfacePlugin?.onDetachedFromActivity();
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    mobileScannerPlugin?.onReattachedToActivityForConfigChanges(binding);
    platformInterfacePlugin?.onReattachedToActivityForConfigChanges(binding);
  }

  /**
   * Both sub-plugins get their plain detach call here, so they see this detach the same as a full
   * one.
   */
  override fun onDetachedFromActivityForConfigChanges() {
    mobileScannerPlugin?.onDetachedFromActivity();
    platformInterfacePlugin?.onDetachedFromActivity();
  }
}
