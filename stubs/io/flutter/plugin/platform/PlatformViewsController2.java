// Stand-in for Flutter's Android embedding (outside code, served by no registry).
package io.flutter.plugin.platform;

public class PlatformViewsController2 {
}
