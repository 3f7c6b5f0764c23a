/*
 * Engine attachment creates the platform interface plugin, the barcode handler and the event
 * channel, and makes the handler that channel's stream handler. Activity attachment then builds
 * the mobile scanner handler from the activity, that barcode handler, and the engine's messenger
 * and texture registry. Activity callbacks therefore depend on engine attachment having run first.
 * Configuration changes reuse the full detach and attach paths, so each change disposes the
 * scanner handler and builds a new one.
 */
package com.sellerex.id.scid_plugin

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel

/**
 * The ID SDK's plugin: the platform interface on the engine, and the QR scanner, whose method
 * channel needs an activity and whose events go out on the scanner's event channel.
 */
class ScidPlugin : FlutterPlugin, ActivityAware {
  private var flutterPluginBinding: FlutterPluginBinding? = null
  private var platformInterfacePlugin: PlatformInterfacePlugin? = null
  private var barcodeHandler: BarcodeHandler? = null
  private var eventChannel: EventChannel? = null
  private var mobileScannerHandler: MobileScannerHandler? = null

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
    this.flutterPluginBinding = flutterPluginBinding
    platformInterfacePlugin = PlatformInterfacePlugin().also { it.onAttachedToEngine(flutterPluginBinding) }
    barcodeHandler = BarcodeHandler()
    eventChannel = EventChannel(flutterPluginBinding.binaryMessenger, EVENT_CHANNEL_NAME).also {
      it.setStreamHandler(barcodeHandler)
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
    // Clears the stream handler before dropping the references, so the channel no longer calls
    // into the released barcode handler.
    eventChannel?.setStreamHandler(null)
    eventChannel = null
    barcodeHandler = null
    platformInterfacePlugin?.onDetachedFromEngine(binding)
    platformInterfacePlugin = null
    flutterPluginBinding = null
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    platformInterfacePlugin?.onAttachedToActivity(binding)
    // The platform interface plugin is told about the activity first. Without an engine binding,
    // the method returns early and no scanner handler is created.
    val pluginBinding = flutterPluginBinding ?: return
    mobileScannerHandler = MobileScannerHandler(
      binding.activity,
      barcodeHandler!!,
      pluginBinding.binaryMessenger,
      pluginBinding.textureRegistry,
    )
  }

  override fun onDetachedFromActivity() {
    // Disposes the scanner handler before clearing the reference, and only then notifies the
    // platform interface plugin.
    mobileScannerHandler?.dispose()
    mobileScannerHandler = null
    platformInterfacePlugin?.onDetachedFromActivity()
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    onAttachedToActivity(binding)
  }

  override fun onDetachedFromActivityForConfigChanges() {
    onDetachedFromActivity()
  }

  companion object {
    /** The scanner's event channel beside its method channel; its name is not in the repository. */
    const val EVENT_CHANNEL_NAME = "com.sellerex.id.ScidPlugin.mobile_scanner/event"
  }
}
