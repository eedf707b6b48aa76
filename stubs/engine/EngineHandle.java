// Stand-in for the Flutter engine (FlutterEngine), whose native side cannot run here.
package engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The engine that plugins are registered with; it carries the application Context and keeps the registered plugins. */
public final class EngineHandle {
    public final Context context;
    public final List<Object> plugins = new ArrayList<>();

    public EngineHandle(Context context) {
        this.context = context.getApplicationContext();
    }
}
