/*
 * Pairs a status code with a typeface; both fields stay mutable after construction.
 */
package app.support;

import android.graphics.Typeface;

/** The outcome of a font fetch: status 0 carries the typeface, any other status is a failure code. */
public final class FetchResult {

    public int status;
    public Typeface value;

    public FetchResult(int status, Typeface value) {
        this.status = status;
        this.value = value;
    }
}
