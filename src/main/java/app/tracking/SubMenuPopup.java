/*
 * Keeps the shown menus as a stack of entries. showMenu pushes an entry and assigns the popup to
 * the menu, so that menu's later close and performItemAction calls come back here. onMenuClosed
 * pops from the top down to the closed menu.
 */
package app.tracking;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import task.ActionHost;
import task.MenuWindow;

/** A cascading popup: the menus shown, in the order they were opened. */
public final class SubMenuPopup implements ActionHost {
    public final Handler hoverHandler = new Handler(Looper.getMainLooper());
    public final List<ListenerEntry> showingMenus = new ArrayList<>();

    public final void showMenu(MenuModel menu) {
        // The entry's index is the stack depth at the time it opens: the first menu gets 0.
        showingMenus.add(new ListenerEntry(new MenuWindow(), menu, showingMenus.size()));
        menu.popup = this;
    }

    // Closing a menu also closes every menu opened after it.
    public final void onMenuClosed(MenuModel menu) {
        // Menus are matched by identity. A menu that is not in the list leaves the stack
        // unchanged.
        for (int i = 0; i < showingMenus.size(); i++) {
            if (showingMenus.get(i).listener == menu) {
                // Removing from the end keeps the earlier indices valid. Example: with [A, B, C],
                // closing B dismisses C and then B, and A stays.
                while (showingMenus.size() > i) {
                    showingMenus.remove(showingMenus.size() - 1).context.dismiss();
                }
                return;
            }
        }
    }
}
