/*
 * Immutable holder of a menu window, its menu model and an index; EventRouter matches hovered
 * menus against listener.
 */
package app.tracking;

import task.MenuWindow;

public final class ListenerEntry {
    public final MenuWindow context;
    public final MenuModel listener;
    public final int index;


    public ListenerEntry(MenuWindow context, MenuModel listener, int index) {
        this.context = context;
        this.listener = listener;
        this.index = index;
    }
}
