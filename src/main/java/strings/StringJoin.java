/*
 * Concatenates a head, an int and a tail; for example, ("n=", 5, ";") gives "n=5;".
 */
package strings;

public final class StringJoin {
    public static String join(String head, int value, String tail) {
        return head + value + tail;
    }
}
