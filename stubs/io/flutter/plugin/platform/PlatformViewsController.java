// Stand-in for Flutter's Android embedding (outside code, served by no registry).
package io.flutter.plugin.platform;

import io.flutter.plugin.editing.TextInputPlugin;

public class PlatformViewsController {
    private TextInputPlugin textInputPlugin;

    public void attachTextInputPlugin(TextInputPlugin textInputPlugin) {
        this.textInputPlugin = textInputPlugin;
    }

    public void detachTextInputPlugin() {
        textInputPlugin = null;
    }
}
