/*
 * Keeps one serializable Bundle in SharedPreferences as a JSON array, and also serves as a SQLite
 * statement runner, a message-channel sender and a scheduler factory. Each role reads the same
 * four untyped fields with different casts, so what a field holds depends on which constructor or
 * factory filled it. loadBundle reads the stored JSON once and caches the result in bundleStore.
 * saveBundle rewrites the stored JSON and replaces that cache, and both return or store copies.
 * Array values are written and read only while the BUNDLE_ARRAY_VALUES flag is enabled.
 */
package app.session;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.actor.ActorMessage;
import app.actor.ConsumeBlock;
import app.backends.BackendLookup;
import app.channels.ClosedResult;
import app.channels.FailedResult;
import app.channels.MessageChannel;
import app.database.Database;
import app.engine.JniFactory;
import app.inject.ValueFactory;
import app.loader.EngineLoader;
import app.preconditions.ArgChecks;
import app.provider.DependencyProvider;
import app.scheduling.SchedulerImpl;
import app.scheduling.WorkScheduler;
import app.sql.StatementPool;
import app.sqlite.BoundStatement;
import app.support.WorkerThreadFactory;
import app.sync.SyncGuard;
import app.tasks.ChannelClosedException;
import app.validation.Validation;

import com.google.android.gms.internal.measurement.q9;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.coroutines.TaskScope;

import app.measurement.Flags;
import app.measurement.PrefsStore;
import app.measurement.SharedUtils;

public final class BundlePreferences implements ValueFactory {

    /**
     * Singleton built by the first getInstance call and returned unchanged by every later call.
     */
    public static BundlePreferences instance;
    /**
     * Holds the engine loader after getInstance, the Database for removeValue and clearAll, the
     * TaskScope for execute, the preferences key for the bundle methods, or the executor provider
     * for get.
     */
    public Object database;
    /**
     * Default Bundle that loadBundle falls back to when nothing usable is persisted; get reads it
     * as the backend provider instead.
     */
    public Object bundleCache;
    /**
     * Holds the statement pool for removeValue, the channel for execute, the loaded-bundle cache
     * for the bundle methods (null means not loaded yet), or the scheduler provider for get.
     */
    public Object bundleStore;
    /**
     * Holds the PrefsStore for the bundle methods, the statement pool for clearAll, the
     * pending-message counter for execute, or the guard provider for get.
     */
    public Object sharedPreferencesHost;

    public BundlePreferences(Object database, Object bundleCache, Object bundleStore, Object sharedPreferencesHost) {
        this.database = database;
        this.bundleCache = bundleCache;
        this.bundleStore = bundleStore;
        this.sharedPreferencesHost = sharedPreferencesHost;
    }

    public static BundlePreferences getInstance() {
        if (instance == null) {
            // Each missing part of the holder is filled in order, and the loader step reads
            // builder.store, so the thread pool must exist before the loader is built.
            StateHolder builder = new StateHolder(6);
            if (builder.factory == null) {
                builder.factory = new JniFactory();
            }
            if (builder.store == null) {
                builder.store = Executors.newCachedThreadPool(new WorkerThreadFactory(builder, 0));
            }
            if (builder.loader == null) {
                ((JniFactory) builder.factory).getClass();
                // The engine loader shares the pool's executor and starts uninitialized.
                FlutterJNI flutterJNI = new FlutterJNI();
                ExecutorService executorService = (ExecutorService) builder.store;
                EngineLoader engineLoader = new EngineLoader();
                engineLoader.initialized = false;
                engineLoader.jni = flutterJNI;
                engineLoader.executor = executorService;
                builder.loader = engineLoader;
            }
            EngineLoader loader = (EngineLoader) builder.loader;
            Validation.check(builder.manager);
            JniFactory factory = (JniFactory) builder.factory;
            ExecutorService executor = (ExecutorService) builder.store;
            // The parts go in constructor order as loader, null, factory, executor, so the field
            // names do not describe what this instance holds.
            instance = new BundlePreferences(loader, null, factory, executor);
        }
        return instance;
    }

