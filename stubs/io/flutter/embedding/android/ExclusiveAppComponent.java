// Stand-in for Flutter's Android embedding (outside code, served by no registry).
package io.flutter.embedding.android;

public interface ExclusiveAppComponent<T> {
    void detachFromFlutterEngine();

    T getAppComponent();
}
