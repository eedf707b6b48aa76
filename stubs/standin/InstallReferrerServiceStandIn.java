// Stands in for the install-referrer service of the app store (binder transaction 1: Bundle in, Bundle out).
package standin;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.InstallReferrerServiceProxy;
import com.google.android.gms.internal.measurement.ParcelHelpers;

import java.util.ArrayList;
import java.util.HashMap;

public final class InstallReferrerServiceStandIn extends Binder {
    public final ArrayList<Bundle> requests = new ArrayList<>();
    private final HashMap<String, Bundle> installs = new HashMap<>();

    public final void recordInstall(String pkg, String referrer, long clickSec, long beginSec) {
        Bundle install = new Bundle();
        install.putString("install_referrer", referrer);
        install.putLong("referrer_click_timestamp_seconds", clickSec);
        install.putLong("install_begin_timestamp_seconds", beginSec);
        installs.put(pkg, install);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(InstallReferrerServiceProxy.DESCRIPTOR);
        Bundle request = ParcelHelpers.a(data, Bundle.CREATOR);
        requests.add(request);
        reply.writeNoException();
        ParcelHelpers.c(reply, request == null ? null : installs.get(request.getString("package_name")));
        return true;
    }
}
