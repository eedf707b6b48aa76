/*
 * The two default methods call each other, so an implementor that overrides neither recurses until
 * the stack overflows.
 */
package app.assetpack;

/**
 * One job under two names: each implementor overrides one of them, and the other delegates to it.
 * Runners call run().
 */
public interface Task {

    default Object run() {
        return getSessionStatus();
    }

    default Object getSessionStatus() {
        return run();
    }
}
