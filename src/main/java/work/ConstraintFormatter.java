/*
 * A shared stateless Mapper that turns any value into its class's simple name; NAME is the one
 * instance callers reuse.
 */
package work;

import functions.Mapper;

/** Names a constraint check by its class, for log lines. */
public final class ConstraintFormatter implements Mapper {
    public static final ConstraintFormatter NAME = new ConstraintFormatter();

    @Override
    public final Object map(Object value) {
        // A null value throws NullPointerException; an anonymous class gives an empty name.
        return value.getClass().getSimpleName();
    }
}
