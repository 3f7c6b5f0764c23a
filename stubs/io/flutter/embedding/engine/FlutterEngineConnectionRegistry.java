// Stand-in for Flutter's Android embedding (outside code, served by no registry).
// Holds the engine's plugins and hands them the activity the engine is attached to.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import io.flutter.embedding.android.ExclusiveAppComponent;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

class FlutterEngineConnectionRegistry implements PluginRegistry, ActivityControlSurface {
    private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> plugins = new LinkedHashMap<>();
    private final FlutterPlugin.FlutterPluginBinding pluginBinding;
    private ExclusiveAppComponent<Activity> exclusiveActivity;
    private ActivityPluginBinding activityPluginBinding;
    private boolean detachingForConfigChange;

    FlutterEngineConnectionRegistry(Context applicationContext, FlutterEngine engine) {
        pluginBinding = new FlutterPlugin.FlutterPluginBinding(applicationContext, engine);
    }

    @Override
    public void add(FlutterPlugin plugin) {
        // A plugin whose class is already registered is dropped silently here, while Flutter's
        // registry logs a warning before returning.
        if (plugins.containsKey(plugin.getClass())) {
            return;
        }
        plugins.put(plugin.getClass(), plugin);
        plugin.onAttachedToEngine(pluginBinding);
        // Only ActivityAware plugins get a component here; Flutter's registry also attaches
        // ServiceAware, BroadcastReceiverAware and ContentProviderAware plugins.
        if (plugin instanceof ActivityAware && activityPluginBinding != null) {
            ((ActivityAware) plugin).onAttachedToActivity(activityPluginBinding);
        }
    }

    @Override
    public FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass) {
        return plugins.get(pluginClass);
    }

    @Override
    public void attachToActivity(ExclusiveAppComponent<Activity> exclusiveActivity, Lifecycle lifecycle) {
        if (this.exclusiveActivity != null) {
            this.exclusiveActivity.detachFromFlutterEngine();
        }
        detachFromActivityInternal();
        this.exclusiveActivity = exclusiveActivity;
        final Activity activity = exclusiveActivity.getAppComponent();
        // This binding gives back only the activity, and the lifecycle argument is ignored, unlike
        // Flutter's binding, which also exposes the lifecycle and lets plugins add result and
        // permission listeners.
        activityPluginBinding = () -> activity;
        for (FlutterPlugin plugin : new ArrayList<>(plugins.values())) {
            if (plugin instanceof ActivityAware) {
                if (detachingForConfigChange) {
                    ((ActivityAware) plugin).onReattachedToActivityForConfigChanges(activityPluginBinding);
                } else {
                    ((ActivityAware) plugin).onAttachedToActivity(activityPluginBinding);
                }
            }
        }
        detachingForConfigChange = false;
    }

    @Override
    public void detachFromActivityForConfigChanges() {
        if (activityPluginBinding == null) {
            return;
        }
        detachingForConfigChange = true;
        for (FlutterPlugin plugin : new ArrayList<>(plugins.values())) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivityForConfigChanges();
            }
        }
        activityPluginBinding = null;
        exclusiveActivity = null;
    }

    @Override
    public void detachFromActivity() {
        detachFromActivityInternal();
        exclusiveActivity = null;
    }

    private void detachFromActivityInternal() {
        if (activityPluginBinding == null) {
            return;
        }
        for (FlutterPlugin plugin : new ArrayList<>(plugins.values())) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
        }
        activityPluginBinding = null;
    }

    // No plugin here registers activity-result, permission or user-leave listeners on its binding,
    // so these report that nobody handled the event.
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        return false;
    }

    @Override
    public void onUserLeaveHint() {
    }

    void destroy() {
        detachFromActivity();
        for (FlutterPlugin plugin : new ArrayList<>(plugins.values())) {
            plugin.onDetachedFromEngine(pluginBinding);
        }
        plugins.clear();
    }
}
