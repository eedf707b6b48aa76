// Stands in for the device's window-extensions layout component, which only the system image of a
// foldable or large-screen device provides. It keeps its listeners and delivers what it is given.
package androidx.window.extensions.layout;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class WindowLayoutComponent {
    public final List<Consumer> listeners = new ArrayList<>();

    /**
     * The activity is ignored, so every listener gets every delivered value, whichever activity it
     * was added for.
     */
    public void addWindowLayoutInfoListener(Activity activity, Consumer listener) {
        listeners.add(listener);
    }

    public void removeWindowLayoutInfoListener(Consumer listener) {
        listeners.remove(listener);
    }

    // Hands one layout value to every listener, as the device does when the window changes.
    public void deliver(Object layoutInfo) {
        for (Consumer listener : new ArrayList<>(listeners)) {
            listener.accept(layoutInfo);
        }
    }
}
