/*
 * Carries two untyped slots, primary and secondary, and implements several callback interfaces.
 * Each constructor fills the slots with different objects, and each method casts them to the types
 * it needs. The no-argument, lock-and-LinkedHashMap setup backs a WorkKey→RunToken registry, where
 * every access synchronizes on primary. With a TriggerUri in primary and a TriggerRegistrar in
 * secondary, handleTriggerError sorts a failed trigger registration into re-queue, delayed retry
 * or drop, and storeUriSources persists the dropped URI's source through
 * BundlePreferences.saveBundle. Other methods forward permission results, encode channel replies,
 * post fetch results to a Handler and build small lookup values.
 */
package app.session;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.webkit.WebMessagePort;
import android.window.BackEvent;

import app.work.RunToken;

import app.assetpack.SessionException;
import app.assetpack.SessionRecord;
import app.assetpack.Task;
import app.assetpack.SessionStore;

import app.callback.FailureRunnable;
import app.channel.ByteReply;
import app.channel.PendingResult;
import app.channel.ResultListener;
import app.channel.ValueCodec;
import app.collections.CollectionUtils;
import app.database.Database;
import app.encoding.FieldInfo;
import app.json.JsonTypeException;
import app.logging.PackLogger;
import app.proto.ProtoField;
import app.proto.ProtoTag;
import app.reflect.InstanceFactory;
import app.support.FetchResult;
import app.tasks.ListenerKey;
import app.tasks.RemovalCallback;
import app.tasks.TaskResult;
import app.tracking.EventRouter;
import app.util.AppUtils;

import com.google.android.gms.internal.measurement.ScopeBinder;
import com.google.android.gms.internal.measurement.k5_2;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.task.TaskRunnable;

import app.measurement.Flags;
import app.measurement.LogValue;
import app.measurement.MeasurementLogger;
import app.measurement.PrefsStore;
import app.measurement.RetryTask;
import app.measurement.SharedUtils;
import app.measurement.TriggerRegistrar;
import app.measurement.TriggerUri;

public final class SessionHandler implements com.dexterous.flutterlocalnotifications.PermissionResultCallback, RemovalCallback, ScopeBinder, Task, InstanceFactory, ResultListener {

    public Object primary;

    public Object secondary;

    public SessionHandler() {
    }

