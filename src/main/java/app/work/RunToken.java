/*
 * Wraps the WorkKey of one started run; the key is final and set once.
 */
package app.work;

import app.session.WorkKey;

/** The token handed out for one started run of a work spec. */
public final class RunToken {

    public final WorkKey id;

    public RunToken(WorkKey id) {
        this.id = id;
    }
}
