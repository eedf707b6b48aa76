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
    public final void c(Object result) {
        main.post(() -> raw.c(result));
    }

    @Override
    public final void a(String code, String message, Object details) {
        main.post(() -> raw.a(code, message, details));
    }

    @Override
    public final void b() {
        main.post(raw::b);
    }
}
