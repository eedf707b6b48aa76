/*
 * Mutable holder for loader state: an initialized flag, the FlutterJNI handle and an executor, all
 * public and unset at construction.
 */
package app.loader;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.concurrent.ExecutorService;

/** Loads the engine's native code on its executor. */
public final class EngineLoader {

    public boolean initialized;
    public FlutterJNI jni;
    public ExecutorService executor;

    public EngineLoader() {
    }
}
