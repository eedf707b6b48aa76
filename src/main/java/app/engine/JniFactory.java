/*
 * A stateless class with only a no-argument constructor.
 */
package app.engine;

/** Supplies the engine's native bridge; its presence in the builder marks that part as filled. */
public final class JniFactory {

    public JniFactory() {
    }
}
