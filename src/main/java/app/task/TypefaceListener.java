/*
 * Turns a font callback, which may arrive on any thread, into a task run on the main thread.
 */
package app.task;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/** Font-retrieved listener: hands the font to its helper on the main thread. */
public final class TypefaceListener {
    public final TextTypefaceHelper helper;

    public TypefaceListener(TextTypefaceHelper helper) {
        this.helper = helper;
    }

    public final void onFontRetrieved(Typeface typeface) {
        // A new Handler on the main looper makes delivery happen on the main thread whatever
        // thread calls this; the task gets the helper only through a weak reference.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(new WeakReference<>(helper), typeface, null, 0, 0));
    }
}
