/*
 * Wraps the received Intent as a cloud message value.
 */
package f3;

import android.content.Intent;

/** A received cloud message. */
public final class CloudMessage {
    public final Intent intent;

    public CloudMessage(Intent intent) {
        this.intent = intent;
    }
}
