/*
 * Runs one of about twenty small, unrelated jobs on a thread or handler, selected by the integer
 * kind that run() switches on. Each instance is built with three untyped slots, target, payload
 * and context, and each kind casts them to its own types. Callers must therefore store objects of
 * the types that branch expects, or the casts fail when run() executes. Kind 3 creates and posts a
 * kind 2 instance, so a callable's result reaches its consumer on the handler's thread. The jobs
 * cover typeface delivery, messaging acknowledgement, lifecycle replay, measurement uploads and
 * events, asset pack state, secure storage method calls and closing a database.
 */
package app.task;

import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.measurement.EesConfig;
import com.google.android.play.core.assetpacks.bs;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import x3.AppMetadata;
import x3.JobFinisher;
import x3.MeasurementServiceClient;
import x3.MeasurementUtils;
import x3.QueuedBatch;
import x3.RetryBackoff;
import x3.UploadScheduler;
import x3.UserAttribute;

/**
 * Runs one of several small tasks, selected by {@link #kind}, on the objects it was created with.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch of run(). Values 0 through 20 have their own case, and any other value
     * falls through to the default branch, which closes a database.
     */
    public final int kind;
    /**
     * Second argument of the job, typed per kind. It is the Typeface for kinds 0 and 1, the
     * Consumer for kind 3, the consumer's result for kind 2, and AppMetadata for the measurement
     * kinds.
     */
    public final Object payload;
    /**
     * Object the job acts on, typed per kind. Examples are a WeakReference to the typeface helper
     * for kind 0 and the Callable for kind 3.
     */
    public final Object target;
    /**
     * Surrounding object the job needs, typed per kind. Examples are the Handler for kind 3, the
     * CountDownLatch for kind 5 and the LocalMeasurementService for kinds 9 to 12.
     */
    public final Object context;

    /**
     * Fixes kind at 4, so run() later calls processor.j(token, extras) with the three stored
     * values cast back to these types.
     */
    public TaskRunnable(b2.WorkProcessor processor, b2.WorkToken token, j2.t_2 extras) {
        this.kind = 4;
        this.target = processor;
        this.payload = token;
        this.context = extras;
    }

    /**
     * The parameter order here is context, target, payload, which differs from the field order.
     * For example, new TaskRunnable(this, consumer, result, 2) stores consumer in target and
     * result in payload.
     */
    public TaskRunnable(Object context, Object target, Object payload, int kind) {
        this.kind = kind;
        this.context = context;
        this.target = target;
        this.payload = payload;
    }

    /** The last argument only tells this constructor apart from the four-argument one. */
    public TaskRunnable(Object target, Object payload, Object context, int kind, int marker) {
        // Unlike the four-argument form, the arguments map to target, payload and context in the
        // order the fields are named.
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.context = context;
    }

    /**
     * target holds a WeakReference, so the helper can be garbage-collected before this job runs.
     * When that has happened get() returns null and the typeface is dropped without effect.
     */
    private void applyTypeface() {
        TextTypefaceHelper helper = (TextTypefaceHelper) ((WeakReference) this.target).get();
        if (helper == null) {
            return;
        }
        Typeface typeface = (Typeface) this.payload;
        // The typeface is only applied and cached while helper.asyncFontPending is set.
        if (helper.asyncFontPending) {
            helper.textView.setTypeface(typeface);
            helper.typeface = typeface;
        }
    }

    /**
     * The listener is read when the job runs, not when it was created. If it is null by then, the
     * typeface is discarded.
     */
    private void notifyTypefaceCallback() {
        k.FontRequestCallback callback = (k.FontRequestCallback) this.target;
        Typeface typeface = (Typeface) this.payload;
        TypefaceListener listener = callback.listener;
        if (listener != null) {
            listener.onFontRetrieved(typeface);
        }
    }

    /**
     * Calls the callable on the current thread, then posts a kind 2 job to the Handler. The
     * consumer therefore receives the result on the handler's thread instead of the caller's.
     */
    private void callAndPost() {
        Object result;
        try {
            result = ((Callable) this.target).call();
        } catch (Exception ignored) {
            // a failed call hands a null result to the consumer
            result = null;
        }
        // In the posted job this runnable fills the context slot, the consumer fills target and
        // the result fills payload. Kind 2 then calls consumer.accept(result).
        a0.Consumer consumer = (a0.Consumer) this.payload;
        ((Handler) this.context).post(new TaskRunnable(this, consumer, result, 2));
    }

    /**
     * payload can be null here, because callAndPost passes null when the callable threw.
     */
    private void acceptConsumer() {
        ((a0.Consumer) this.target).accept(this.payload);
    }

    /**
     * Sends an acknowledgement request for a received message through the messaging RPC client,
     * then counts down the latch once the resulting task finishes. When the intent carries no
     * message id, no RPC is made and the task comes from x3.MeasurementHelpers.G(null) instead.
     * The latch listener is attached on both paths.
     */
    private final void sendIntentMessage() {
        b4.CompletableTask task;
        Integer productId;
        f3.CloudMessage message = (f3.CloudMessage) this.payload;
        Intent intent = message.intent;
        String messageId = intent.getStringExtra("google.message_id");
        // The "google.message_id" extra is preferred and "message_id" is the fallback. If both are
        // missing or empty, no request is sent.
        if (TextUtils.isEmpty(messageId == null ? intent.getStringExtra("message_id") : messageId)) {
            task = x3.MeasurementHelpers.G(null);
        } else {
            Bundle bundle = new Bundle();
            // The same fallback is read again so that the bundle always carries the id under the
            // "google.message_id" key, whichever extra supplied it.
            String messageId2 = intent.getStringExtra("google.message_id");
            if (messageId2 == null) {
                messageId2 = intent.getStringExtra("message_id");
            }
            bundle.putString("google.message_id", messageId2);
            if (intent.hasExtra("google.product_id")) {
                // hasExtra is checked first, so the default of 0 is never used. When the extra is
                // absent productId stays null and no product id key is written, instead of a false
                // 0.
                productId = intent.getIntExtra("google.product_id", 0);
            } else {
                productId = null;
            }
            if (productId != null) {
                bundle.putInt("google.product_id", productId);
            }
            Context context = (Context) this.target;
            bundle.putBoolean("supports_message_handled", true);
            f3.MessagingRpcClient client = f3.MessagingRpcClient.c(context);
            int requestId;
            // The id is taken under the client's lock, so concurrent senders never share one. It
            // is a post-increment: with a at 5 this request uses 5 and leaves a at 6.
            synchronized (client) {
                requestId = client.a++;
            }
            task = client.d(new f3.RpcRequest(requestId, 2, bundle, 0));
        }
        CountDownLatch countDownLatch = (CountDownLatch) this.context;
        // The listener runs on executor f3.TaskExecutors.j when the task completes and counts down
        // the latch. That releases a thread waiting on it.
        task.h(f3.TaskExecutors.j, new k.LatchCountDownListener(countDownLatch));
    }

    /**
     * state.state says how many steps to replay, and each threshold adds one more in order. With 0
     * nothing runs. With 3 the owner gets onCreate(bundle), then started = true with runQueued(),
     * then a second runQueued().
     * Reordering the checks changes the replay sequence.
     */
    private final void replayLifecycle() {
        Bundle bundle;
        // state.state is compared against thresholds 1 to 5 below, and each threshold passed
        // triggers one more replay step.
        a1.LifecycleState state = (a1.LifecycleState) this.context;
        if (state.state > 0) {
            i3.LifecycleCallback owner = (i3.LifecycleCallback) this.target;
            Bundle savedState = state.savedState;
            // With no saved Bundle the owner is still called, with null, so step one runs for any
            // state above 0.
            if (savedState != null) {
                // Each owner finds its own saved bundle under the key held in payload.
                bundle = savedState.getBundle((String) this.payload);
            } else {
                bundle = null;
            }
            owner.onCreate(bundle);
        }
        if (state.state >= 2) {
            // From state 2 on, target must be a QueueingLifecycleCallback, or this cast throws.
            // Setting started before runQueued() lets the queued work see the owner as started.
            i3.QueueingLifecycleCallback owner = (i3.QueueingLifecycleCallback) this.target;
            owner.started = true;
            owner.runQueued();
        }
        if (state.state >= 3) {
            ((i3.QueueingLifecycleCallback) this.target).runQueued();
        }
        if (state.state >= 4) {
            ((i3.LifecycleCallback) this.target).onStop();
        }
        if (state.state >= 5) {
            ((i3.LifecycleCallback) this.target).getClass();
        }
    }

    /**
     * Applies an upload status to one queued measurement batch. The batch row is read from
     * upload_queue by rowId. Status 1 deletes the row, drops the batch's retry state and promotes
     * an associated pending batch. Any other status grows the retry backoff and calls i0 on the
     * row. Everything is gated by flag K0, checked on the scheduler and again on the store.
     */
    private final void uploadBatch() {
        x3.LocalMeasurementService service = (x3.LocalMeasurementService) this.target;
        AppMetadata app = (AppMetadata) this.payload;
        x3.BatchUploadStatus uploadStatus = (x3.BatchUploadStatus) this.context;
        service.c.h0();
        String appId = app.appId;
        q4.Preconditions.i(appId);
        UploadScheduler scheduler = service.c;
        if (scheduler.W().C(null, x3.FlagDefinition.K0)) {
            a2.NullCheck.q(scheduler);
            x3.MeasurementStore store = scheduler.c;
            UploadScheduler.z(store);
            long rowId = uploadStatus.rowId;
            QueuedBatch batch;
            if (store.l().C(null, x3.FlagDefinition.K0)) {
                store.p();
                store.t();
                Cursor cursor = null;
                try {
                    // Selects at most one row, because of the limit "1", matching rowId. The
                    // cursor is then read by index 0 to 8, so the column list and the index reads
                    // must stay in the same order.
                    cursor = store.w().query("upload_queue", new String[]{"rowId", "app_id", "measurement_batch", "upload_uri", "upload_headers", "upload_type", "retry_count", "creation_timestamp", "associated_row_id"}, "rowId=?", new String[]{String.valueOf(rowId)}, null, null, null, "1");
                    // No matching row leaves batch null, which leads to the warning and early
                    // return below.
                    if (cursor.moveToFirst()) {
                        String batchAppId = cursor.getString(1);
                        q4.Preconditions.i(batchAppId);
                        byte[] data = cursor.getBlob(2);
                        String uploadUri = cursor.getString(3);
                        String uploadHeaders = cursor.getString(4);
                        int uploadType = cursor.getInt(5);
                        int retryCount = cursor.getInt(6);
                        cursor.getLong(7);
                        long associatedRowId = cursor.getLong(8);
                        batch = store.J(batchAppId, rowId, data, uploadUri, uploadHeaders, uploadType, retryCount, associatedRowId);
                    } else {
                        batch = null;
                    }
                } catch (SQLiteException e) {
                    // A query failure is logged and treated like a missing row, so the method ends
                    // at the warning instead of propagating the exception.
                    store.d().error.a(rowId, e, "Error to querying MeasurementBatch from upload_queue. rowId");
                    batch = null;
                } finally {
                    // The cursor is closed on every path, including after an SQLiteException.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else {
                // With the flag off in the store, no batch is read, so the method warns and
                // returns.
                batch = null;
            }
            if (batch == null) {
                x3.MeasurementLog logger = scheduler.d();
                logger.warn.a(appId, rowId, "Queued batch doesn't exist. appId, rowId");
                return;
            }
            // Holds one RetryBackoff per batch key, batch.c. This lets repeated failures of the
            // same batch build on earlier ones.
            HashMap batchStates = scheduler.E;
            String batchKey = batch.c;
            if (uploadStatus.status == 1) {
                // After a success, the batch's retry state is discarded, so a later failure under
                // the same key starts a new RetryBackoff. The row itself is then removed through
                // N(rowId).
                if (batchStates.containsKey(batchKey)) {
                    batchStates.remove(batchKey);
                }
                x3.MeasurementStore queue = scheduler.c;
                UploadScheduler.z(queue);
                queue.N(rowId);
                long pendingRowId = uploadStatus.pendingRowId;
                // A positive pendingRowId names an associated pending batch. Zero or a negative
                // value skips this step.
                if (pendingRowId > 0L) {
                    x3.MeasurementStore pendingQueue = scheduler.c;
                    UploadScheduler.z(pendingQueue);
                    if (pendingQueue.l().C(null, x3.FlagDefinition.K0)) {
                        pendingQueue.p();
                        pendingQueue.t();
                        q4.Preconditions.i(pendingRowId);
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("upload_type", Integer.valueOf(1));
                        pendingQueue.f().getClass();
                        contentValues.put("creation_timestamp", Long.valueOf(System.currentTimeMillis()));
                        try {
                            // Only a row matching the id, the app id and upload_type 4 is changed,
                            // to type 1 with a fresh creation timestamp. Any count other than 1,
                            // such as 0 when the row was already changed, only logs a warning.
                            if (pendingQueue.w().update("upload_queue", contentValues, "rowid=? AND app_id=? AND upload_type=?", new String[]{String.valueOf(pendingRowId), appId, String.valueOf(4)}) != 1L) {
                                pendingQueue.d().warn.a(appId, pendingRowId, "Google Signal pending batch not updated. appId, rowId");
                            }
                        } catch (SQLiteException e) {
                            // Unlike the query failure above, an update failure is logged and then
                            // rethrown to the caller.
                            x3.MeasurementLog logger = pendingQueue.d();
                            logger.error.d("Failed to update google Signal pending batch. appid, rowId", appId, pendingRowId, e);
                            throw e;
                        }
                    }
                }
            } else {
                // The first failure of a batch stores a new RetryBackoff. Each later one
                // increments b and recomputes c from a(), so the backoff grows with the failure
                // count.
                RetryBackoff batchState = (RetryBackoff) batchStates.get(batchKey);
                if (batchState == null) {
                    batchStates.put(batchKey, new RetryBackoff(scheduler));
                } else {
                    batchState.b++;
                    batchState.c = batchState.a();
                }
                x3.MeasurementStore queue = scheduler.c;
                UploadScheduler.z(queue);
                queue.i0(rowId);
            }
        }
    }

    /**
     * Logs one incoming event through service.O, optionally after passing it through the EES
     * engine loaded for the app. A "_cmp" event whose "_cis" parameter is "referrer broadcast" or
     * "referrer API" is first renamed "_cmpx", keeping its params, origin and timestamp. Without a
     * usable config or engine, the event goes straight to O.
     */
    private final void processEvent() {
        x3.Event event = (x3.Event) this.target;
        if ("_cmp".equals(event.name)) {
            x3.EventParamBundle eventParams = event.params;
            if (eventParams != null) {
                BaseBundle values = eventParams.bundle;
                // An empty parameter bundle skips the source check, so such an event keeps its
                // "_cmp" name.
                if (values.size() != 0) {
                    String source = values.getString("_cis");
                    if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                        x3.MeasurementLog logger = ((x3.LocalMeasurementService) this.context).c.d();
                        String description = event.toString();
                        logger.debug.b(description, "Event has been filtered ");
                        event = new x3.Event("_cmpx", event.params, event.origin, event.timestamp);
                    }
                }
            }
        }
        // The name is read after any rename, so later logs and EES mapping see "_cmpx" for a
        // filtered event.
        String eventName = event.name;
        x3.LocalMeasurementService service = (x3.LocalMeasurementService) this.context;
        AppMetadata app = (AppMetadata) this.payload;
        UploadScheduler scheduler = service.c;
        x3.RemoteConfigs configs = scheduler.a;
        MeasurementUtils utils = scheduler.g;
        UploadScheduler.z(configs);
        String appId = app.appId;
        // An empty app id skips EES entirely and falls to the plain log at the end.
        if (!TextUtils.isEmpty(appId)) {
            o.k_2 configMap = configs.h;
            com.google.android.gms.internal.measurement.EesEngine engine = null;
            EesConfig config = (EesConfig) configMap.getOrDefault(appId, null);
            // A config whose p() is 0 is treated the same as no config.
            if (config != null && config.p() != 0) {
                x3.LevelLog verbose = scheduler.d().verbose;
                verbose.b(appId, "EES config found for");
                UploadScheduler.z(configs);
                if (!TextUtils.isEmpty(appId)) {
                    engine = (com.google.android.gms.internal.measurement.EesEngine) configs.j.b(appId);
                }
                if (engine != null) {
                    boolean applied = false;
                    try {
                        UploadScheduler.z(utils);
                        // The params become a map, and the event name is mapped through r0 with
                        // the g and e tables. When r0 returns null the original name is used.
                        HashMap bundleMap = MeasurementUtils.H(event.params.c(), true);
                        String mappedName = x3.MeasurementHelpers.r0(eventName, x3.MeasurementHelpers.g, x3.MeasurementHelpers.e);
                        String name = mappedName == null ? eventName : mappedName;
                        applied = engine.b(new com.google.android.gms.internal.measurement.EesEvent(name, event.timestamp, bundleMap));
                    } catch (com.google.android.gms.internal.measurement.EventEditException e) {
                        // A failed edit is logged and applied stays false, so the original event
                        // is still logged below.
                        x3.MeasurementLog logger = scheduler.d();
                        String appKey = app.k;
                        logger.error.a(appKey, eventName, "EES error. appId, eventName");
                    }
                    if (!applied) {
                        scheduler.d().verbose.b(eventName, "EES was not applied to event");
                        service.O(event, app);
                        return;
                    }
                    // engine.c holds the outcome. f_3 is compared with e, and when they are equal
                    // the event was not changed, so the original is logged as is.
                    j2.t_2 result = engine.c;
                    boolean edited = !((com.google.android.gms.internal.measurement.EesEvent) result.f_3)
                            .equals((com.google.android.gms.internal.measurement.EesEvent) result.e);
                    if (edited) {
                        scheduler.d().verbose.b(eventName, "EES edited event");
                        UploadScheduler.z(utils);
                        service.O(MeasurementUtils.J((com.google.android.gms.internal.measurement.EesEvent) result.f_3), app);
                    } else {
                        service.O(event, app);
                    }
                    // Each event the engine created is converted and logged after the main event,
                    // in list order.
                    if (!((List) result.g).isEmpty()) {
                        for (com.google.android.gms.internal.measurement.EesEvent created : (List<com.google.android.gms.internal.measurement.EesEvent>) result.g) {
                            x3.MeasurementLog logger = scheduler.d();
                            String createdName = created.a;
                            logger.verbose.b(createdName, "EES logging created event");
                            UploadScheduler.z(utils);
                            service.O(MeasurementUtils.J(created), app);
                        }
                    }
                    // Returning here keeps the main event from being logged a second time at the
                    // end of the method.
                    return;
                }
                // A config exists but no engine was returned for the app, so the event falls
                // through to the plain log.
                scheduler.d().verbose.b(appId, "EES not loaded for");
            }
        }
        service.O(event, app);
    }

    /**
     * Fetches the app instance id from the remote service and publishes it in the AtomicReference,
     * caching non-null values through s().T and n().h. The whole body holds the reference's
     * monitor, which notify() in the finally block requires. That call wakes a thread waiting on
     * the reference on every exit path, including consent denial, a missing service and a
     * RemoteException.
     */
    private final void fetchAppInstanceId() {
        synchronized (((AtomicReference) this.target)) {
            // When analytics storage consent is denied, both cached ids and the reference are
            // cleared to null before returning.
            try {
                if (!((MeasurementServiceClient) this.context).n().z().i(x3.StorageType.ANALYTICS_STORAGE)) {
                    ((MeasurementServiceClient) this.context).d().info.c("Analytics storage consent denied; will not get app instance id");
                    ((MeasurementServiceClient) this.context).s().T(null);
                    ((MeasurementServiceClient) this.context).n().h.d(null);
                    ((AtomicReference) this.target).set(null);
                    return;
                }
                MeasurementServiceClient client = (MeasurementServiceClient) this.context;
                x3.RemoteMeasurementService measurementService = client.d;
                // With no service connection, the reference keeps its previous value and the
                // waiter is still notified.
                if (measurementService == null) {
                    client.d().error.c("Failed to get app instance id");
                    return;
                }
                q4.Preconditions.i((AppMetadata) this.payload);
                ((AtomicReference) this.target).set(measurementService.m((AppMetadata) this.payload));
                // A null id from the service leaves the reference null but keeps the existing
                // cached values. J() still runs.
                String instanceId = (String) ((AtomicReference) this.target).get();
                if (instanceId != null) {
                    ((MeasurementServiceClient) this.context).s().T(instanceId);
                    ((MeasurementServiceClient) this.context).n().h.d(instanceId);
                }
                ((MeasurementServiceClient) this.context).J();
            } catch (RemoteException e) {
                ((MeasurementServiceClient) this.context).d().error.b(e, "Failed to get app instance id");
            } finally {
                ((AtomicReference) this.target).notify();
            }
        }
    }

    @Override
    public final void run() {
        // Each case reads target, payload and context with the types its constructor call stored.
        // A mismatch surfaces here as a ClassCastException.
        switch (this.kind) {
            case 0:
                applyTypeface();
                return;
            case 1:
                notifyTypefaceCallback();
                return;
            case 2:
                acceptConsumer();
                return;
            case 3:
                callAndPost();
                return;
            // Kind 4 hands the stored token and extras to the work processor's j method.
            case 4:
                ((b2.WorkProcessor) this.target).j((b2.WorkToken) this.payload, (j2.t_2) this.context);
                return;
            case 5:
                sendIntentMessage();
                return;
            case 6:
                replayLifecycle();
                return;
            // Queries the install referrer service over its binder with a bundle holding the
            // package name, using transaction code 1. worker.p() runs both before the query and
            // after it. A null service or a null response is logged, and any exception from the
            // call is caught and logged with its message.
            case 7: {
                x3.ReferrerRequest request = (x3.ReferrerRequest) this.context;
                x3.ReferrerConnection connection = request.b;
                String packageName = request.a;
                com.google.android.gms.internal.measurement.InstallReferrerService referrerService = (com.google.android.gms.internal.measurement.InstallReferrerService) this.target;
                x3.WorkerRuntime measurement = connection.a;
                x3.MeasurementWorker worker = measurement.j;
                x3.WorkerRuntime.j(worker);
                worker.p();
                x3.MeasurementLog logger = measurement.i;
                if (referrerService != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("package_name", packageName);
                    try {
                        s3.BaseBinderProxy binder = (com.google.android.gms.internal.measurement.InstallReferrerServiceProxy) referrerService;
                        Parcel data = binder.e();
                        com.google.android.gms.internal.measurement.ParcelHelpers.c(data, bundle);
                        Parcel reply = binder.O(data, 1);
                        Bundle response = (Bundle) com.google.android.gms.internal.measurement.ParcelHelpers.a(reply, Bundle.CREATOR);
                        // The reply parcel is recycled once the response bundle has been read from
                        // it.
                        reply.recycle();
                        if (response == null) {
                            x3.WorkerRuntime.j(logger);
                            logger.error.c("Install Referrer Service returned a null response");
                        }
                    } catch (Exception e) {
                        x3.WorkerRuntime.j(logger);
                        String message = e.getMessage();
                        logger.error.b(message, "Exception occurred while retrieving the Install Referrer");
                    }
                } else {
                    x3.WorkerRuntime.j(logger);
                    logger.warn.c("Attempting to use Install Referrer Service while it is not initialized");
                }
                x3.WorkerRuntime.j(worker);
                worker.p();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 8:
                uploadBatch();
                return;
            // Kind 9 calls h0() first. A conditional property whose value() is null goes to c.w,
            // and one with a value goes to c.N, each with the app metadata.
            case 9:
                ((x3.LocalMeasurementService) this.context).c.h0();
                if (((x3.ConditionalUserProperty) this.target).property.value() == null) {
                    ((x3.LocalMeasurementService) this.context).c.w((x3.ConditionalUserProperty) this.target, (AppMetadata) this.payload);
                    return;
                } else {
                    ((x3.LocalMeasurementService) this.context).c.N((x3.ConditionalUserProperty) this.target, (AppMetadata) this.payload);
                    return;
                }
            case 10:
                processEvent();
                return;
            // Kind 11 calls h0() and then hands the event and the string payload to c.x.
            case 11:
                ((x3.LocalMeasurementService) this.context).c.h0();
                ((x3.LocalMeasurementService) this.context).c.x((x3.Event) this.target, (String) this.payload);
                return;
            // Kind 12 calls h0() first. A null value() sends only the attribute's name to c.u,
            // while a non-null value sends the whole attribute to c.A.
            case 12:
                ((x3.LocalMeasurementService) this.context).c.h0();
                if (((UserAttribute) this.target).value() == null) {
                    ((x3.LocalMeasurementService) this.context).c.u(((UserAttribute) this.target).name, (AppMetadata) this.payload);
                    return;
                } else {
                    ((x3.LocalMeasurementService) this.context).c.A((UserAttribute) this.target, (AppMetadata) this.payload);
                    return;
                }
            // Forwards a batch upload status to the remote service. Without a connection the
            // status is discarded with a log. J() runs only after a successful call, and a
            // RemoteException is logged together with the batch's rowId.
            case 13: {
                MeasurementServiceClient client = (MeasurementServiceClient) this.target;
                AppMetadata app = (AppMetadata) this.payload;
                x3.BatchUploadStatus uploadStatus = (x3.BatchUploadStatus) this.context;
                x3.RemoteMeasurementService measurementService = client.d;
                if (measurementService == null) {
                    client.d().error.c("[sgtm] Discarding data. Failed to update batch upload status.");
                    return;
                } else {
                    try {
                        measurementService.n(app, uploadStatus);
                        client.J();
                        return;
                    } catch (RemoteException e) {
                        x3.MeasurementLog logger = client.d();
                        Long rowId = uploadStatus.rowId;
                        logger.error.a(rowId, e, "[sgtm] Failed to update batch upload status, rowId, exception");
                        return;
                    }
                }
            }
            case 14:
                fetchAppInstanceId();
                return;
            // Works like fetchAppInstanceId but answers through a receiver instead of a shared
            // reference. The finally block passes instanceId to o().P on every path. The receiver
            // therefore gets null on consent denial, with no service connection, or on a
            // RemoteException, and gets the id only after a successful call.
            case 15: {
                String instanceId = null;
                try {
                    if (!((MeasurementServiceClient) this.context).n().z().i(x3.StorageType.ANALYTICS_STORAGE)) {
                        ((MeasurementServiceClient) this.context).d().info.c("Analytics storage consent denied; will not get app instance id");
                        ((MeasurementServiceClient) this.context).s().T(null);
                        ((MeasurementServiceClient) this.context).n().h.d(null);
                        return;
                    }
                    MeasurementServiceClient client = (MeasurementServiceClient) this.context;
                    x3.RemoteMeasurementService measurementService = client.d;
                    if (measurementService == null) {
                        client.d().error.c("Failed to get app instance id");
                        return;
                    }
                    q4.Preconditions.i((AppMetadata) this.target);
                    instanceId = measurementService.m((AppMetadata) this.target);
                    if (instanceId != null) {
                        ((MeasurementServiceClient) this.context).s().T(instanceId);
                        ((MeasurementServiceClient) this.context).n().h.d(instanceId);
                    }
                    ((MeasurementServiceClient) this.context).J();
                    return;
                } catch (RemoteException e) {
                    ((MeasurementServiceClient) this.context).d().error.b(e, "Failed to get app instance id");
                    return;
                } finally {
                    ((MeasurementServiceClient) this.context).o().P(instanceId, (com.google.android.gms.internal.measurement.BundleReceiver) this.payload);
                }
            }
            // Sends the default event parameters bundle to the remote service with the app
            // metadata. A missing connection or a RemoteException is only logged.
            case 16: {
                MeasurementServiceClient client = (MeasurementServiceClient) this.context;
                x3.RemoteMeasurementService measurementService = client.d;
                if (measurementService == null) {
                    client.d().error.c("Failed to send default event parameters to service");
                    return;
                }
                try {
                    q4.Preconditions.i((AppMetadata) this.target);
                    measurementService.f_4((Bundle) this.payload, (AppMetadata) this.target);
                    return;
                } catch (RemoteException e) {
                    ((MeasurementServiceClient) this.context).d().error.b(e, "Failed to send default event parameters to service");
                    return;
                }
            }
            // Logs that the last upload request was handled, then finishes the job through the
            // service with the same JobParameters.
            case 17: {
                c4.JobServiceHelper jobService = (c4.JobServiceHelper) this.target;
                x3.MeasurementLog logger = (x3.MeasurementLog) this.payload;
                JobParameters parameters = (JobParameters) this.context;
                logger.verbose.c("AppMeasurementJobService processed last upload request.");
                ((JobFinisher) jobService.service).finishJob(parameters);
                return;
            }
            // Runs a DeliveryCheckTask on the bundle through the locked session store. Only when
            // it returns true are listeners notified, through a StateListenerNotifier of kind 6
            // posted to handler l, and f() called on the follow-up scheduler. On false nothing
            // happens.
            case 18: {
                c4.PackStateDispatcher manager = (c4.PackStateDispatcher) this.target;
                Bundle bundle = (Bundle) this.payload;
                bs state = (bs) this.context;
                c4.LockedSessionStore database = manager.g;
                database.getClass();
                if ((Boolean) database.b(new j2.DeliveryCheckTask(database, bundle))) {
                    manager.l.post(new b4.StateListenerNotifier(manager, state, 6));
                    ((c4.FollowUpScheduler) manager.m.b()).f();
                }
                return;
            }
            // Same check as kind 18, but on success the notifier of kind 8 is posted to the
            // listeners' own handler b.
            case 19: {
                c4.PackStateForwarder manager = (c4.PackStateForwarder) this.target;
                Bundle bundle = (Bundle) this.payload;
                bs state = (bs) this.context;
                c4.LockedSessionStore database = manager.a;
                database.getClass();
                if ((Boolean) database.b(new j2.DeliveryCheckTask(database, bundle))) {
                    c4.PackStateListeners notifier = manager.e;
                    notifier.getClass();
                    b4.StateListenerNotifier task = new b4.StateListenerNotifier(notifier, state, 8);
                    notifier.b.post(task);
                    ((c4.FollowUpScheduler) manager.g.b()).f();
                }
                return;
            }
            // Handles one secure storage method call and always answers through the result object.
            // The options map is stored on the storage before dispatch, and resetOnError is
            // computed before the switch so the catch block can use it. If a() itself throws,
            // resetOnError is still false and the error is reported rather than the data reset.
            case 20: {
                f6.SecureStoragePlugin plugin = (f6.SecureStoragePlugin) this.context;
                t6.MethodCall call = (t6.MethodCall) this.target;
                t6.MethodResult result = (t6.MethodResult) this.payload;
                boolean resetOnError = false;
                try {
                    plugin.c.d = (Map) ((Map) call.arguments).get("options");
                    resetOnError = f6.SecureStoragePlugin.a(plugin, call);
                    // An unrecognised method name gets notImplemented().
                    switch (call.method) {
                        case "write": {
                            String key = f6.SecureStoragePlugin.b(plugin, call);
                            String value = (String) ((Map) call.arguments).get("value");
                            // A missing value is rejected with error code "null", and nothing is
                            // written.
                            if (value == null) {
                                ((f6.MainThreadResult) result).error("null", null, null);
                                return;
                            }
                            plugin.c.g(key, value);
                            ((f6.MainThreadResult) result).success(null);
                            return;
                        }
                        case "read": {
                            String key = f6.SecureStoragePlugin.b(plugin, call);
                            f6.SecureStorage storage = plugin.c;
                            // storage.b() runs before every access to storage.f in these branches.
                            storage.b();
                            if (storage.f.contains(key)) {
                                f6.SecureStorage current = plugin.c;
                                current.b();
                                String stored = current.f.getString(key, null);
                                Object value = stored;
                                // When c() is false, the stored string is passed through a()
                                // before it is returned. When c() is true, it is returned as
                                // stored.
                                if (!current.c()) {
                                    value = current.a(stored);
                                }
                                ((f6.MainThreadResult) result).success(value);
                                return;
                            }
                            ((f6.MainThreadResult) result).success(null);
                            return;
                        }
                        case "readAll": {
                            // The map from f() is sent back as the result unchanged.
                            HashMap all = plugin.c.f();
                            ((f6.MainThreadResult) result).success(all);
                            return;
                        }
                        case "containsKey": {
                            String key = f6.SecureStoragePlugin.b(plugin, call);
                            f6.SecureStorage storage = plugin.c;
                            storage.b();
                            boolean contains = storage.f.contains(key);
                            ((f6.MainThreadResult) result).success(contains);
                            return;
                        }
                        case "delete": {
                            String key = f6.SecureStoragePlugin.b(plugin, call);
                            f6.SecureStorage storage = plugin.c;
                            storage.b();
                            SharedPreferences.Editor editor = storage.f.edit();
                            editor.remove(key);
                            editor.apply();
                            ((f6.MainThreadResult) result).success(null);
                            return;
                        }
                        case "deleteAll": {
                            f6.SecureStorage storage = plugin.c;
                            storage.b();
                            SharedPreferences.Editor editor = storage.f.edit();
                            // clear() removes every entry. When c() is false, the two algorithm
                            // name entries are written back in the same edit, so apply() leaves
                            // them in place.
                            editor.clear();
                            if (!storage.c()) {
                                g6.CipherAlgorithms algorithms = storage.h;
                                editor.putString("FlutterSecureSAlgorithmKey", algorithms.c.name());
                                editor.putString("FlutterSecureSAlgorithmStorage", algorithms.d.name());
                            }
                            editor.apply();
                            ((f6.MainThreadResult) result).success(null);
                            return;
                        }
                        default:
                            ((f6.MainThreadResult) result).notImplemented();
                            return;
                    }
                } catch (FileNotFoundException e) {
                    // Reported as an error instead of triggering the reset path below.
                    Log.i("Creating sharedPrefs", e.getLocalizedMessage());
                    // The caller still gets an answer, so its pending result completes.
                    ((f6.MainThreadResult) result).error("Exception encountered", call.method, e.getLocalizedMessage());
                    return;
                } catch (Exception e) {
                    if (resetOnError) {
                        f6.SecureStorage storage = plugin.c;
                        storage.b();
                        SharedPreferences.Editor editor = storage.f.edit();
                        editor.clear();
                        if (!storage.c()) {
                            g6.CipherAlgorithms algorithms = storage.h;
                            editor.putString("FlutterSecureSAlgorithmKey", algorithms.c.name());
                            editor.putString("FlutterSecureSAlgorithmStorage", algorithms.d.name());
                        }
                        editor.apply();
                        ((f6.MainThreadResult) result).success("Data has been reset");
                        return;
                    }
                    // The stack trace is printed into a string so it can travel in the error's
                    // details argument.
                    StringWriter writer = new StringWriter();
                    e.printStackTrace(new PrintWriter(writer));
                    String method = call.method;
                    String stackTrace = writer.toString();
                    ((f6.MainThreadResult) result).error("Exception encountered", method, stackTrace);
                    return;
                }
            }
            default:
                // The call runs under the shared lock i6.DatabasePlugin.LOCK, and the reply is sent
                // only after the lock is released.
                synchronized (i6.DatabasePlugin.LOCK) {
                    // The OpenDatabase in target is closed with the plugin in context. The
                    // MainThreadResult in payload receives the success reply.
                    i6.DatabasePlugin.closeDatabase((i6.DatabasePlugin) this.context, (i6.OpenDatabase) this.target);
                }
                ((f6.MainThreadResult) this.payload).success(null);
                return;
        }
    }
}
