/*
 * Holds a Context as given; findContext asks any context for its application context.
 */
package app.assetpack;

import android.content.Context;

public final class AppContextHolder {

    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }

    /** The application context of c, or null when c has none. */
    public static Context findContext(Context c) {
        // c must not be null, because calling a method on a null c throws NullPointerException.
        return c.getApplicationContext();
    }
}
