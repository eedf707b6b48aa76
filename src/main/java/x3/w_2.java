package x3;

import android.os.Bundle;

/** Event params. */
public final class w_2 {
    public final Bundle j;

    public w_2(Bundle j) {
        this.j = j;
    }

    public final Bundle c() {
        return new Bundle(j);
    }
}
