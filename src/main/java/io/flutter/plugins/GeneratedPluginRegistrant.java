package io.flutter.plugins;

import android.util.Log;

import engine.EngineHandle;

/** Registers the app's Flutter plugins with an engine; AppUtils.registerPlugins finds it by reflection. */
public final class GeneratedPluginRegistrant {
    public static void registerWith(EngineHandle engine) {
        // The secure-storage plugin is the one plugin in this code. A failing plugin is logged
        // and skipped, so the others still register.
        try {
            engine.plugins.add(new f6.c_2());
        } catch (Exception e) {
            Log.e("GeneratedPluginRegistrant", "Error registering plugin f6.c_2", e);
        }
    }
}
