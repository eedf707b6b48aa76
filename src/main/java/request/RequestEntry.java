/*
 * Holds a request code with an enabled flag, both fixed at construction.
 */
package request;

public final class RequestEntry {
    public final int requestCode;
    public final boolean enabled;

    public RequestEntry(int requestCode, boolean enabled) {
        this.requestCode = requestCode;
        this.enabled = enabled;
    }
}
