/*
 * Declares one factory call that returns an empty enum set, typed only as Object.
 */
package app.reflect;

public interface InstanceFactory {
    Object createEmptyEnumSet();
}
