// Stand-in for Flutter's Android embedding (outside code, served by no registry).
// The app's own text-input plugin lives in the embedding's package and is not in the repository;
// without an engine it adds nothing to TextInputPlugin.
package io.flutter.plugin.editing;

import android.view.View;

import io.flutter.embedding.engine.systemchannels.ScribeChannel;
import io.flutter.embedding.engine.systemchannels.TextInputChannel;
import io.flutter.plugin.platform.PlatformViewsController;
import io.flutter.plugin.platform.PlatformViewsController2;

public class CustomTextInputPlugin extends TextInputPlugin {
    public CustomTextInputPlugin(View view, TextInputChannel textInputChannel, ScribeChannel scribeChannel,
            PlatformViewsController platformViewsController, PlatformViewsController2 platformViewsController2) {
        super(view, textInputChannel, platformViewsController);
    }
}
