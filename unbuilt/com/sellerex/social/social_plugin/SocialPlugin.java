/*
 * Combines two Flutter plugins behind one registration and relays each engine and activity
 * lifecycle callback to them. onAttachedToEngine creates both children and onDetachedFromEngine
 * clears them, so the activity callbacks check for null and do nothing outside that window. Each
 * relay reaches the scanner plugin first and the platform plugin second, except engine attach,
 * which sets up the platform plugin first.
 */
package com.sellerex.social.social_plugin;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

public final class SocialPlugin implements FlutterPlugin, ActivityAware {
    public MobileScannerPlugin mobileScannerPlugin;
    public PlatformInterfacePlugin platformInterfacePlugin;

    @Override
    public final void onAttachedToActivity(ActivityPluginBinding activityPluginBinding) {
        final MobileScannerPlugin mobileScannerPlugin = this.mobileScannerPlugin;
        if (mobileScannerPlugin != null) {
            mobileScannerPlugin.onAttachedToActivity(activityPluginBinding);
        }

        final PlatformInterfacePlugin platformInterfacePlugin = this.platformInterfacePlugin;
        if (platformInterfacePlugin != null) {
            platformInterfacePlugin.onAttachedToActivity(activityPluginBinding);
        }
    }

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        PlatformInterfacePlugin platformInterfacePlugin =
                new PlatformInterfacePlugin();
        platformInterfacePlugin.onAttachedToEngine(flutterPluginBinding);
        this.platformInterfacePlugin = platformInterfacePlugin;
        // The scanner plugin only receives the binding through its field here; its own
        // onAttachedToEngine is not called.
        final MobileScannerPlugin mobileScannerPlugin =
                new MobileScannerPlugin();
        mobileScannerPlugin.flutterPluginBinding = flutterPluginBinding;
        this.mobileScannerPlugin = mobileScannerPlugin;
    }

    @Override
    public final void onDetachedFromActivity() {
        final MobileScannerPlugin mobileScannerPlugin = this.mobileScannerPlugin;
        if (mobileScannerPlugin != null) {
            mobileScannerPlugin.onDetachedFromActivity();
        }
        final PlatformInterfacePlugin platformInterfacePlugin = this.platformInterfacePlugin;
        if (platformInterfacePlugin != null) {
            platformInterfacePlugin.onDetachedFromActivity();
        }
    }

    @Override
    public final void onDetachedFromActivityForConfigChanges() {
        final MobileScannerPlugin mobileScannerPlugin = this.mobileScannerPlugin;
        if (mobileScannerPlugin != null) {
            // A detach for a configuration change is forwarded as a full onDetachedFromActivity;
            // onReattachedToActivityForConfigChanges later supplies the new binding.
            mobileScannerPlugin.onDetachedFromActivity();
        }
        final PlatformInterfacePlugin platformInterfacePlugin = this.platformInterfacePlugin;
        if (platformInterfacePlugin != null) {
            platformInterfacePlugin.onDetachedFromActivity();
        }
    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding flutterPluginBinding) {
        final MobileScannerPlugin mobileScannerPlugin = this.mobileScannerPlugin;
        if (mobileScannerPlugin != null) {
            mobileScannerPlugin.onDetachedFromEngine(flutterPluginBinding);
        }
        // Cleared after the child detaches, so later activity callbacks skip it and a repeated
        // engine detach does not reach it twice.
        this.mobileScannerPlugin = null;

        final PlatformInterfacePlugin platformInterfacePlugin = this.platformInterfacePlugin;
        if (platformInterfacePlugin != null) {
            platformInterfacePlugin.onDetachedFromEngine(flutterPluginBinding);
        }
        this.platformInterfacePlugin = null;
    }

    @Override
    public final void onReattachedToActivityForConfigChanges(ActivityPluginBinding activityPluginBinding) {
        final MobileScannerPlugin mobileScannerPlugin = this.mobileScannerPlugin;
        if (mobileScannerPlugin != null) {
            // After a configuration change, the new binding goes to each child's own reattach
            // handler rather than to onAttachedToActivity.
            mobileScannerPlugin.onReattachedToActivityForConfigChanges(activityPluginBinding);
        }

        final PlatformInterfacePlugin platformInterfacePlugin = this.platformInterfacePlugin;
        if (platformInterfacePlugin != null) {
            platformInterfacePlugin.onReattachedToActivityForConfigChanges(activityPluginBinding);
        }
    }
}
