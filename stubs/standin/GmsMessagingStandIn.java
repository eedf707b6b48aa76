// Stands in for the messaging endpoint of Google's services app, reached through a Messenger.
package standin;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;

public final class GmsMessagingStandIn {
    public final ArrayList<String> acknowledged = new ArrayList<>();
    // Copies of every message received.
    public final ArrayList<Message> received = new ArrayList<>();
    public final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), this::handle));

    public final IBinder binder() {
        return messenger.getBinder();
    }

    private boolean handle(Message msg) {
        received.add(Message.obtain(msg));
        if (msg.what == 2) {
            acknowledged.add(msg.getData().getString("google.message_id"));
        }
        Message reply = Message.obtain(null, 2, msg.arg1, 0);
        reply.setData(new Bundle());
        try {
            msg.replyTo.send(reply);
        } catch (RemoteException e) {
            Log.w("GmsMessagingStandIn", "Reply not delivered", e);
        }
        return true;
    }
}
