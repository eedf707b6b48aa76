/*
 * Client side of a binder interface. e() starts a request parcel with the interface descriptor as
 * its token, the caller appends arguments, and O sends the parcel under a transaction code and
 * returns the reply. Calls must go in that order, so the token comes before the arguments.
 */
package s3;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base binder proxy. */
public class BaseBinderProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    public BaseBinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel e() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends data (recycled here) and returns the reply, which the caller recycles. */
    public final Parcel O(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes this a two-way call that waits for the reply, not a one-way call.
            remote.transact(code, data, reply, 0);
            // readException rethrows an exception the remote side reported, so a reply is returned
            // only for a call that succeeded.
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            // The reply is recycled only on failure; on success, ownership passes to the caller.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
