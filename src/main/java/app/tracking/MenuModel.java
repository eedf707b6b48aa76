/*
 * A menu routes its close and open requests through the popup that showMenu assigned to it.
 */
package app.tracking;

/** One menu; popup is the popup that shows it, or null while it is not shown. */
public final class MenuModel {
    public SubMenuPopup popup;

    public final void close(boolean allMenusAreClosing) {
        // A menu that was never shown has no popup, so closing it does nothing.
        if (popup != null) {
            popup.onMenuClosed(this);
        }
    }

    // Opening a submenu is the only action an item has here.
    public final boolean performItemAction(MenuItemModel item, int flags) {
        // Returns false without side effects for a disabled item, an item without a submenu, or a
        // menu that is not shown; otherwise the submenu opens in this menu's popup.
        if (!item.isEnabled() || !item.hasSubMenu() || popup == null) {
            return false;
        }
        popup.showMenu(item.subMenu);
        return true;
    }
}
