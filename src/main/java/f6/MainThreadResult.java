/*
 * Wraps a MethodResult so that replies can come from any thread. Each call posts to the main
 * looper and returns at once, and the posts run in call order.
 */
package f6;

import android.os.Handler;
import android.os.Looper;

import t6.MethodResult;

/** Passes each reply on to the raw result on the main thread. */
public final class MainThreadResult implements MethodResult {
    private final MethodResult raw;
    private final Handler main = new Handler(Looper.getMainLooper());

    public MainThreadResult(MethodResult raw) {
        this.raw = raw;
    }

    @Override
    public final void success(Object result) {
        // The result object is passed by reference, not copied.
        main.post(() -> raw.success(result));
    }

    @Override
    public final void error(String code, String message, Object details) {
        main.post(() -> raw.error(code, message, details));
    }

    @Override
    public final void notImplemented() {
        main.post(raw::notImplemented);
    }
}
