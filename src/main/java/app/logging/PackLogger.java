/*
 * A TagLogger for the given tag that always passes 0 as its second argument.
 */
package app.logging;

import d4.TagLogger;

public final class PackLogger extends TagLogger {

    public PackLogger(String tag) {
        super(tag, 0);
    }
}
