package x3;

import android.os.Bundle;
import android.os.RemoteException;

/** The remote measurement service of the services app. */
public interface i0_2 {
    String m(n4_2 app) throws RemoteException;

    void n(n4_2 app, f_2 status) throws RemoteException;

    void f_4(Bundle params, n4_2 app) throws RemoteException;
}
