// Stand-in for Flutter's Android embedding (outside code, served by no registry).
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import io.flutter.embedding.android.ExclusiveAppComponent;

/**
 * Unlike Flutter's surface, this one has no onNewIntent or instance-state save and restore calls.
 */
public interface ActivityControlSurface {
    void attachToActivity(ExclusiveAppComponent<Activity> exclusiveActivity, Lifecycle lifecycle);

    void detachFromActivityForConfigChanges();

    void detachFromActivity();

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult);

    void onUserLeaveHint();
}
