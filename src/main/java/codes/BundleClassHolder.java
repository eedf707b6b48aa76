/*
 * Maps external mode codes to 1-based positions.
 */
package codes;

public final class BundleClassHolder {
    private BundleClassHolder() {
    }

    /**
     * Returns the 1-based position of a mode code among the known modes 0 and 1. An unknown code
     * counts as mode 0, so modeFromCode(x) - 1 == x for every known x.
     */
    public static int modeFromCode(int code) {
        // Examples: 0 gives 1 and 1 gives 2; 7 and -3 fall back to 1.
        return code == 0 || code == 1 ? code + 1 : 1;
    }
}
