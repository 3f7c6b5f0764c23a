// Stand-in for Flutter's Android embedding (outside code, served by no registry).
// Nothing is rendered: the view only shows its texture view and remembers the attached engine.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.editing.TextInputPlugin;

public class FlutterView extends FrameLayout {
    private FlutterEngine flutterEngine;
    private TextInputPlugin textInputPlugin;

    public FlutterView(Context context, FlutterTextureView flutterTextureView) {
        super(context);
        addView(flutterTextureView);
    }

    public void attachToFlutterEngine(FlutterEngine flutterEngine) {
        if (this.flutterEngine == flutterEngine) {
            return;
        }
        this.flutterEngine = flutterEngine;
        textInputPlugin = new TextInputPlugin(this, flutterEngine.getTextInputChannel(), flutterEngine.getPlatformViewsController());
    }

    public void detachFromFlutterEngine() {
        flutterEngine = null;
    }

    public boolean isAttachedToFlutterEngine() {
        return flutterEngine != null;
    }
}
