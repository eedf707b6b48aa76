// Stand-in for the native Flutter engine's JNI bridge, which cannot load here.
package io.flutter.embedding.engine;

public class FlutterJNI {

    public FlutterJNI() {
    }
}
