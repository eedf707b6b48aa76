/*
 * One shared empty list; any attempt to add to it throws.
 */
package collections;

import java.util.Collections;
import java.util.List;

public final class EmptyItems {
    public static final List<Object> INSTANCE = Collections.emptyList();
}