    public final void removeValue(String key) {
        Database database = (Database) this.database;
        // The caller must be off the main thread, because the database checks this before any
        // statement is taken.
        database.assertNotMainThread();
        BoundStatement statement = ((StatementPool) this.bundleStore).acquire();
        // A null key binds SQL NULL to parameter 1 instead of a string.
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(key, 1);
        }
        database.beginTransaction();
        try {
            statement.execute();
            // Success is marked only if execute returned normally. The finally block always ends
            // the transaction and returns the statement to the pool, even when execute throws.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            ((StatementPool) this.bundleStore).release(statement);
        }
    }

    public final void clearAll() {
        Database database = (Database) this.database;
        database.assertNotMainThread();
        // Same transaction pattern as removeValue, with a statement from the second pool and no
        // bound arguments.
        BoundStatement statement = ((StatementPool) this.sharedPreferencesHost).acquire();
        database.beginTransaction();
        try {
            statement.execute();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            ((StatementPool) this.sharedPreferencesHost).release(statement);
        }
    }

    public final void execute(ActorMessage message) {
        Object result = ((MessageChannel) this.bundleStore).offer(message);
        if (result instanceof ClosedResult) {
            Throwable cause = ((ClosedResult) result).cause;
            // A closed channel with no cause throws ChannelClosedException. Otherwise the stored
            // cause is rethrown as is, even if it is a checked exception.
            throw rethrowUnchecked(cause == null ? new ChannelClosedException("Channel was closed normally") : cause);
        }
        if (result instanceof FailedResult) {
            throw new IllegalStateException("Check failed.".toString());
        }
        // Only the message that finds the counter at zero launches the consumer; for example,
        // counter 0 launches and becomes 1, and the next message sees 1 and only increments it.
        if (((AtomicInteger) this.sharedPreferencesHost).getAndIncrement() == 0) {
            SharedUtils.launch((TaskScope) this.database, new ConsumeBlock(this, null));
        }
    }

    public final Bundle loadBundle() {
        int typeIndex;
        // The JSON is read only while no bundle is cached, and the cache is set by a successful
        // parse or by saveBundle.
        if (this.bundleStore == null) {
            PrefsStore prefsStore = (PrefsStore) this.sharedPreferencesHost;
            String json = prefsStore.getPreferences().getString((String) this.database, null);
            if (json != null) {
                Bundle bundle = new Bundle();
                try {
                    JSONArray jSONArray = new JSONArray(json);
                    // Each entry holds a name ("n"), a type code ("t") and a value ("v")
                    for (int i = 0; i < jSONArray.length(); i++) {
                        // Each entry has its own try block, so a malformed entry or an unparsable
                        // number drops only that entry.
                        try {
                            JSONObject jSONObject = jSONArray.getJSONObject(i);
                            String name = jSONObject.getString("n");
                            String type = jSONObject.getString("t");
                            // The code string is mapped to an index by hash and then by equals:
                            // s→0, d→1, l→2, ia→3, la→4, anything else →-1. For example, "ia"
                            // hashes to 105*31+97 = 3352.
                            switch (type.hashCode()) {
                                case 100:
                                    if (type.equals("d")) {
                                        typeIndex = 1;
                                        break;
                                    }
                                    typeIndex = -1;
                                    break;
                                case 108:
                                    if (type.equals("l")) {
                                        typeIndex = 2;
                                        break;
                                    }
                                    typeIndex = -1;
                                    break;
                                case 115:
                                    if (type.equals("s")) {
                                        typeIndex = 0;
                                        break;
                                    }
                                    typeIndex = -1;
                                    break;
                                case 3352:
                                    if (type.equals("ia")) {
                                        typeIndex = 3;
                                        break;
                                    }
                                    typeIndex = -1;
                                    break;
                                case 3445:
                                    if (type.equals("la")) {
                                        typeIndex = 4;
                                        break;
                                    }
                                    typeIndex = -1;
                                    break;
                                default:
                                    typeIndex = -1;
                                    break;
                            }
                            switch (typeIndex) {
                                case 0:
                                    bundle.putString(name, jSONObject.getString("v"));
                                    break;
                                case 1:
                                    bundle.putDouble(name, Double.parseDouble(jSONObject.getString("v")));
                                    break;
                                case 2:
                                    bundle.putLong(name, Long.parseLong(jSONObject.getString("v")));
                                    break;
                                case 3:
                                    q9.a();
                                    // While the flag is disabled, int-array entries are skipped
                                    // without logging.
                                    if (!prefsStore.getConfig().isEnabled(null, Flags.BUNDLE_ARRAY_VALUES)) {
                                        break;
                                    } else {
                                        // The stored value is the Arrays.toString form, such as
                                        // "[1, 2, 3]", which parses as a JSON array. optInt yields
                                        // 0 for any element that is not numeric.
                                        JSONArray intValues = new JSONArray(jSONObject.getString("v"));
                                        int length = intValues.length();
                                        int[] ints = new int[length];
                                        for (int j = 0; j < length; j++) {
                                            ints[j] = intValues.optInt(j);
                                        }
                                        bundle.putIntArray(name, ints);
                                        break;
                                    }
                                case 4:
                                    q9.a();
                                    // Long-array entries follow the same flag rule and parsing as
                                    // int arrays, with optLong.
                                    if (!prefsStore.getConfig().isEnabled(null, Flags.BUNDLE_ARRAY_VALUES)) {
                                        break;
                                    } else {
                                        JSONArray longValues = new JSONArray(jSONObject.getString("v"));
                                        int length = longValues.length();
                                        long[] longs = new long[length];
                                        for (int j = 0; j < length; j++) {
                                            longs[j] = longValues.optLong(j);
                                        }
                                        bundle.putLongArray(name, longs);
                                        break;
                                    }
                                default:
                                    prefsStore.getLogger().error.logValue(type, "Unrecognized persisted bundle type. Type");
                                    break;
                            }
                        } catch (JSONException | NumberFormatException unused) {
                            prefsStore.getLogger().error.logMessage("Error reading value from SharedPreferences. Value dropped");
                        }
                    }
                    // The cache is set only when the outer array parsed, even if some entries
                    // inside it were dropped.
                    this.bundleStore = bundle;
                } catch (JSONException unused) {
                    prefsStore.getLogger().error.logMessage("Error loading bundle from SharedPreferences. Values will be lost");
                }
            }
            // If nothing was stored or the outer JSON failed to parse, the default bundle is used
            // and cached.
            if (this.bundleStore == null) {
                this.bundleStore = (Bundle) this.bundleCache;
            }
        }
        Bundle stored = (Bundle) this.bundleStore;
        // The cached bundle must be non-null here, so an instance whose default bundle is null
        // fails this check when nothing is stored.
        ArgChecks.checkNotNull(stored);
        // A copy is returned, so callers cannot change the cached bundle.
        return new Bundle(stored);
    }

    public final void saveBundle(Bundle bundle) {
        Bundle copy;
        // Null is treated as an empty bundle, and an empty bundle removes the preference key
        // instead of writing "[]".
        if (bundle == null) {
            copy = new Bundle();
        } else {
            copy = new Bundle(bundle);
        }
        PrefsStore prefsStore = (PrefsStore) this.sharedPreferencesHost;
        SharedPreferences.Editor edit = prefsStore.getPreferences().edit();
        if (copy.size() == 0) {
            edit.remove((String) this.database);
        } else {
            JSONArray jSONArray = new JSONArray();
            for (String key : copy.keySet()) {
                Object obj = copy.get(key);
                // Null values are skipped and not written.
                if (obj != null) {
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("n", key);
                        q9.a();
                        // While the flag is disabled, only String, Long and Double values are
                        // kept. Any other type is logged, and continue drops its half-built JSON
                        // object.
                        if (!prefsStore.getConfig().isEnabled(null, Flags.BUNDLE_ARRAY_VALUES)) {
                            jSONObject.put("v", String.valueOf(obj));
                            if (obj instanceof String) {
                                jSONObject.put("t", "s");
                            } else if (obj instanceof Long) {
                                jSONObject.put("t", "l");
                            } else if (obj instanceof Double) {
                                jSONObject.put("t", "d");
                            } else {
                                prefsStore.getLogger().error.logValue(obj.getClass(), "Cannot serialize bundle value to SharedPreferences. Type");
                                continue;
                            }
                            jSONArray.put(jSONObject);
                        } else {
                            if (obj instanceof String) {
                                jSONObject.put("v", String.valueOf(obj));
                                jSONObject.put("t", "s");
                            } else if (obj instanceof Long) {
                                jSONObject.put("v", String.valueOf(obj));
                                jSONObject.put("t", "l");
                            } else if (obj instanceof int[]) {
                                // Arrays are written as Arrays.toString text, for example [4, 5],
                                // which loadBundle parses back. Integer and other types still fall
                                // to the log-and-skip branch.
                                jSONObject.put("v", Arrays.toString((int[]) obj));
                                jSONObject.put("t", "ia");
                            } else if (obj instanceof long[]) {
                                jSONObject.put("v", Arrays.toString((long[]) obj));
                                jSONObject.put("t", "la");
                            } else if (obj instanceof Double) {
                                jSONObject.put("v", String.valueOf(obj));
                                jSONObject.put("t", "d");
                            } else {
                                prefsStore.getLogger().error.logValue(obj.getClass(), "Cannot serialize bundle value to SharedPreferences. Type");
                                continue;
                            }
                            jSONArray.put(jSONObject);
                        }
                    } catch (JSONException e) {
                        prefsStore.getLogger().error.logValue(e, "Cannot serialize bundle value to SharedPreferences");
                    }
                }
            }
            edit.putString((String) this.database, jSONArray.toString());
        }
        // apply writes asynchronously. The cache below is updated right away, so the next
        // loadBundle returns this copy without reading the preferences.
        edit.apply();
        // The cache keeps every value of the copy, including types skipped above, so loadBundle
        // returns those values until the cache is rebuilt from storage.
        this.bundleStore = copy;
    }

    @Override
    public final Object get() {
        DependencyProvider executorProvider = (DependencyProvider) this.database;
        // Each call builds a new SchedulerImpl from the four providers, read in field order.
        Executor executor = (Executor) executorProvider.get();
        DependencyProvider backendProvider = (DependencyProvider) this.bundleCache;
        BackendLookup backendLookup = (BackendLookup) backendProvider.get();
        DependencyProvider schedulerProvider = (DependencyProvider) this.bundleStore;
        WorkScheduler workScheduler = (WorkScheduler) schedulerProvider.get();
        DependencyProvider guardProvider = (DependencyProvider) this.sharedPreferencesHost;
        return new SchedulerImpl(executor, backendLookup, workScheduler, (SyncGuard) guardProvider.get());
    }

    public BundlePreferences(PrefsStore prefsStore, String key) {
        this.sharedPreferencesHost = prefsStore;
        // The key must be non-empty, and the default bundle starts empty.
        ArgChecks.checkNotEmpty(key);
        this.database = key;
        this.bundleCache = new Bundle();
    }

    public BundlePreferences() {
    }

    /**
     * The cast to T is erased at runtime, so any throwable, checked or not, escapes without being
     * declared. The RuntimeException return type lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
