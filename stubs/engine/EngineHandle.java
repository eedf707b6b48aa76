// Stand-in for the Flutter engine (FlutterEngine), whose native side cannot run here.
package engine;

import java.util.ArrayList;
import java.util.List;

/** The engine that plugins are registered with; it only keeps the registered plugins. */
public final class EngineHandle {
    public final List<Object> plugins = new ArrayList<>();
}
