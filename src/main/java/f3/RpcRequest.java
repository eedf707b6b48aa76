/*
 * Carries one request's id, message what, data Bundle and reply variant, plus the task that
 * MessagingRpcClient completes. The id must be unique among pending requests, because it is the
 * key in the client's pending map.
 */
package f3;

import android.os.Bundle;

/** One request to the messaging endpoint; variant 0 expects no reply data, 1 the reply Bundle. */
public final class RpcRequest {
    public final int a;
    public final int b;
    public final Bundle c;
    public final int d;
    public final b4.CompletableTask task = new b4.CompletableTask();

    public RpcRequest(int requestId, int what, Bundle data, int variant) {
        this.a = requestId;
        this.b = what;
        this.c = data;
        this.d = variant;
    }
}
