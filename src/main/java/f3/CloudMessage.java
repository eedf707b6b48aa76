package f3;

import android.content.Intent;

/** A received cloud message. */
public final class CloudMessage {
    public final Intent j;

    public CloudMessage(Intent j) {
        this.j = j;
    }
}