    public SessionHandler(int mode) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        // Mode 6 leaves both slots null, mode 7 gives secondary a HashMap, mode 14 loads the
        // Android keystore, and every other mode sets up the lock and the ordered map used by the
        // work-entry methods.
        if (mode == 6) {
            return;
        }
        if (mode != 7) {
            if (mode != 14) {
                this.primary = new Object();
                this.secondary = new LinkedHashMap();
                return;
            }
            this.primary = null;
            this.secondary = null;
            // The keystore path needs API level 23 or newer. Below that, or on a load failure, it
            // throws IllegalStateException and leaves secondary null or holding an unloaded
            // keystore.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    this.secondary = keyStore;
                    keyStore.load(null);
                    return;
                } catch (IOException | GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            }
            throw new IllegalStateException("need Android Keystore on Android M or newer");
        }
        this.secondary = new java.util.HashMap();
    }

    public SessionHandler(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public SessionHandler(Object secondary, Object primary, int variant) {
        this.secondary = secondary;
        this.primary = primary;
    }

    public SessionHandler(android.webkit.WebMessagePort webMessagePort) {
        this.primary = webMessagePort;
    }

    public SessionHandler(Database database, int mode) {
        // Mode 2 stores the database with an identity-based set, so members are compared by
        // reference rather than equals. Any other mode pairs the database with a DatabaseObserver.
        if (mode != 2) {
            this.primary = database;
            this.secondary = new DatabaseObserver(this, database, 3);
        } else {
            AppUtils.checkParameterNotNull(database, "database");
            this.primary = database;
            Set newSetFromMap =
                    Collections.newSetFromMap(new IdentityHashMap());
            AppUtils.checkNotNullMessage(newSetFromMap, "newSetFromMap(IdentityHashMap())");
            this.secondary = newSetFromMap;
        }
    }

    public static HashMap backEventToMap(BackEvent backEvent) {
        HashMap hashMap = new HashMap(3);
        float touchX = backEvent.getTouchX();
        float touchY = backEvent.getTouchY();
        // touchOffset is null when either coordinate is NaN; otherwise it is the list [x, y].
        hashMap.put(
                "touchOffset",
                (!Float.isNaN(touchX) && !Float.isNaN(touchY))
                        ? Arrays.asList(new Float[]{Float.valueOf(touchX), Float.valueOf(touchY)})
                        : null);
        hashMap.put("progress", Float.valueOf(backEvent.getProgress()));
        hashMap.put("swipeEdge", backEvent.getSwipeEdge());
        return hashMap;
    }

    @Override
    public final void onResult(Object obj) {
        ((ByteReply) this.primary).send(((ValueCodec) ((StateHolder) ((k5_2) this.secondary).f).factory).encode(obj));
    }

    /**
     * Returns true when the session id is 0 or not in the store, and false when the stored
     * record's status is 6. Otherwise it returns the negated status comparison for the first pack
     * name, and it throws when the bundle has no pack names.
     */
    @Override
    public final Object getSessionStatus() {
        SessionStore sessionStore = (SessionStore) this.primary;
        Bundle bundle = (Bundle) this.secondary;
        PackLogger logger = SessionStore.logger;
        int sessionId = bundle.getInt("session_id");
        if (sessionId != 0 && sessionStore.sessions.containsKey(sessionId)) {
            SessionRecord sessionRecord = sessionStore.sessions.get(sessionId);
            if (sessionRecord.state.status == 6) {
                return false;
            }
            List<String> packNames = bundle.getStringArrayList("pack_names");
            if (packNames != null && !packNames.isEmpty()) {
                return Boolean.valueOf(!SharedUtils.compareStatus(sessionRecord.state.status, bundle.getInt(SharedUtils.keyFor("status", packNames.get(0)))));
            }
            throw new SessionException("Session without pack received.");
        }
        return true;
    }

    @Override
    public final StateHolder d(com.google.android.gms.internal.measurement.ScriptValue value) {
        // Defines the name in a new child scope of the holder in primary and marks that name TRUE
        // in the child's store map, leaving the parent unchanged.
        StateHolder child = ((StateHolder) this.primary).createChild();
        String name = (String) this.secondary;
        child.define(name, value);
        ((Map) child.store).put(name, Boolean.TRUE);
        return child;
    }

    public final FieldInfo buildKey() {
        String name = (String) this.primary;
        // The attribute map is copied into an unmodifiable map, so later changes to secondary do
        // not affect the key. A null map becomes an empty map.
        return new FieldInfo(name, this.secondary == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap((Map) this.secondary)));
    }

    @Override
    public final void removeListener(TaskResult result) {
        ((Map) ((k5_2) this.secondary).f).remove((ListenerKey) this.primary);
    }

    @Override
    public final void g(boolean granted) {
        ((PendingResult) this.primary).success(Boolean.valueOf(granted));
    }

    @Override
    public final Object createEmptyEnumSet() {
        Type type = (Type) this.primary;
        // Only a parameterized type whose first argument is a Class is accepted; for example,
        // EnumSet<Color> gives EnumSet.noneOf(Color.class). A raw or wildcard EnumSet throws
        // JsonTypeException.
        if (type instanceof ParameterizedType) {
            Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (typeArgument instanceof Class) {
                return EnumSet.noneOf((Class) typeArgument);
            }
        }
        throw new JsonTypeException("Invalid EnumSet type: " + type.toString());
    }

    @Override
    public final void i() {
        ((PendingResult) this.primary).error("permissionRequestInProgress", "Another permission request is already in progress", null);
    }

    public final boolean contains(WorkKey key) {
        boolean containsKey;
        // The lock in primary guards every access to the work-entry map in this class.
        synchronized (this.primary) {
            containsKey = ((Map) this.secondary).containsKey(key);
        }
        return containsKey;
    }

    public final String getStringResource(String name) {
        Resources resources = (Resources) this.primary;
        String packageName = (String) this.secondary;
        int identifier = resources.getIdentifier(name, "string", packageName);
        // getIdentifier returns 0 when no string resource has that name, and this becomes a null
        // result.
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }

    public final void handleTriggerError(Throwable th) {
        int errorKind;
        ((TriggerRegistrar) this.secondary).checkThread();
        ((TriggerRegistrar) this.secondary).registrationInProgress = false;
        // When the classification flag is off, every error is kind 2. With the flag on, a null
        // message is kind 2; IllegalStateException, a "garbage collected" message or
        // ServiceUnavailableException is kind 1; and a SecurityException whose message does not
        // end in READ_DEVICE_CONFIG is kind 3.
        if (((TriggerRegistrar) this.secondary).getConfig().isEnabled(null, Flags.TRIGGER_ERROR_CLASSIFICATION)) {
            TriggerRegistrar registrar = (TriggerRegistrar) this.secondary;
            String message = th.getMessage();
            registrar.backgroundRestricted = false;
            if (message != null) {
                if ((th instanceof IllegalStateException) || message.contains("garbage collected") || th.getClass().getSimpleName().equals("ServiceUnavailableException")) {
                    if (message.contains("Background")) {
                        registrar.backgroundRestricted = true;
                    }
                    errorKind = 1;
                } else if ((th instanceof SecurityException) && !message.endsWith("READ_DEVICE_CONFIG")) {
                    errorKind = 3;
                } else {
                    errorKind = 2;
                }
            } else {
                errorKind = 2;
            }
        } else {
            errorKind = 2;
        }
        // 0: retriable, re-queue at once; 1: retry with a doubling delay; 2: drop the URI
        int outcome = errorKind - 1;
        if (outcome != 0) {
            if (outcome == 1) {
                ((TriggerRegistrar) this.secondary).getPendingUris().add((TriggerUri) this.primary);
                if (((TriggerRegistrar) this.secondary).retryDelaySeconds <= Flags.MAX_TRIGGER_RETRY_DELAY.get(null).intValue()) {
                    MeasurementLogger logger = ((TriggerRegistrar) this.secondary).getLogger();
                    LogValue appId = MeasurementLogger.wrap(((TriggerRegistrar) this.secondary).getIdentity().getAppId());
                    LogValue delay = MeasurementLogger.wrap(String.valueOf(((TriggerRegistrar) this.secondary).retryDelaySeconds));
                    LogValue error = MeasurementLogger.wrap(th.toString());
                    logger.warn.logTriple("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delay, error);
                    TriggerRegistrar registrar = (TriggerRegistrar) this.secondary;
                    int delaySeconds = registrar.retryDelaySeconds;
                    if (registrar.retryTask == null) {
                        // The retry task is created once and reused. With delays 1, 2, 4 and so
                        // on, it fires after 1000, 2000 and 4000 ms, doubling after each schedule.
                        registrar.retryTask = new RetryTask(registrar, registrar.service, 1);
                    }
                    registrar.retryTask.schedule(delaySeconds * 1000L);
                    registrar.retryDelaySeconds <<= 1;
                    return;
                }
                TriggerRegistrar registrar = (TriggerRegistrar) this.secondary;
                // Once the delay exceeds the maximum, it resets to 1 and no retry is scheduled.
                // The URI stays pending for the next time the queue is processed.
                registrar.retryDelaySeconds = 1;
                MeasurementLogger logger = registrar.getLogger();
                LogValue appId = MeasurementLogger.wrap(registrar.getIdentity().getAppId());
                LogValue error = MeasurementLogger.wrap(th.toString());
                logger.warn.logPair(appId, error, "registerTriggerAsync failed. May try later. App ID, throwable");
                return;
            }
            if (outcome != 2) {
                return;
            }
            MeasurementLogger logger = ((TriggerRegistrar) this.secondary).getLogger();
            LogValue appId = MeasurementLogger.wrap(((TriggerRegistrar) this.secondary).getIdentity().getAppId());
            logger.error.logPair(appId, th, "registerTriggerAsync failed. Dropping URI. App ID, Throwable");
            // Before the queue moves on, a dropped URI's source and timestamp are recorded, and
            // the delay resets.
            storeUriSources();
            TriggerRegistrar registrar = (TriggerRegistrar) this.secondary;
            registrar.retryDelaySeconds = 1;
            registrar.processQueue();
            return;
        }
        MeasurementLogger logger = ((TriggerRegistrar) this.secondary).getLogger();
        LogValue appId = MeasurementLogger.wrap(((TriggerRegistrar) this.secondary).getIdentity().getAppId());
        LogValue error = MeasurementLogger.wrap(th.toString());
        logger.warn.logPair(appId, error, "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable");
        // A retriable error resets the delay and re-queues the URI, without scheduling anything.
        TriggerRegistrar registrar = (TriggerRegistrar) this.secondary;
        registrar.retryDelaySeconds = 1;
        registrar.getPendingUris().add((TriggerUri) this.primary);
    }

    public final void postMessage(FetchResult result) {
        int status = result.status;
        // Status 0 posts the success value, and any other status posts a failure carrying that
        // code. Both run on the Handler's thread.
        if (status == 0) {
            ((Handler) this.secondary).post(new TaskRunnable(this, (k.FontRequestCallback) this.primary, result.value, 1));
        } else {
            ((Handler) this.secondary).post(new FailureRunnable(this, (k.FontRequestCallback) this.primary, status));
        }
    }

    public final RunToken removeEntry(WorkKey key) {
        RunToken token;
        // The key must be non-null. An absent key returns null, because Map.remove returns null.
        AppUtils.checkParameterNotNull(key, "id");
        synchronized (this.primary) {
            token = (RunToken) ((Map) this.secondary).remove(key);
        }
        return token;
    }

    public final List removeByWorkSpecId(String workSpecId) {
        List result;
        AppUtils.checkParameterNotNull(workSpecId, "workSpecId");
        synchronized (this.primary) {
            Map map = (Map) this.secondary;
            // Matching entries are collected first and then removed, so the map is not modified
            // while its entry set is being iterated. The result keeps the map's iteration order.
            LinkedHashMap matches = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (AppUtils.nullSafeEquals(((WorkKey) entry.getKey()).workSpecId, workSpecId)) {
                    matches.put(entry.getKey(), entry.getValue());
                }
            }
            Iterator iterator = matches.keySet().iterator();
            while (iterator.hasNext()) {
                map.remove(iterator.next());
            }
            result = CollectionUtils.toList(matches.values());
        }
        return result;
    }

    public final RunToken getOrCreateEntry(WorkKey key) {
        RunToken token;
        synchronized (this.primary) {
            // Lookup and insert happen under one lock, so concurrent callers with equal keys get
            // the same RunToken.
            Map map = (Map) this.secondary;
            Object obj = map.get(key);
            if (obj == null) {
                obj = new RunToken(key);
                map.put(key, obj);
            }
            token = (RunToken) obj;
        }
        return token;
    }

    public final void putTypeAdapter(ProtoTag tag) {
        // The map is created on first use, and a later call replaces the adapter stored under
        // ProtoField.class.
        if (this.secondary == null) {
            this.secondary = new java.util.HashMap();
        }
        ((Map) this.secondary).put(ProtoField.class, tag);
    }

    public final void storeUriSources() {
        SparseArray uriSources = ((TriggerRegistrar) this.secondary).getPrefsStore().getUriSources();
        // A source already present has its timestamp replaced. The SparseArray is then flattened
        // into parallel arrays in ascending key order; for example, {3:100, 7:200} becomes [3, 7]
        // and [100, 200].
        uriSources.put(((TriggerUri) this.primary).source, ((TriggerUri) this.primary).timestamp);
        PrefsStore prefsStore = ((TriggerRegistrar) this.secondary).getPrefsStore();
        int[] sources = new int[uriSources.size()];
        long[] timestamps = new long[uriSources.size()];
        for (int i = 0; i < uriSources.size(); i++) {
            sources[i] = uriSources.keyAt(i);
            timestamps[i] = ((Long) uriSources.valueAt(i)).longValue();
        }
        Bundle bundle = new Bundle();
        bundle.putIntArray("uriSources", sources);
        bundle.putLongArray("uriTimestamps", timestamps);
        // saveBundle writes these arrays only while BUNDLE_ARRAY_VALUES is enabled. Otherwise it
        // logs both array values and skips them, though its in-memory copy still holds them.
        prefsStore.triggerUriSources.saveBundle(bundle);
    }
}
