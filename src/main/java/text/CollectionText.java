package text;

import functions.Mapper;

public final class CollectionText {
    private CollectionText() {
    }

    /**
     * Each set bit of defaultsMask replaces an argument by its default: bit 0 separator ", ",
     * bit 1 prefix "", bit 2 postfix "". No limit applies.
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Mapper transform, int defaultsMask) {
        CharSequence sep = (defaultsMask & 1) != 0 ? ", " : separator;
        StringBuilder sb = new StringBuilder((defaultsMask & 2) != 0 ? "" : prefix);
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                sb.append(sep);
            }
            first = false;
            sb.append(transform != null ? (CharSequence) transform.map(item) : String.valueOf(item));
        }
        return sb.append((defaultsMask & 4) != 0 ? "" : postfix).toString();
    }
}
