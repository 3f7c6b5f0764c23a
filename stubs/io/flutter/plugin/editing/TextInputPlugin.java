// Stand-in for Flutter's Android embedding (outside code, served by no registry).
package io.flutter.plugin.editing;

import android.view.View;

import io.flutter.embedding.engine.systemchannels.TextInputChannel;
import io.flutter.plugin.platform.PlatformViewsController;

public class TextInputPlugin {
    public TextInputPlugin(View view, TextInputChannel textInputChannel, PlatformViewsController platformViewsController) {
    }
}
