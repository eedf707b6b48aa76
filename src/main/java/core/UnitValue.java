/*
 * A single-constant enum, so every use compares equal to INSTANCE.
 */
package core;

/** The "no value" value that starts a coroutine body. */
public enum UnitValue {
    INSTANCE
}
