/*
 * Robolectric tests for the asset-pack code: they check that the component graph is memoised, that
 * a zip stream is extracted while its other bytes pass on, how sessions are deleted and judged for
 * delivery, how state reaches listeners, and a set of version, message, log, device, file, query
 * and binder helpers. Cached static state in AssetPackUtils is cleared before and after every
 * test, and the helper methods build a session store and bundles that all share session 3 and pack
 * "p".
 */
package app.assetpack;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.UserManager;
import android.util.Log;

import app.session.SessionHandler;
import app.task.TaskRunnable;
import app.tracking.EventRouter;
import app.util.AppUtils;
import b1.SqlDatabase;
import b1.SqlQuery;
import c4.LockedSessionStore;
import com.google.android.play.core.assetpacks.bs;
import work.WorkData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AssetPackTest {

    /**
     * Proxy target for the invocation handler under test; only its one method is expected to
     * answer.
     */
    interface Features {
        String[] getSupportedFeatures();
    }

    Context app = RuntimeEnvironment.getApplication();
    /**
     * Tests create pack directories beneath this, such as p/41/7.
     */
    File root = new File(app.getFilesDir(), "assetpacks");

    /**
     * Runs before and after each test so a cached component or device flags never leak between
     * tests; logAndDeviceHelpers also calls it to force the flags to be recomputed.
     */
    @Before
    @After
    public void reset() {
        AssetPackUtils.instance = null;
        AssetPackUtils.isWatch = null;
        AssetPackUtils.hasGoogleFeature = null;
    }

    /**
     * Session 3 maps to a record built from 41 and the pack state ("p", 7, status); the delete
     * test shows these numbers as the directory path p/41/7.
     */
    LockedSessionStore store(int status) {
        LockedSessionStore s = new LockedSessionStore(new PackStorage(app));
        s.sessions.put(3, new SessionRecord(41, new SessionState("p", 7, status)));
        return s;
    }

    /**
     * The bundle form of a state update for session 3: one pack "p" with its status under
     * "status:p".
     */
    static Bundle state(int status) {
        Bundle b = new Bundle();
        b.putInt("session_id", 3);
        b.putStringArrayList("pack_names", new ArrayList<>(List.of("p")));
        b.putInt("status:p", status);
        return b;
    }

    static void mk(File... dirs) throws IOException {
        for (File d : dirs) {
            d.mkdirs();
            // Each directory gets a file, so deletion has to handle non-empty trees.
            new File(d, "f").createNewFile();
        }
    }

    void setVersion(String pkg, int code) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = code;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    static void setSdk(int sdk) {
        // Overwrites the static SDK_INT field by reflection; callers restore the old value in a
        // finally block so later tests see the real SDK.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    static byte[] zip(String... namesAndData) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bytes)) {
            for (int i = 0; i < namesAndData.length; i += 2) {
                // ISO_8859_1 maps each char to one byte, so the raw zip bytes can later be
                // compared as strings.
                byte[] d = namesAndData[i + 1].getBytes(ISO_8859_1);
                ZipEntry e = new ZipEntry(namesAndData[i]);
                CRC32 crc = new CRC32();
                crc.update(d);
                // STORED entries leave the data uncompressed and readable in the stream;
                // ZipOutputStream needs their size and CRC set before putNextEntry.
                e.setMethod(ZipEntry.STORED);
                e.setSize(d.length);
                e.setCrc(crc.getValue());
                z.putNextEntry(e);
                z.write(d);
            }
        }
        return bytes.toByteArray();
    }

    @Test
    public void componentBuildsMemoisedManagerGraph() {
        AssetPackComponent c = AssetPackUtils.getInstance(app);
        assertSame(c, AssetPackUtils.getInstance(app));
        // The manager provider yields a fresh instance per get, while the executor provider below
        // returns the same one each time.
        AssetPackManagerImpl m = (AssetPackManagerImpl) c.manager.get();
        assertNotSame(m, c.manager.get());
        assertSame(app, m.context);
        assertSame(c.sessions, m.extractor.sessions);
        assertTrue(m.stateManager instanceof PackExtractionHelper);
        assertSame(m.executor.get(), m.executor.get());
        int[] runs = {0};
        // The supplier returns null until it has run ten times. The first b() sees runs 0, gets
        // null and bumps runs to 1; the second b() must not call it again, or runs would be 2.
        ProviderSupplier s = AppUtils.createStore(() -> runs[0]++ > 9 ? "" : null);
        assertNull(s.b());
        assertNull(s.b());
        assertEquals(1, runs[0]);

        AssetPackUtils.instance = null;
        // A context whose application context is null; getInstance must then keep this context
        // itself.
        Context bare = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return null;
            }
        };
        ContextSupplier held = AssetPackUtils.getInstance(bare).ctx;
        assertSame(bare, held.getContext());
        // With this bare context the first supplier is chosen; with the component's own context
        // below, the second one is, and its null result fails with the ServiceValidator message.
        assertEquals("first", new ServiceProviderSwitch(held, () -> "first", () -> "second", 3).get());
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> new ServiceProviderSwitch(c.ctx, () -> "first", () -> null, 3).get());
        assertEquals("Cannot return null from a non-@Nullable @Provides method", e.getMessage());
    }

    @Test
    public void extractsStoredZipAndPassesTheRestOn() throws IOException {
        // One file in a subfolder, one directory entry and one top-level file; feeding the bytes 7
        // at a time splits headers and data across write calls.
        byte[] zip = zip("a/b.txt", "hi", "d/", "", "c.txt", "xyz");
        File out = new File(app.getFilesDir(), "out");
        File sink = new File(app.getFilesDir(), "sink");
        ExtractingOutputStream eos = new ExtractingOutputStream(out, new EntryListener(sink));
        for (int i = 0; i < zip.length; i += 7) {
            eos.write(zip, i, Math.min(7, zip.length - i));
        }
        assertEquals("hi", new String(Files.readAllBytes(new File(out, "a/b.txt").toPath()), ISO_8859_1));
        assertEquals("xyz", new String(Files.readAllBytes(new File(out, "c.txt").toPath()), ISO_8859_1));
        // Directory entries create nothing at their own path.
        assertFalse(new File(out, "d").exists());
        // The sink must get the whole stream minus the file contents: each local header name is
        // followed directly by its data, so cutting "hi" after "b.txt" and "xyz" after "c.txt"
        // gives the expected bytes.
        String rest = new String(zip, ISO_8859_1).replace("b.txthi", "b.txt").replace("c.txtxyz", "c.txt");
        assertEquals(rest, new String(Files.readAllBytes(sink.toPath()), ISO_8859_1));

        // An entry name that climbs out of the target directory must be refused with IOException.
        byte[] evil = zip("../evil.txt", "x");
        assertEquals("Entry is outside of the target directory: ../evil.txt", assertThrows(IOException.class,
                () -> new ExtractingOutputStream(out, new EntryListener(sink)).write(evil)).getMessage());
    }

    @Test
    public void deleteTaskRemovesOnlyTerminalSessionFiles() throws IOException {
        SessionStore s = store(5);
        File pack = new File(root, "p/41/7");
        File tmp = new File(root, "p/41/_tmp/7");
        mk(pack, tmp);
        // Status 5 is terminal: both the pack version dir and its _tmp copy go, and run returns
        // null.
        assertNull(new SessionDeleteTask(s, 3).run());
        assertFalse(pack.exists() || tmp.exists());
        mk(pack, tmp);
        // Status 4 also allows deletion, and the pack dir is removed again.
        s.getRecord(3).state.status = 4;
        new SessionDeleteTask(s, 3).run();
        assertFalse(pack.exists());
        // This variant leaves status 5 behind, and after these runs the _tmp dir still exists.
        assertNull(new SessionDeleteTask(s, 3, 0).run());
        assertEquals(5, s.getRecord(3).state.status);
        assertTrue(tmp.exists());

        // Status 2 is not terminal, so deletion is refused and the exception carries the session
        // id.
        s.getRecord(3).state.status = 2;
        SessionException e = assertThrows(SessionException.class, () -> new SessionDeleteTask(s, 3).run());
        assertEquals("Could not safely delete session 3 because it is not in a terminal state.", e.getMessage());
        assertEquals(3, e.sessionId);
    }

    Object status(int stored, Bundle b) {
        return new SessionHandler(store(stored), b).getSessionStatus();
    }

    @Test
    public void sessionStatusDecidesDelivery() {
        // Stored 2 with incoming 4 is delivered; stored 6, or incoming 2 against stored 4, is not.
        assertEquals(true, status(2, state(4)));
        assertEquals(false, status(6, state(4)));
        assertEquals(false, status(4, state(2)));
        Bundle b = state(4);
        // An id the store does not hold, 9 or 0, is delivered regardless of stored state.
        b.putInt("session_id", 9);
        assertEquals(true, status(2, b));
        b.putInt("session_id", 0);
        assertEquals(true, status(2, b));
        b.putInt("session_id", 3);
        // An empty or missing pack list for a known session is an error.
        b.putStringArrayList("pack_names", new ArrayList<>());
        SessionException e = assertThrows(SessionException.class, () -> status(2, b));
        assertEquals("Session without pack received.", e.getMessage());
        b.remove("pack_names");
        assertThrows(SessionException.class, () -> status(2, b));
    }

    @Test
    public void stateBundleReachesListenersOnce() {
        // Kinds 18 and 19 route the same bundle through the two dispatch paths, each run with
        // stored status 2 and then 6.
        for (int kind = 18; kind <= 19; kind++) {
            for (int stored : new int[] {2, 6}) {
                LockedSessionStore s = store(stored);
                Handler h = new Handler(Looper.getMainLooper());
                List<bs> got = new ArrayList<>();
                int[] work = {0};
                // Runnable::run makes follow-up work execute inline, so work counts each
                // scheduling at once.
                ProviderSupplier follow = AppUtils.createStore(() -> new c4.FollowUpScheduler(Runnable::run, () -> work[0]++));
                Object target;
                if (kind == 18) {
                    c4.PackStateDispatcher m = new c4.PackStateDispatcher(s, h, follow);
                    m.listeners.add(got::add);
                    target = m;
                } else {
                    c4.PackStateListeners o = new c4.PackStateListeners(h);
                    o.listeners.add(got::add);
                    target = new c4.PackStateForwarder(s, o, follow);
                }
                bs state = new bs();
                new TaskRunnable(state, target, state(4), kind).run();
                // Idling the main looper runs callbacks posted to the handler before the checks.
                shadowOf(Looper.getMainLooper()).idle();
                // Only stored status 2 lets the state reach the listener, once, with one follow-up
                // run; stored 6 delivers nothing.
                assertEquals(stored == 2 ? List.of(state) : List.of(), got);
                assertEquals(stored == 2 ? 1 : 0, work[0]);
            }
        }
    }

    @Test
    public void cleanupKeepsListedAndCurrentPacks() throws IOException {
        setVersion(app.getPackageName(), 41);
        File q = new File(root, "q/41/1");
        File r = new File(root, "r/40/1");
        // The app is at version 41: p holds only an old version and is unlisted, q is at the
        // current version, and r is old but listed.
        mk(new File(root, "p/40/1"), q, r);
        new EventRouter(0, new PackStorage(app)).onSuccess(List.of("r"));
        // Success with ["r"] removes p and keeps q and r.
        assertFalse(new File(root, "p").exists());
        assertTrue(q.exists() && r.exists());
    }

    @Test
    public void versionCodeIsCachedAndRetriedAfterFailure() {
        setVersion(app.getPackageName(), 41);
        PackageVersionCache c = new PackageVersionCache(app);
        assertEquals(41, c.getVersionCode());
        setVersion(app.getPackageName(), 42);
        // The first answer is cached, so the later install of version 42 is not seen.
        assertEquals(41, c.getVersionCode());

        PackageVersionCache u = new PackageVersionCache(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "no.such";
            }
        });
        // An unknown package gives -1 and logs a warning under PackageStateCache.
        assertEquals(-1, u.getVersionCode());
        ShadowLog.LogItem w = ShadowLog.getLogsForTag("PackageStateCache").get(0);
        assertEquals(Log.WARN, w.type);
        assertEquals("The current version of the app could not be retrieved", w.msg);
        setVersion("no.such", 5);
        // A failure is not cached: once the package exists, the next call returns its 5.
        assertEquals(5, u.getVersionCode());
    }

    @Test
    public void resetProgressZeroesOrAdds() {
        PackProgressMap m = new PackProgressMap();
        m.progressByKey.put("p", 0.5);
        // An existing key is set to 0.0, and a missing one is added with 0.0.
        m.resetProgress("p");
        m.resetProgress("q");
        assertEquals(Map.of("p", 0.0, "q", 0.0), m.progressByKey);
    }

    @Test
    public void messageDataPacksSessionForWork() {
        Bundle s = state(2);
        s.putInt("app_version_code", 41);
        s.putStringArrayList("slice_ids:p", new ArrayList<>(List.of("s")));
        // Three chunk intents: one with a data URI, a null, and one without data.
        s.putParcelableArrayList("chunk_intents:p:s",
                new ArrayList<>(Arrays.asList(new Intent().setData(Uri.parse("content://x/0")), null, new Intent())));
        Bundle n = new Bundle();
        n.putString("notification_title", "T");
        // Both bundles are flattened into prefixed keys plus a converter version entry, 13 entries
        // in all.
        Map<String, Object> v = AppUtils.buildMessageData(s, n).values;
        assertEquals(13, v.size());
        assertEquals("1.0", v.get("BUNDLE_DATA_CONVERTER_VERSION"));
        assertEquals(3, v.get("session_bundle:session_id"));
        assertEquals(41, v.get("session_bundle:app_version_code"));
        assertArrayEquals(new String[] {"p"}, (String[]) v.get("session_bundle:pack_names"));
        // Values the session bundle lacks get defaults: 0L for sizes and pack version, 600000 for
        // the notification timeout, and false for intent reconstruction.
        assertEquals(0L, v.get("session_bundle:pack_version:p"));
        assertEquals(2, v.get("session_bundle:status:p"));
        assertEquals(0L, v.get("session_bundle:total_bytes_to_download:p"));
        assertArrayEquals(new String[] {"s"}, (String[]) v.get("session_bundle:slice_ids:p"));
        // Each intent becomes its data URI string, with "" for the null intent and for the intent
        // without data.
        assertArrayEquals(new String[] {"content://x/0", "", ""},
                (String[]) v.get("session_bundle:chunk_intents:p:s:intent_data"));
        assertEquals(0L, v.get("session_bundle:uncompressed_size:p:s"));
        assertEquals("T", v.get("notification_bundle:notification_title"));
        assertEquals(600000L, v.get("notification_bundle:notification_timeout"));
        assertEquals(false, v.get("notification_bundle:notification_intent_reconstruct_from_data"));

        // WorkData rejects a value type it does not support before any size check.
        assertThrows(IllegalArgumentException.class, () -> WorkData.validate(new WorkData(Map.of("k", new Object()))));
    }

    @Test
    public void logAndDeviceHelpers() {
        // The tag is the given name with a fixed prefix.
        assertEquals("TRuntime.AssetPackService", AssetPackUtils.logTag("AssetPackService"));
        Exception e = new Exception();
        // Debug output is dropped until the tag is made loggable at DEBUG, so only the error and
        // "n=2" appear, the error first with its throwable.
        AssetPackUtils.logDebug("Pack", "n=%d", 1);
        AssetPackUtils.logError("Pack", "bad", e);
        ShadowLog.setLoggable("TRuntime.Pack", Log.DEBUG);
        AssetPackUtils.logDebug("Pack", "n=%d", 2);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TRuntime.Pack");
        assertEquals(2, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertSame(e, logs.get(0).throwable);
        assertEquals("n=2", logs.get(1).msg);

        // With the watch feature set, the current SDK reports no restriction, and compatibility
        // holds until the user is locked.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
        assertFalse(AssetPackUtils.isRestrictedDevice(app));
        assertTrue(AssetPackUtils.supportsCompatibility(app));
        shadowOf(app.getSystemService(UserManager.class)).setUserUnlocked(false);
        assertFalse(AssetPackUtils.supportsCompatibility(app));
        int sdk = Build.VERSION.SDK_INT;
        try {
            // At SDK 23 the tag is cut to 23 characters, the device counts as restricted, and
            // compatibility holds even with the user locked.
            setSdk(23);
            assertEquals("TRuntime.AssetPackServi", AssetPackUtils.logTag("AssetPackService"));
            assertTrue(AssetPackUtils.isRestrictedDevice(app));
            assertTrue(AssetPackUtils.supportsCompatibility(app));
            // Clearing the cached flags lets a second system feature and SDK 28 be evaluated
            // afresh; that combination is not restricted.
            reset();
            shadowOf(app.getPackageManager()).setSystemFeature("cn.google", true);
            setSdk(28);
            assertFalse(AssetPackUtils.isRestrictedDevice(app));
        } finally {
            setSdk(sdk);
        }
        // Back at the real SDK, the device counts as restricted again.
        assertTrue(AssetPackUtils.isRestrictedDevice(app));
    }

    @Test
    public void fileQueryAndWebViewHelpers() throws Exception {
        mk(new File(root, "x/y"));
        // A real nested tree is removed completely, and the call reports success.
        assertTrue(AssetPackUtils.deleteRecursively(root));
        assertFalse(root.exists());
        // A directory whose listFiles returns null cannot be walked, so the call reports failure.
        assertFalse(AssetPackUtils.deleteRecursively(new File("u") {
            @Override
            public boolean isDirectory() {
                return true;
            }

            @Override
            public File[] listFiles() {
                return null;
            }
        }));
        assertTrue(AssetPackUtils.equalsNullSafe(null, null));
        assertFalse(AssetPackUtils.equalsNullSafe(null, "a"));
        assertTrue(AssetPackUtils.equalsNullSafe("a", "a"));

        // A null db is rejected up front with a message naming the method and the parameter.
        assertEquals("Parameter specified as non-null is null: method app.assetpack.AssetPackUtils.runQuery, parameter db",
                assertThrows(NullPointerException.class, () -> AssetPackUtils.runQuery(null, null)).getMessage());

        InvocationHandler h = AssetPackUtils.loadWebViewProviderFactory();
        Features f = (Features) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Features.class}, h);
        // The handler answers getSupportedFeatures with an empty array and rejects other methods,
        // here hashCode, with UnsupportedOperationException.
        assertEquals(0, f.getSupportedFeatures().length);
        assertThrows(UnsupportedOperationException.class, f::hashCode);
    }

    @Test
    public void runQueryOnRealSqlite() {
        // SQLiteDatabase.create(null) gives an in-memory database; binding "1" to SELECT ? yields
        // one row holding "1".
        SqlDatabase db = new SqlDatabase(SQLiteDatabase.create(null));
        try (Cursor c = AssetPackUtils.runQuery(db, new SqlQuery("SELECT ?", new String[] {"1"}))) {
            assertEquals(1, c.getCount());
            assertTrue(c.moveToFirst());
            assertEquals("1", c.getString(0));
        }
    }

    @Test
    public void binderStubAndStateException() {
        String own = "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionService";
        ExtractionServiceStub stub = new ExtractionServiceStub(app, new PackStorage(app), new PackStateTracker(),
                new PackSessionStore(), new PackNotifier());
        // The stub returns itself only for its exact interface descriptor; any other name gets
        // null.
        assertSame(stub, stub.queryLocalInterface(own));
        assertNull(stub.queryLocalInterface(own + "2"));
        // The exception's message is its second argument, and the numbers come back as status
        // code, error code, sub code and byte count.
        AssetPackStateException e = new AssetPackStateException(-6, "net", 2, 0, 1024L);
        assertEquals("net", e.getMessage());
        assertEquals(-6, e.statusCode);
        assertEquals(2, e.errorCode);
        assertEquals(0, e.subCode);
        assertEquals(1024L, e.bytesTransferred);
    }
}
