/*
 * An item of a menu: its enabled flag and a submenu reference, which hasSubMenu only tests for
 * null.
 */
package app.tracking;

public final class MenuItemModel {
    public final boolean enabled;
    public final MenuModel subMenu;

    public MenuItemModel(boolean enabled, MenuModel subMenu) {
        this.enabled = enabled;
        this.subMenu = subMenu;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean hasSubMenu() {
        return subMenu != null;
    }
}
