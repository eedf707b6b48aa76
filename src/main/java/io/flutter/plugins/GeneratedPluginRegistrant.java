/*
 * Creates each plugin, gives it what it needs from the engine, and appends it to the engine's
 * plugin list.
 */
package io.flutter.plugins;

import android.util.Log;

import engine.EngineHandle;

import java.util.List;

/** Registers the app's Flutter plugins with an engine; AppUtils.registerPlugins finds it by reflection. */
public final class GeneratedPluginRegistrant {
    public static void registerWith(EngineHandle engine) {
        // A missing engine fails here, outside the per-plugin catch, so the caller logs it.
        List<Object> plugins = engine.plugins;
        // The secure-storage plugin is the one plugin in this code. A failing plugin is logged
        // and skipped, so the others still register.
        try {
            f6.SecureStoragePlugin secureStorage = new f6.SecureStoragePlugin();
            // The storage is built from the engine's context and set on field c before the plugin
            // joins the list.
            secureStorage.c = new f6.SecureStorage(engine.context);
            // The plugin is added last, so a failure while building it leaves no half-built plugin
            // in the list.
            plugins.add(secureStorage);
        } catch (Exception e) {
            Log.e("GeneratedPluginRegistrant", "Error registering plugin f6.SecureStoragePlugin", e);
        }
    }
}
