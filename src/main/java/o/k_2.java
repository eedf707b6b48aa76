/*
 * A generic HashMap subclass that adds no members or behaviour.
 */
package o;

import java.util.HashMap;

public final class k_2<K, V> extends HashMap<K, V> {
}
