/*
 * Callback pair keyed by menu and item: one schedules the delayed submenu transition, the other
 * cancels it, and the cancel side takes a platform MenuItem rather than the item model.
 */
package task;

import android.view.MenuItem;

import app.tracking.MenuItemModel;
import app.tracking.MenuModel;

/** Opens a hovered item's submenu after a delay, or cancels that pending transition. */
public interface HoverListener {
    void scheduleTransition(MenuModel menu, MenuItemModel item);

    void cancelPending(MenuModel menu, MenuItem item);
}
