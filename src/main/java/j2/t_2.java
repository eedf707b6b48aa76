/*
 * A plain data holder with three untyped public fields and no behaviour.
 */
package j2;

/** Plain holder: runtime extras for work, or the event engine's state (e input, f_3 edited, g created). */
public final class t_2 {
    public Object e;
    public Object f_3;
    public Object g;
}
