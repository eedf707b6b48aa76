/*
 * Binder interface to the measurement service: every call may throw RemoteException, and each
 * takes the calling app's AppMetadata.
 */
package x3;

import android.os.Bundle;
import android.os.RemoteException;

/** The remote measurement service of the services app. */
public interface RemoteMeasurementService {
    String m(AppMetadata app) throws RemoteException;

    void n(AppMetadata app, BatchUploadStatus status) throws RemoteException;

    void f_4(Bundle params, AppMetadata app) throws RemoteException;
}
