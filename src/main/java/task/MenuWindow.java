/*
 * Tracks whether a menu window shows; it starts showing, and dismiss only clears the flag, with
 * nothing here that sets it back.
 */
package task;

/** The window of one shown menu. */
public final class MenuWindow {
    public boolean showing = true;

    public final void dismiss() {
        showing = false;
    }
}
