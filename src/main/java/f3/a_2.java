package f3;

import android.content.Intent;

/** A received cloud message. */
public final class a_2 {
    public final Intent j;

    public a_2(Intent j) {
        this.j = j;
    }
}
