// Stands in for the measurement service of Google's services app (the remote side of x3.RemoteMeasurementService).
package standin;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;

import java.util.HashMap;
import java.util.UUID;

import app.task.TaskRunnable;
import x3.AppMetadata;
import x3.BatchUploadStatus;
import x3.LocalMeasurementService;
import x3.RemoteMeasurementService;

public final class MeasurementServiceStandIn implements RemoteMeasurementService {
    public final LocalMeasurementService local;
    public final Handler worker;
    public final HashMap<String, String> instanceIds = new HashMap<>();
    public final HashMap<String, Bundle> defaultParams = new HashMap<>();
    private volatile boolean dead;

    public MeasurementServiceStandIn(LocalMeasurementService local, Handler worker) {
        this.local = local;
        this.worker = worker;
    }

    @Override
    public synchronized String m(AppMetadata app) throws DeadObjectException {
        checkAlive();
        return instanceIds.computeIfAbsent(app.appId, k -> UUID.randomUUID().toString().replace("-", ""));
    }

    @Override
    public void n(AppMetadata app, BatchUploadStatus status) throws DeadObjectException {
        checkAlive();
        worker.post(new TaskRunnable(local, app, status, 8, 0));
    }

    @Override
    public synchronized void f_4(Bundle params, AppMetadata app) throws DeadObjectException {
        checkAlive();
        defaultParams.put(app.appId, new Bundle(params));
    }

    /** Every later call fails as a dead remote process would. */
    public void kill() {
        dead = true;
    }

    private void checkAlive() throws DeadObjectException {
        if (dead) {
            throw new DeadObjectException();
        }
    }
}
