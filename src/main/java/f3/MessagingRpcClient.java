/*
 * Sends requests over a bound Messenger and matches replies to requests by request id. d registers
 * a request as pending, then sends it at once if connected or else queues it and starts a single
 * bind. onServiceConnected flushes the queue, and onReply completes each task. A bind failure or
 * disconnect fails every pending task. All state is guarded by the instance lock.
 */
package f3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.SparseArray;

import java.io.IOException;
import java.util.ArrayList;

/** RPC client to the messaging endpoint of the services app; completes each request's task on its reply. */
public final class MessagingRpcClient implements ServiceConnection {
    // The process singleton; tests set it back to null.
    public static MessagingRpcClient instance;
    public final Context context;
    public int a;
    /**
     * Replies arrive on the main looper, where onReply runs under the same lock as d.
     */
    private final Messenger replies = new Messenger(new Handler(Looper.getMainLooper(), this::onReply));
    private final SparseArray<RpcRequest> pending = new SparseArray<>();
    private final ArrayList<RpcRequest> unsent = new ArrayList<>();
    private Messenger service;
    private boolean binding;

    private MessagingRpcClient(Context context) {
        this.context = context;
    }

    /**
     * Keeping the application context means the singleton holds no shorter-lived context.
     */
    public static synchronized MessagingRpcClient c(Context context) {
        if (instance == null) {
            instance = new MessagingRpcClient(context.getApplicationContext());
        }
        return instance;
    }

    public static Intent bindIntent() {
        return new Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gms");
    }

    public final synchronized b4.CompletableTask d(RpcRequest request) {
        pending.put(request.a, request);
        if (service != null) {
            send(request);
        } else {
            unsent.add(request);
            if (!binding) {
                binding = true;
                // If the bind is refused, fail completes every pending task with an exception,
                // including this request's task, before that task is returned.
                if (!context.bindService(bindIntent(), this, Context.BIND_AUTO_CREATE)) {
                    fail(new IOException("Could not bind to the messaging service"));
                }
            }
        }
        return request.task;
    }

    private void send(RpcRequest request) {
        // arg1 carries the request id, and onReply looks up the pending request by the reply's
        // arg1.
        Message msg = Message.obtain(null, request.b, request.a, 0);
        msg.setData(request.c);
        msg.replyTo = replies;
        try {
            service.send(msg);
        } catch (RemoteException e) {
            // Only this request fails; the others stay pending.
            pending.remove(request.a);
            request.task.setException(new IOException(e));
        }
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        binding = false;
        if (binder == null) {
            fail(new IOException("The messaging service returned no binder"));
            return;
        }
        service = new Messenger(binder);
        // Queued requests are sent in the order that d received them.
        for (RpcRequest request : unsent) {
            send(request);
        }
        unsent.clear();
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        service = null;
        fail(new IOException("The messaging service disconnected"));
    }

    private void fail(IOException e) {
        binding = false;
        // Example: with two pending requests, both tasks get the same IOException. The next d call
        // binds again, because binding is reset here.
        for (int i = 0; i < pending.size(); i++) {
            pending.valueAt(i).task.setException(e);
        }
        pending.clear();
        unsent.clear();
    }

    private synchronized boolean onReply(Message msg) {
        RpcRequest request = pending.get(msg.arg1);
        if (request != null) {
            pending.remove(msg.arg1);
            request.task.setResult(request.d == 0 ? null : msg.getData());
        }
        return true;
    }
}
