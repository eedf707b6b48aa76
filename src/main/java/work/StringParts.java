/*
 * Concatenates three strings in order; a null part appears as the text "null".
 */
package work;

public final class StringParts {
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
