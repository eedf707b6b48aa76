/*
 * Reads a request code and an enabled flag from an untyped entry.
 */
package inspect;

public interface RequestInspector {
    int getRequestCode(Object entry);

    boolean isEnabled(Object entry);
}
