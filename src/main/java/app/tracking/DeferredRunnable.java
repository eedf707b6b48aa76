/*
 * Two kinds of work share one class: kind selects how run casts the three slots a, b and c. Kind 8
 * forwards to the owner's backend. Every other kind takes the menu path: it closes a via
 * MenuModel.close, which makes the popup dismiss that menu and every later one. It then asks the
 * hovered menu to open the item's submenu.
 */
package app.tracking;

import android.os.Bundle;

import analytics.MeasurementBackend;

/**
 * Work that EventRouter posts to run later. Kind 8 logs a service event (a: app id, b: name,
 * c: params); kind 0 finishes a submenu hover (a: the entry shown after the hovered menu or null,
 * b: the hovered item, c: the hovered menu).
 */
public final class DeferredRunnable implements Runnable {
    public final EventRouter owner;
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public DeferredRunnable(EventRouter owner, Object a, Object b, Object c, int kind) {
        this.owner = owner;
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only 8 is matched explicitly, so any other kind runs the menu branch.
        switch (kind) {
            case 8:
                ((MeasurementBackend) owner.target).logEventForApp((String) a, (String) b, (Bundle) c);
                return;
            default:
                // Closes the deeper menu first, then opens the hovered item's submenu.
                if (a != null) {
                    ((ListenerEntry) a).listener.close(false);
                }
                // b must be a MenuItemModel here, or the cast throws.
                MenuItemModel item = (MenuItemModel) b;
                // performItemAction checks these conditions again and also needs c to be shown;
                // this check just skips the call early.
                if (item.isEnabled() && item.hasSubMenu()) {
                    ((MenuModel) c).performItemAction(item, 0);
                }
        }
    }
}
