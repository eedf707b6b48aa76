// Stands in for the profile-installer library's receiver (androidx.profileinstaller). That library
// is served only by Google's Maven, and installing an ART profile is a device operation, so this
// receiver installs nothing: it reports what it finds through EventRouter's profile callback.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.tracking.EventRouter;

public class ProfileInstallReceiver extends BroadcastReceiver {
    public static final String ACTION_SKIP_FILE = "androidx.profileinstaller.action.SKIP_FILE";
    public static final String EXTRA_SKIP_FILE_OPERATION = "EXTRA_SKIP_FILE_OPERATION";

    // The result code becomes the ordered broadcast's result, so it must be sent ordered.
    @Override
    public void onReceive(Context context, Intent intent) {
        EventRouter result = new EventRouter(0, this);
        if (ACTION_SKIP_FILE.equals(intent.getAction())) {
            File skip = new File(context.getFilesDir(), "profileinstaller_skip");
            String operation = intent.getStringExtra(EXTRA_SKIP_FILE_OPERATION);
            if ("WRITE_SKIP_FILE".equals(operation)) {
                try {
                    skip.createNewFile();
                    result.onProfileResult(10, null);
                } catch (IOException e) {
                    result.onProfileResult(7, e);
                }
            } else if ("DELETE_SKIP_FILE".equals(operation)) {
                skip.delete();
                result.onProfileResult(11, null);
            }
            return;
        }
        // An install needs the app's baseline profile and an ART runtime; this host has no ART.
        try (InputStream profile = context.getAssets().open("dexopt/baseline.prof")) {
            result.onProfileResult(3, null);
        } catch (IOException e) {
            result.onProfileResult(6, e);
        }
    }
}
