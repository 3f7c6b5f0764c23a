package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's Flutter plugins with an engine; the engine calls it when it is created.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new com.sellerex.id.scid_plugin.ScidPlugin());
        flutterEngine.getPlugins().add(new com.sellerex.social.social_plugin.SocialPlugin());
        flutterEngine.getPlugins().add(new unnamed.RecaptchaPlugin());
    }
}
