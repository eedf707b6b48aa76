package c4;

import android.os.Handler;

import com.google.android.play.core.assetpacks.bs;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Consumer;

/** Pack-state listeners, told on b's thread. */
public final class o_2 {

    public final Handler b;
    public final Set<Consumer<bs>> listeners = new CopyOnWriteArraySet<>();

    public o_2(Handler b) {
        this.b = b;
    }
}
