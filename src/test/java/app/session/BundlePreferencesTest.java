/*
 * Tests BundlePreferences, whose constructors serve different jobs: a lazily built singleton,
 * SQLite deletes that refuse the main thread, a channel-backed executor that launches one drain
 * task, a bundle saved in shared preferences, and a scheduler built from providers. The static
 * instance is cleared before and after every test so none starts with another's singleton.
 * Robolectric supplies the main thread, the shared preferences and the captured logs.
 */
package app.session;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import app.actor.ActorMessage;
import app.backends.BackendLookup;
import app.channels.MessageChannel;
import app.coroutines.TaskScope;
import app.database.Database;
import app.engine.JniFactory;
import app.loader.EngineLoader;
import app.measurement.*;
import app.provider.DependencyProvider;
import app.scheduling.*;
import app.sql.StatementPool;
import app.sqlite.BoundStatement;
import app.sync.SyncGuard;
import app.tasks.ChannelClosedException;
import java.io.IOException;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public final class BundlePreferencesTest {

    @Before
    @After
    public void reset() {
        BundlePreferences.instance = null;
    }

    @Test
    public void getInstanceBuildsOnce() {
        // The first call builds an uninitialized EngineLoader whose executor doubles as the
        // shared-preferences host; the second call must return the same object.
        BundlePreferences b = BundlePreferences.getInstance();
        EngineLoader l = (EngineLoader) b.database;
        assertFalse(l.initialized);
        assertNotNull(l.jni);
        assertSame(l.executor, b.sharedPreferencesHost);
        assertNull(b.bundleCache);
        assertTrue(b.bundleStore instanceof JniFactory);
        assertSame(b, BundlePreferences.getInstance());
        // Shutting the executor down keeps its thread from outliving the test.
        l.executor.shutdown();
    }

    @Test
    public void deletesOffMainThread() throws Exception {
        // A null path gives an in-memory database, here holding two rows.
        Database db = new Database(SQLiteDatabase.create(null));
        db.db.execSQL("CREATE TABLE t(k TEXT)");
        db.db.execSQL("INSERT INTO t VALUES ('a'), ('b')");
        StatementPool byKey = new StatementPool(db, "DELETE FROM t WHERE k=?");
        // A statement acquired and released sits in the pool; after removeValue the same one is
        // handed out again, showing the call returned it.
        BoundStatement s = byKey.acquire();
        byKey.release(s);
        BundlePreferences p = new BundlePreferences(db, null, byKey, new StatementPool(db, "DELETE FROM t"));
        // On the test thread, which Robolectric runs as the main thread, removeValue throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> p.removeValue("a"));
        ExecutorService ex = Executors.newSingleThreadExecutor();
        // The null key removes nothing, since only 'a' is gone after both calls.
        ex.submit(() -> p.removeValue(null)).get();
        ex.submit(() -> p.removeValue("a")).get();
        assertEquals("b", DatabaseUtils.stringForQuery(db.db, "SELECT group_concat(k) FROM t", null));
        assertSame(s, byKey.acquire());
        ex.submit(p::clearAll).get();
        assertEquals(0, DatabaseUtils.queryNumEntries(db.db, "t"));
        ex.shutdown();
    }

    @Test
    public void executeEnqueuesAndLaunches() {
        List<Object> got = new ArrayList<>();
        List<Runnable> q = new ArrayList<>();
        AtomicInteger n = new AtomicInteger();
        MessageChannel ch = new MessageChannel();
        // Tasks given to TaskScope are collected in q instead of run, so the test decides when the
        // drain happens.
        BundlePreferences p = new BundlePreferences(new TaskScope(q::add), (Consumer<Object>) got::add, ch, n);
        ActorMessage m1 = new ActorMessage(1), m2 = new ActorMessage(2);
        p.execute(m1);
        p.execute(m2);
        // Two messages sent before anything runs launch only one task, which delivers both in
        // order and brings n back to 0.
        assertEquals(1, q.size());
        q.get(0).run();
        assertEquals(List.of(m1, m2), got);
        assertEquals(0, n.get());
        p.execute(m1);
        // Once drained, the next message launches a second task.
        assertEquals(2, q.size());
        ch.close(null);
        // A channel closed with null reports the normal-close message, while one closed with a
        // cause rethrows that very exception.
        assertEquals("Channel was closed normally", assertThrows(ChannelClosedException.class, () -> p.execute(m1)).getMessage());
        MessageChannel c2 = new MessageChannel();
        IOException x = new IOException();
        c2.close(x);
        assertSame(x, assertThrows(IOException.class, () -> new BundlePreferences(null, null, c2, null).execute(m1)));
    }

    @Test
    public void bundleInSharedPreferences() {
        MeasurementConfig cfg = new MeasurementConfig();
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("t", 0);
        PrefsStore ps = new PrefsStore(sp, cfg, new MeasurementLogger());
        BundlePreferences p = new BundlePreferences(ps, "k");
        Bundle b = new Bundle();
        b.putString("s", "x");
        b.putLong("n", 42);
        b.putDouble("d", 1.5);
        b.putIntArray("ia", new int[]{1, 2, 3});
        b.putLongArray("la", new long[]{4});
        p.saveBundle(b);
        // Without the flag, only the string, long and double are kept; the array entries are
        // dropped.
        assertEquals("[d, n, s]", new TreeSet<>(new BundlePreferences(ps, "k").loadBundle().keySet()).toString());
        // With BUNDLE_ARRAY_VALUES set, the int and long arrays survive too.
        cfg.set(null, Flags.BUNDLE_ARRAY_VALUES, true);
        p.saveBundle(b);
        Bundle g = new BundlePreferences(ps, "k").loadBundle();
        assertEquals("x421.5[1, 2, 3][4]", g.getString("s") + g.getLong("n") + g.getDouble("d") + Arrays.toString(g.getIntArray("ia")) + Arrays.toString(g.getLongArray("la")));
        // loadBundle returns a fresh bundle each time, so editing it leaves the stored value
        // unchanged.
        p.loadBundle().putString("z", "z");
        assertFalse(p.loadBundle().containsKey("z"));
        // The entry tagged l is dropped while the rest still loads, and text that is not JSON
        // yields an empty bundle; both cases log under the Measurement tag.
        sp.edit().putString("k", "[{\"n\":\"a\",\"t\":\"l\",\"v\":\"x\"},{\"n\":\"b\",\"t\":\"s\",\"v\":\"y\"}]").commit();
        assertEquals(Set.of("b"), new BundlePreferences(ps, "k").loadBundle().keySet());
        sp.edit().putString("k", "no json").commit();
        assertTrue(new BundlePreferences(ps, "k").loadBundle().isEmpty());
        String logs = ShadowLog.getLogsForTag("Measurement").toString();
        assertTrue(logs.contains("Error reading value from SharedPreferences. Value dropped"));
        assertTrue(logs.contains("Error loading bundle from SharedPreferences. Values will be lost"));
        // Saving an empty bundle or null removes the key instead of storing anything.
        p.saveBundle(new Bundle());
        assertFalse(sp.contains("k"));
        p.saveBundle(b);
        p.saveBundle(null);
        assertFalse(sp.contains("k"));
        // An empty key is refused when the object is built.
        assertThrows(IllegalArgumentException.class, () -> new BundlePreferences(ps, ""));
    }

    static DependencyProvider dp(Object o) {
        return () -> o;
    }

    @Test
    public void schedulerFromProviders() {
        Executor e = Runnable::run;
        BackendLookup bl = new BackendLookup() {};
        WorkScheduler ws = new WorkScheduler() {};
        SyncGuard g = new SyncGuard() {};
        // Each provider returns its fixed object, and get assembles a SchedulerImpl from all four.
        BundlePreferences p = new BundlePreferences(dp(e), dp(bl), dp(ws), dp(g));
        SchedulerImpl s = (SchedulerImpl) p.get();
        assertTrue(s.executor == e && s.backendLookup == bl && s.workScheduler == ws && s.syncGuard == g);
        // get builds a new scheduler on every call rather than caching one.
        assertNotSame(s, p.get());
    }
}
