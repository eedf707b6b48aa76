/*
 * Reports whether every character counts as whitespace or a Unicode space; an empty sequence has
 * no character to fail, so it is blank.
 */
package text;

public final class Texts {
    // The same whitespace test as AppUtils.trimIndent.
    public static boolean isBlank(CharSequence s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Both tests are needed: isWhitespace excludes no-break spaces, which isSpaceChar
            // accepts, while isSpaceChar excludes tabs and line breaks.
            if (!(Character.isWhitespace(c) || Character.isSpaceChar(c))) {
                return false;
            }
        }
        return true;
    }
}
