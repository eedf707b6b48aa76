/*
 * Robolectric tests for TaskRunnable, which picks its work from an integer kind passed with its
 * collaborators. Each test wires the objects for one or two kinds, runs the runnable on the test
 * thread and checks what changed: rows in the in-memory measurement database, log lines, shared
 * preferences or recorded callbacks. The helpers svc, ins, q, ev and client build the store and
 * scheduler, queue batches, query single values, build events and connect a service client. svc
 * and client set the fields db, sch, ms and prefs as a side effect, so a test must call one of
 * them before using those fields. Work posted to the main looper only runs after idle().
 */
package app.task;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.BundleReceiver;
import com.google.android.gms.internal.measurement.EesConfig;
import com.google.android.gms.internal.measurement.InstallReferrerServiceProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import app.util.AppUtils;
import engine.EngineHandle;
import keystore.AndroidKeyStoreProvider;
import standin.*;
import x3.*;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    /**
     * Upload URI given to every queued batch; the scheduler also keys its retry backoff state by
     * it.
     */
    static final String URI = "https://sgtm.example.com/g/collect";
    final Application app = RuntimeEnvironment.getApplication();
    final AppMetadata A = new AppMetadata("com.example.app", "1:1:android:1");
    final MeasurementLog log = new MeasurementLog();
    /**
     * Per-app configs that tests add with put; the scheduler reads them through RemoteConfigs.
     */
    final o.k_2 cfg = new o.k_2();
    MeasurementStore db;
    UploadScheduler sch;
    MeasurementServiceStandIn ms;
    SharedPreferences prefs;

    /**
     * Minimal JobService whose finishJob calls jobFinished without asking for a reschedule, which
     * the kind-17 test checks through the shadow.
     */
    public static class Job extends JobService implements JobFinisher {
        public boolean onStartJob(JobParameters p) { return true; }
        public boolean onStopJob(JobParameters p) { return false; }
        public void finishJob(JobParameters p) { jobFinished(p, false); }
    }

    @Before
    public void reset() {
        // Clears the static messaging client so each test starts without one cached from an
        // earlier test.
        f3.MessagingRpcClient.instance = null;
    }

    /**
     * Uses the four-argument constructor, where k chooses the task and the other three are passed
     * in the order the test gives.
     */
    static void run(Object c, Object t, Object p, int k) {
        new TaskRunnable(c, t, p, k).run();
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Joins, one per line and in the order they were emitted, the messages at one priority for the
     * "Measurement" tag, so tests can compare the exact text.
     */
    static String logs(int level) {
        return ShadowLog.getLogsForTag("Measurement").stream().filter(l -> l.type == level).map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    LocalMeasurementService svc() {
        // Assigns db and sch as a side effect; later helpers such as ins and q read db.
        db = new MeasurementStore(app, new MeasurementWorker(Thread.currentThread()), new MeasurementConfig(new HashMap<>()), log);
        sch = new UploadScheduler(new RemoteConfigs(cfg), db, new MeasurementUtils(), log);
        return new LocalMeasurementService(sch);
    }

    void ins(int type) {
        // Fixed creation_timestamp 1000 lets the kind-8 test tell rewritten rows apart by checking
        // creation_timestamp > 1000; rowids start at 1 in a fresh store.
        db.w().execSQL("INSERT INTO upload_queue(app_id,measurement_batch,upload_uri,upload_type,creation_timestamp) VALUES(?,?,?,?,1000)",
                new Object[]{A.appId, new byte[]{1, 2}, URI, type});
    }

    String q(String sql) {
        return DatabaseUtils.stringForQuery(db.w(), sql, null);
    }

    static Event ev(String name, String key, Object v, long ts) {
        Bundle b = new Bundle();
        // Long values are stored as longs and everything else as strings, so callers must pass a
        // Long or a String.
        if (v instanceof Long) b.putLong(key, (Long) v); else b.putString(key, (String) v);
        return new Event(name, new x3.EventParamBundle(b), "app", ts);
    }

    MeasurementServiceClient client() {
        // Assigns ms and prefs, which tests use later to kill the service and to inspect or change
        // stored consent.
        ms = new MeasurementServiceStandIn(svc(), new Handler(getMainLooper()));
        prefs = app.getSharedPreferences("m", 0);
        return new MeasurementServiceClient(ms, log, new MeasurementPrefs(prefs), new AppIdentity());
    }

    @Test
    public void kinds1And0ApplyFont() {
        TextTypefaceHelper h = new TextTypefaceHelper(new TextView(app));
        // Kind 1 with a callback that has no listener applies nothing.
        run(null, new k.FontRequestCallback(null), Typeface.MONOSPACE, 1);
        new TaskRunnable(new WeakReference<>(h), Typeface.SERIF, null, 0, 0).run();
        // A cleared weak reference is skipped instead of failing.
        new TaskRunnable(new WeakReference<>(null), Typeface.SERIF, null, 0, 0).run();
        idle();
        // Neither call changes the typeface while asyncFontPending is false.
        assertNull(h.typeface);
        h.asyncFontPending = true;
        // With a pending async font and a real listener, the font is stored in the helper and set
        // on its view once the looper runs.
        run(null, new k.FontRequestCallback(new TypefaceListener(h)), Typeface.MONOSPACE, 1);
        idle();
        assertSame(Typeface.MONOSPACE, h.typeface);
        assertSame(Typeface.MONOSPACE, h.textView.getTypeface());
    }

    @Test
    public void kinds3And2CallThenPost() {
        List<Object> got = new ArrayList<>();
        Handler h = new Handler(getMainLooper());
        // Kind 3 calls the Callable at once but posts its result to the handler, so the consumer
        // only runs on idle.
        run(h, (Callable<String>) () -> "abc", (a0.Consumer<Object>) got::add, 3);
        // A Callable that throws results in a null being posted instead of the exception.
        run(h, (Callable<String>) () -> { throw new IOException(); }, (a0.Consumer<Object>) got::add, 3);
        assertTrue(got.isEmpty());
        idle();
        assertEquals(Arrays.asList("abc", null), got);
    }

    @Test
    public void kind4StartsWorkOnce() {
        b2.WorkProcessor p = new b2.WorkProcessor();
        j2.t_2 x = new j2.t_2();
        new TaskRunnable(p, new b2.WorkToken("w1"), x).run();
        // An equal token that is already running is not started again, so the first entry and its
        // value stay.
        new TaskRunnable(p, new b2.WorkToken("w1"), new j2.t_2()).run();
        assertEquals(Collections.singletonMap(new b2.WorkToken("w1"), x), p.running);
    }

    @Test
    public void kind5AcknowledgesCloudMessage() {
        GmsMessagingStandIn gms = new GmsMessagingStandIn();
        // Route the messaging bind intent to the recording binder, so requests are captured
        // instead of leaving the process.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(f3.MessagingRpcClient.bindIntent(), new ComponentName("com.google.android.gms", "M"), gms.binder());
        CountDownLatch l = new CountDownLatch(1);
        run(l, app, new f3.CloudMessage(new Intent().putExtra("google.message_id", "m-1").putExtra("google.product_id", 7)), 5);
        // The plain "message_id" extra is also accepted as the message id.
        run(new CountDownLatch(1), app, new f3.CloudMessage(new Intent().putExtra("message_id", "m-2")), 5);
        idle();
        // The latch is counted down once the acknowledgement is handled.
        assertEquals(0, l.getCount());
        assertEquals(Arrays.asList("m-1", "m-2"), gms.acknowledged);
        Message m = gms.received.get(0);
        Bundle d = m.getData();
        // The first request carries what=2 and arg1=0, forwards the product id and sets
        // supports_message_handled.
        assertEquals("2 0 7 true", m.what + " " + m.arg1 + " " + d.getInt("google.product_id") + " " + d.getBoolean("supports_message_handled"));
        // arg1 goes up by one with each request.
        assertEquals(1, gms.received.get(1).arg1);
        l = new CountDownLatch(1);
        // An empty message id still releases the latch at once.
        run(l, app, new f3.CloudMessage(new Intent().putExtra("google.message_id", "")), 5);
        assertEquals(0, l.getCount());
        assertEquals(2, f3.MessagingRpcClient.c(app).a);
    }

    @Test
    public void kind6ReplaysLifecycle() {
        // Saved state is looked up by the key passed as the third argument, here "cb".
        Bundle saved = new Bundle();
        saved.putBundle("cb", new Bundle());
        saved.getBundle("cb").putInt("n", 1);
        i3.QueueingLifecycleCallback o = new i3.QueueingLifecycleCallback();
        int[] ran = {0};
        o.queue.add(() -> ran[0]++);
        run(new a1.LifecycleState(3, saved), o, "cb", 6);
        // State 3 restores the saved bundle, marks the callback started and runs the queued action
        // once.
        assertEquals("1 true 1", o.savedState.getInt("n") + " " + o.started + " " + ran[0]);
        // State 4 clears the saved state and the started flag.
        run(new a1.LifecycleState(4, null), o, "cb", 6);
        assertNull(o.savedState);
        assertFalse(o.started);
        // State 0 does not restore the saved bundle.
        run(new a1.LifecycleState(0, saved), o, "cb", 6);
        assertNull(o.savedState);
    }

    @Test
    public void kind7QueriesReferrerThenThrows() {
        InstallReferrerServiceStandIn s = new InstallReferrerServiceStandIn();
        s.recordInstall(A.appId, "utm_source=google", 1700000000, 1700000100);
        ReferrerConnection conn = new ReferrerConnection(new WorkerRuntime(new MeasurementWorker(Thread.currentThread()), log));
        Object[][] cases = {{A.appId, new InstallReferrerServiceProxy(s)}, {"com.example.none", new InstallReferrerServiceProxy(s)}, {A.appId, null}};
        for (Object[] c : cases) {
            TaskRunnable t = new TaskRunnable(new ReferrerRequest(conn, (String) c[0]), c[1], null, 7);
            // Every case ends with this IllegalStateException after its work is done, so the
            // effects are checked through requests and logs.
            assertEquals("Unexpected call on client side", assertThrows(IllegalStateException.class, t::run).getMessage());
        }
        assertEquals(A.appId, s.requests.get(0).getString("package_name"));
        // Only the two cases with a proxy reach the service; the unknown package gets a null
        // response, logged as an error, and the missing proxy logs a warning.
        assertEquals(2, s.requests.size());
        assertEquals("Install Referrer Service returned a null response", logs(Log.ERROR));
        assertEquals("Attempting to use Install Referrer Service while it is not initialized", logs(Log.WARN));
    }

    @Test
    public void kind8AppliesBatchStatus() {
        LocalMeasurementService w = svc();
        // Rowid 1 gets upload_type 1 and rowid 2 gets upload_type 4.
        ins(1);
        ins(4);
        run(new BatchUploadStatus(1, 2, 0), w, A, 8);
        // The first status for rowid 1 creates a backoff entry for the URI; c is saved so the next
        // call can be seen to move it forward.
        RetryBackoff st = (RetryBackoff) sch.E.get(URI);
        long c = st.c;
        // The five-argument constructor with the arguments swapped runs the same kind-8 work.
        new TaskRunnable(w, A, new BatchUploadStatus(1, 2, 0), 8, 0).run();
        assertEquals(2, st.b);
        // The second failure raises b to 2, moves c later and counts a second retry on the row.
        assertTrue(st.c > c);
        assertEquals("2", q("SELECT retry_count FROM upload_queue WHERE rowid=1"));
        run(new BatchUploadStatus(99, 1, 0), w, A, 8);
        // A missing rowid only logs a warning, with the app id and rowid.
        assertEquals("Queued batch doesn't exist. appId, rowId: com.example.app, 99", logs(Log.WARN));
        run(new BatchUploadStatus(1, 1, 2), w, A, 8);
        // This status clears all backoff state.
        assertTrue(sch.E.isEmpty());
        // Only rowid 2 is left, now with upload_type 1 and a creation_timestamp newer than 1000.
        assertEquals("2:1:1", q("SELECT group_concat(rowid||':'||upload_type||':'||(creation_timestamp>1000)) FROM upload_queue"));
    }

    @Test
    public void kinds9And12SetAndClearProperties() {
        LocalMeasurementService w = svc();
        // Kind 9 stores a conditional property and kind 12 a plain user attribute, each under the
        // app id.
        run(w, new ConditionalUserProperty(new UserAttribute("tier", "gold")), A, 9);
        run(w, new UserAttribute("fav", "blue"), A, 12);
        assertEquals("com.example.app tier=gold", q("SELECT app_id||' '||name||'='||value FROM conditional_properties"));
        assertEquals("com.example.app fav=blue", q("SELECT app_id||' '||name||'='||value FROM user_attributes"));
        // A null value deletes the stored property instead of writing a null.
        run(w, new ConditionalUserProperty(new UserAttribute("tier", null)), A, 9);
        run(w, new UserAttribute("fav", null), A, 12);
        assertEquals("0", q("SELECT (SELECT count(*) FROM conditional_properties)+(SELECT count(*) FROM user_attributes)"));
    }

    @Test
    public void kinds10And11LogEvents() {
        LocalMeasurementService w = svc();
        // For this app the config adds currency EUR to purchase events and creates a big_purchase
        // event.
        cfg.put(A.appId, new EesConfig(Arrays.asList(new String[]{"set", "purchase", "currency", "EUR"}, new String[]{"create", "purchase", "big_purchase", null})));
        // The "other" config uses an operation named "foo", which fails to load, so its events are
        // stored without edits.
        cfg.put("other", new EesConfig(Collections.singletonList(new String[]{"foo", "purchase", null, null})));
        // A _cmp event whose _cis is "referrer API" is filtered, logged at debug level and stored
        // renamed as _cmpx.
        run(w, ev("_cmp", "_cis", "referrer API", 1000), A, 10);
        run(w, ev("purchase", "value", 5L, 2000), A, 10);
        run(w, ev("purchase", "value", 5L, 2000), new AppMetadata("other", null), 10);
        run(w, ev("level_up", "level", 3L, 3000), A, 10);
        // Kind 11 takes the app id as a String instead of AppMetadata and stores the event the
        // same way.
        run(w, ev("level_up", "level", 3L, 3000), A.appId, 11);
        assertEquals("_cmpx,purchase,big_purchase,purchase,level_up,level_up", q("SELECT group_concat(name) FROM raw_events"));
        assertEquals("Event has been filtered : origin=app,name=_cmp,params={_cis=referrer API}", logs(Log.DEBUG));
        // Rowid 2 is this app's edited purchase and rowid 4 is the unedited purchase from "other".
        assertEquals("{\"value\":5,\"currency\":\"EUR\"} {\"value\":5}", q("SELECT group_concat(params,' ') FROM raw_events WHERE rowid IN (2,4)"));
        assertEquals("EES config found for: com.example.app\nEES was not applied to event: _cmpx\n"
                + "EES config found for: com.example.app\nEES edited event: purchase\nEES logging created event: big_purchase\n"
                + "EES config found for: other\nEES not loaded for: other\n"
                + "EES config found for: com.example.app\nEES was not applied to event: level_up", logs(Log.VERBOSE));
    }

    @Test
    public void kinds13And16SendToService() {
        MeasurementServiceClient c = client();
        ins(1);
        // Kind 13 reports the status to the service; after the looper runs, the batch is deleted
        // and lastActivity is set.
        run(new BatchUploadStatus(1, 1, 0), c, A, 13);
        idle();
        assertEquals("0", q("SELECT count(*) FROM upload_queue"));
        assertTrue(c.lastActivity > 0);
        Bundle b = new Bundle();
        b.putString("currency", "EUR");
        // Kind 16 sends default event parameters, which the service keeps per app id.
        run(c, A, b, 16);
        assertEquals("EUR", ms.defaultParams.get(A.appId).getString("currency"));
        ms.kill();
        // With the service killed, the call fails with DeadObjectException and the rowid is
        // logged.
        run(new BatchUploadStatus(1, 1, 0), c, A, 13);
        // With c.d cleared, the status update is abandoned and the data is discarded, and kind 16
        // only logs that sending failed.
        c.d = null;
        run(new BatchUploadStatus(1, 1, 0), c, A, 13);
        run(c, A, b, 16);
        assertEquals("[sgtm] Failed to update batch upload status, rowId, exception: 1, android.os.DeadObjectException\n"
                + "[sgtm] Discarding data. Failed to update batch upload status.\nFailed to send default event parameters to service", logs(Log.ERROR));
    }

    @Test
    public void kinds14And15GetAppInstanceId() {
        MeasurementServiceClient c = client();
        AtomicReference<String> r = new AtomicReference<>();
        Bundle[] got = new Bundle[1];
        BundleReceiver rec = b -> got[0] = b;
        run(c, r, A, 14);
        String id = r.get();
        // The id is 32 lowercase hex characters, cached both in the identity and in preferences.
        assertTrue(id.matches("[0-9a-f]{32}"));
        assertEquals(id + id, c.identity.instanceId + prefs.getString("app_instance_id", null));
        // Kind 15 hands a bundle holding the same id to the receiver.
        run(c, A, rec, 15);
        assertEquals(id, got[0].getString("app_instance_id"));
        ms.kill();
        got[0] = null;
        // After the kill, kind 14 leaves r unchanged and kind 15 delivers a bundle without an id;
        // each logs DeadObjectException.
        run(c, r, A, 14);
        run(c, A, rec, 15);
        assertNull(got[0].getString("app_instance_id"));
        c.d = null;
        // With c.d cleared, the error is logged without an exception and r still holds the earlier
        // id.
        run(c, r, A, 14);
        assertEquals(id, r.get());
        assertEquals("Failed to get app instance id: android.os.DeadObjectException\n".repeat(2) + "Failed to get app instance id", logs(Log.ERROR));
        // Once analytics storage consent is denied, kind 15 sends no id, and kind 14 sets r to
        // null and removes the cached id from both places, logging once each.
        prefs.edit().putBoolean("ANALYTICS_STORAGE", false).commit();
        got[0] = null;
        run(c, A, rec, 15);
        assertNull(got[0].getString("app_instance_id"));
        run(c, r, A, 14);
        assertNull(r.get());
        assertNull(c.identity.instanceId);
        assertFalse(prefs.contains("app_instance_id"));
        assertEquals("Analytics storage consent denied; will not get app instance id\n".repeat(2).trim(), logs(Log.INFO));
    }

    @Test
    public void kind17FinishesJob() {
        Job s = Robolectric.buildService(Job.class).create().get();
        // Kind 17 finishes the job without a reschedule and logs at verbose level.
        run(new JobParameters(null, "", 7, null, null, null, 0, false, false, false, null, null, null), new c4.JobServiceHelper(s), log, 17);
        assertTrue(shadowOf(s).getIsJobFinished());
        assertFalse(shadowOf(s).getIsRescheduleNeeded());
        assertEquals("AppMeasurementJobService processed last upload request.", logs(Log.VERBOSE));
    }

    // option, when given, is set to "true" in the call's options.
    RecordingMethodResult call(f6.SecureStoragePlugin p, String method, String value, String option) {
        Map<String, Object> args = new HashMap<>();
        args.put("key", "token");
        args.put("value", value);
        args.put("options", option == null ? new HashMap<>() : Collections.singletonMap(option, "true"));
        RecordingMethodResult r = new RecordingMethodResult();
        run(p, new t6.MethodCall(method, args), new f6.MainThreadResult(r), 20);
        // The result is posted instead of delivered inside run, so the latch is still 1 until
        // idle().
        assertEquals(1, r.latch.getCount());
        idle();
        return r;
    }

    @Test
    public void kind20SecureStorage() throws Exception {
        // The provider must be installed before the plugin creates or loads its key.
        AndroidKeyStoreProvider.install();
        EngineHandle engine = new EngineHandle(app);
        AppUtils.registerPlugins(engine);
        f6.SecureStoragePlugin p = (f6.SecureStoragePlugin) engine.plugins.get(0);
        SharedPreferences sp = app.getSharedPreferences("FlutterSecureStorage", 0);
        // The two algorithm entries that stay in the preferences after every data key is deleted.
        Map<String, String> algs = Map.of("FlutterSecureSAlgorithmKey", "RSA_ECB_PKCS1Padding", "FlutterSecureSAlgorithmStorage", "AES_CBC_PKCS7Padding");
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);
        String alias = app.getPackageName() + ".FlutterSecureStoragePluginKey";
        try {
            assertTrue(call(p, "write", "abc", null).success);
            // The first write creates the key alias, and the stored value decodes to 32 bytes.
            assertTrue(ks.containsAlias(alias));
            assertEquals(32, Base64.decode(sp.getString("secure_storage_token", null), 0).length);
            assertEquals("abc", call(p, "read", null, null).value);
            assertEquals(true, call(p, "containsKey", null, null).value);
            assertEquals(Map.of("token", "abc"), call(p, "readAll", null, null).value);
            assertTrue(call(p, "delete", null, null).success);
            assertEquals(algs, sp.getAll());
            // Writing a null value fails with error code "null".
            assertEquals("null", call(p, "write", null, null).errorCode);
            assertTrue(call(p, "foo", null, null).notImplemented);
            call(p, "write", "abc", null);
            assertTrue(call(p, "deleteAll", null, null).success);
            assertEquals(algs, sp.getAll());
            // A stored value that is not valid Base64 makes a plain read fail with an error code
            // and message.
            sp.edit().putString("secure_storage_token", "!").commit();
            RecordingMethodResult r = call(p, "read", null, null);
            assertEquals("Exception encountered read", r.errorCode + " " + r.errorMessage);
            // With resetOnError the same read returns "Data has been reset" and removes the data
            // keys.
            assertEquals("Data has been reset", call(p, "read", null, "resetOnError").value);
            assertEquals(algs, sp.getAll());
            // A later call that asks for encrypted preferences still stores ciphertext.
            assertTrue(call(p, "write", "246810", "encryptedSharedPreferences").success);
            assertEquals(32, Base64.decode(sp.getString("secure_storage_token", null), 0).length);
            assertEquals("246810", call(p, "read", null, "encryptedSharedPreferences").value);
            // A read without the option still decodes what was written with it.
            assertEquals("246810", call(p, "read", null, null).value);
        } finally {
            // Delete the key so later runs don't find an alias left behind.
            ks.deleteEntry(alias);
        }
    }

    @Test
    public void defaultKindClosesDatabase() {
        i6.DatabasePlugin p = new i6.DatabasePlugin();
        i6.OpenDatabase d = new i6.OpenDatabase(1, "t.db", SQLiteDatabase.create(null));
        p.open.put(1, d);
        for (int i = 0; i < 2; i++) {
            RecordingMethodResult r = new RecordingMethodResult();
            // Kind 21 closes the database and reports success through the posted result.
            run(p, d, new f6.MainThreadResult(r), 21);
            idle();
            assertTrue(r.success);
        }
        // The second close also succeeds, but only logs that the database is already closed; the
        // entry is removed from the open map.
        assertFalse(d.db.isOpen());
        assertTrue(p.open.isEmpty());
        assertEquals("database t.db is already closed", ShadowLog.getLogsForTag("Sqflite").get(0).msg);
    }
}
