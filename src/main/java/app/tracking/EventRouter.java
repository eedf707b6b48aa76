/*
 * Bundles many unrelated roles into one class: the constructor picks kind, and kind decides what
 * target holds. Each method casts target to the type its role needs. The roles include a protocol
 * buffer field writer over a CodedOutput, analytics event and session logging, a consent-source
 * map with a string form, a content-provider query client, profile-install result reporting, a
 * latch released by task callbacks, asset-pack cleanup, work-constraint checks and reflective
 * window-layout listener registration. For field writing, the output is linked back to this
 * object, so nested messages written by a schema come back into these write methods. The session
 * methods share persisted state: updateSessionState and checkForegroundSession mark a session
 * pending, and startSession clears it.
 */
package app.tracking;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.profileinstaller.ProfileInstallReceiver;

import collect.Lists;

import com.google.android.gms.internal.measurement.AbstractProtoMessage;
import com.google.android.gms.internal.measurement.ByteString;
import com.google.android.gms.internal.measurement.CodedOutput;
import com.google.android.gms.internal.measurement.MessageSchema;
import com.google.android.gms.internal.measurement.ProtoCharsets;
import com.google.android.gms.internal.measurement.ProtoMessage;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import app.assetpack.PackStorage;
import callbacks.Callback;
import checks.Checks;
import insets.InsetsBuilderApi30;
import insets.InsetsBuilderBase;
import instant.InstantAppCheck;
import logging.WorkLog;
import session.WorkEntry;
import task.ActionHost;
import task.HoverListener;
import text.CollectionText;
import types.TypeRef;
import work.ConstraintFormatter;
import work.WorkConstraints;

import org.json.JSONException;
import org.json.JSONObject;

import platform.SdkVersions;

import analytics.AnalyticsLog;
import analytics.AnalyticsUtils;
import analytics.ConsentType;
import analytics.DownloadCallback;
import analytics.EventComponent;
import analytics.MeasurementBackend;
import analytics.MeasurementBinder;
import analytics.MeasurementRuntime;
import analytics.PersistedState;
import analytics.SessionTracker;

public final class EventRouter implements HoverListener, inspect.RequestInspector, profile.InstallerCallback, provider.ProviderQuery, factory.ValueFactory, DownloadCallback, tasks.SuccessCallback, tasks.FailureCallback, tasks.CancelCallback {
    // Selects which of the roles below this instance plays; target holds the matching object.
    public int kind;
    /**
     * Methods that use target cast it without checking kind, so calling a method on an instance
     * built for another role throws ClassCastException when target is non-null.
     */
    public Object target;

    /**
     * Kind 27 holds a single-count latch. The default branch of checkForegroundSession waits on
     * it, and onSuccess, onFailure and onCanceled release it.
     */
    public EventRouter() {
        kind = 27;
        target = new CountDownLatch(1);
    }

    /**
     * Only kind 21 gets an empty consent map; any other kind starts with target null.
     */
    public EventRouter(int i2) {
        kind = i2;
        if (i2 != 21) {
            target = null;
            return;
        }
        target = new EnumMap<>(ConsentType.class);
    }

    /**
     * Takes kind and target as given with no check that they match, so the caller must pair them
     * the way the methods below expect.
     */
    public EventRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    /**
     * Kind 3 stores an unstable provider client for the authority of uri, or null when no provider
     * matches; close and queryProvider both handle that null.
     */
    public EventRouter(Context context, Uri uri) {
        kind = 3;
        target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }
    /**
     * Kind 10 keeps the view's overlay. Any other kind ignores the view and stores a window-insets
     * builder, using the API 30 variant on Android R or later.
     */
    public EventRouter(View view, int i2) {
        kind = i2;
        if (i2 != 10) {
            target = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new InsetsBuilderApi30() : new InsetsBuilderBase();
        } else {
            target = view.getOverlay();
        }
    }
    /**
     * Kind 19 wraps a protocol buffer output and sets its writer back to this router, so schema
     * code that writes through output.writer ends up in the write methods below. A null output
     * throws before target is set.
     */
    public EventRouter(CodedOutput output) {
        this.kind = 19;
        Charset charset = ProtoCharsets.UTF_8;
        if (output != null) {
            this.target = output;
            output.writer = this;
            return;
        }
        throw new NullPointerException("output");
    }
    /**
     * Delegates to the list constructor, giving kind 13 with seven constraint checks over the
     * charging, battery, storage and network trackers; the network tracker backs four of them.
     */
    public EventRouter(state.TrackerSet trackers) {
        this(Lists.of(new constraints.ConstraintCheck[]{new constraints.TrackerConstraint(trackers.chargingTracker, 0), new constraints.TrackerConstraint(trackers.batteryTracker), new constraints.TrackerConstraint(trackers.storageTracker, 4), new constraints.TrackerConstraint(trackers.networkTracker, 2), new constraints.TrackerConstraint(trackers.networkTracker, 3), new constraints.NetworkConstraint(trackers.networkTracker), new constraints.ConnectivityConstraint(trackers.networkTracker)}));
    }
    public EventRouter(ClassLoader loader) {
        this.kind = 12;
        this.target = loader;
    }
    /**
     * Copies the entries into a fresh consent map, so later changes to the caller's map do not
     * reach this router.
     */
    public EventRouter(EnumMap map) {
        this.kind = 21;
        EnumMap copy = new EnumMap<>(ConsentType.class);
        this.target = copy;
        copy.putAll(map);
    }
    public EventRouter(List list) {
        this.kind = 13;
        this.target = list;
    }
    public EventRouter(ActionHost host) {
        this.kind = 1;
        this.target = host;
    }
    /**
     * Kind 22 rejects a null binder through Checks.checkNotNull.
     */
    public EventRouter(MeasurementBinder binder) {
        this.kind = 22;
        Checks.checkNotNull(binder);
        this.target = binder;
    }
    
    
    /**
     * Kind 24 logs directly through an EventComponent; any other kind treats target as a
     * MeasurementBackend and hands the call to its scheduler.
     */
    public final void logEvent(String str, String str2, Bundle bundle) {
        switch (this.kind) {
            case 24:
                boolean hasAppId = !TextUtils.isEmpty(str);
                EventComponent events = (EventComponent) this.target;
                // With no app id, the event is logged with origin auto at the current wall-clock
                // time; a non-empty app id is rejected with IllegalStateException.
                if (!hasAppId) {
                    events.clock().getClass();
                    events.logEventInternal("auto", str2, bundle, true, true, System.currentTimeMillis());
                    return;
                }
                events.owner.getClass();
                throw new IllegalStateException("Unexpected call on client side");
            default:
                // An empty or null app id is logged as an error, or dropped silently when the
                // backend has no runtime. Otherwise a DeferredRunnable carrying the three
                // arguments is posted to the backend's scheduler.
                if (TextUtils.isEmpty(str)) {
                    MeasurementRuntime runtime = ((MeasurementBackend) this.target).runtime;
                    if (runtime != null) {
                        AnalyticsLog log = runtime.log;
                        MeasurementRuntime.requireActive(log);
                        log.error.logValue(str2, "AppId not known when logging event");
                        return;
                    }
                    return;
                }
                ((MeasurementBackend) this.target).scheduler().post(new DeferredRunnable(this, str, str2, bundle, 8));
        }
    }

    /**
     * Maps a numeric consent code to its source: -30 gives TCF, -20 and 0 give API, -10 gives
     * MANIFEST, 30 gives INITIALIZATION, and any other value, such as 10, stores UNSET.
     */
    public final void setConsentFromCode(ConsentType type, int i2) {
        analytics.ConsentSource source = analytics.ConsentSource.UNSET;
        if (i2 != -30) {
            if (i2 != -20) {
                if (i2 == -10) {
                    source = analytics.ConsentSource.MANIFEST;
                } else if (i2 == 0) {
                    source = analytics.ConsentSource.API;
                } else if (i2 == 30) {
                    source = analytics.ConsentSource.INITIALIZATION;
                }
            } else {
                source = analytics.ConsentSource.API;
            }
        } else {
            source = analytics.ConsentSource.TCF;
        }
        ((EnumMap) this.target).put(type, source);

    }

    public final void setConsentStatus(ConsentType consent, analytics.ConsentSource status) {
        ((EnumMap) this.target).put(consent, status);
    }

    /**
     * Kind 25 checks whether the persisted session has expired and starts one only if the process
     * is in the foreground. Every other kind blocks on the latch until a task callback counts it
     * down.
     */
    public final void checkForegroundSession() {
        try {
            switch (this.kind){
                case 25:
                    ((SessionTracker) this.target).checkWorkerThread();
                    PersistedState prefs = ((SessionTracker) this.target).persistedState();
                    ((SessionTracker) this.target).clock().getClass();
                    if (prefs.isSessionExpired(System.currentTimeMillis())) {
                        // The session is marked pending first, so if the process is not in the
                        // foreground, updateSessionState starts the session the next time it runs.
                        prefs.sessionPending.set(true);
                        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                        ActivityManager.getMyMemoryState(runningAppProcessInfo);
                        if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            ((SessionTracker) this.target).logger().info.log("Detected application was in foreground");
                            ((SessionTracker) this.target).clock().getClass();
                            startSession(System.currentTimeMillis());
                            return;
                        }
                        return;
                    }
                    return;
                default:

                    ((CountDownLatch) this.target).await();
            }
        } catch (Throwable thrown) {
            // Checked exceptions, such as InterruptedException from await, are rethrown unchanged
            // without being declared.
            throw sneakyThrow(thrown);
        }
    }

    public final void writeInt32Field(int i2, int i10) {
        ((CodedOutput) this.target).writeInt32(i2, i10);
    }

    /**
     * Writes a nested message as a length-delimited field: the tag with wire type 2, then the byte
     * size, then the body.
     */
    public final void writeMessageField(int i2, MessageSchema schema, Object obj) {
        CodedOutput stream = (CodedOutput) this.target;
        ProtoMessage message = (ProtoMessage) obj;
        stream.writeTag(i2, 2);
        AbstractProtoMessage base = (AbstractProtoMessage) message;
        // The size prefix is taken from the schema before any body bytes are written, so it must
        // equal what writeTo emits for the field to decode.
        int size = base.getSerializedSize(schema);
        stream.writeUInt32NoTag(size);
        // The body goes through stream.writer, which the CodedOutput constructor set to this
        // router, so nested fields come back into these write methods.
        schema.writeTo(message, stream.writer);
    }

    /**
     * Starts a session at j milliseconds. It records j as the last active time, derives the
     * session id, stores the id as both a user property and persisted state, clears the pending
     * flag and logs the start event.
     */
    public final void startSession(long j) {
        ((SessionTracker) this.target).checkWorkerThread();
        // While measurement is disabled, nothing is recorded or logged and sessionPending keeps
        // its value.
        if (!((SessionTracker) this.target).owner.isMeasurementEnabled()) {
            return;
        }
        ((SessionTracker) this.target).persistedState().lastActiveTime.setValue(j);
        ((SessionTracker) this.target).clock().getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        ((SessionTracker) this.target).logger().info.logValue(Long.valueOf(elapsedRealtime), "Session started, time");
        // The session id is j in whole seconds; for example, j = 5_123_456 gives 5_123.
        Long sessionId = Long.valueOf(j / 1000);
        ((SessionTracker) this.target).events().setUserProperty("auto", "_sid", sessionId, j);
        ((SessionTracker) this.target).persistedState().sessionId.setValue(sessionId.longValue());
        ((SessionTracker) this.target).persistedState().sessionPending.set(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", sessionId.longValue());
        ((SessionTracker) this.target).events().logEventAt(j, bundle, "auto", "_s");
        String referrer = ((SessionTracker) this.target).persistedState().referrer.getValue();
        // A stored referrer adds a second event that carries it; an empty or null referrer skips
        // that event.
        if (!TextUtils.isEmpty(referrer)) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("_ffr", referrer);
            ((SessionTracker) this.target).events().logEventAt(j, bundle2, "auto", "_ssr");
        }
    }


    public final void writeInt64Field(long j, int i) {
        ((CodedOutput) this.target).writeUInt64(j, i);
    }

    public final void writeUInt32Field(int i, int i2) {
        ((CodedOutput) this.target).writeInt32(i, i2);
    }

    public final void writeVarint64Field(long j, int i2) {
        ((CodedOutput) this.target).writeUInt64(j, i2);
    }

    public final void writeFixed32Field(int i2, int i) {
        CodedOutput stream = (CodedOutput) this.target;
        stream.writeFixed32(i2, i);
    }

    // ZigZag encoding
    public final void writeSInt64Field(long j, int i) {
        ((CodedOutput) this.target).writeUInt64(j >> 63 ^ j << 1, i);
    }

    /**
     * Writes the double's raw IEEE 754 bits as a fixed 64-bit field, so NaN payloads are kept bit
     * for bit.
     */
    public final void writeDoubleField(int i, double d) {
        CodedOutput stream = (CodedOutput) this.target;
        long doubleToRawLongBits = Double.doubleToRawLongBits(d);
        stream.writeFixed64(doubleToRawLongBits, i);
    }

    // ZigZag encoding
    public final void writeSInt32Field(int i2, int i) {
        CodedOutput stream = (CodedOutput) this.target;
        // For example, i = -1 encodes as 1 and i = 1 as 2, so small negative values stay short as
        // varints.
        stream.writeUInt32(i2, i >> 31 ^ i << 1);
    }

    public final void writeFixed64Field(long j, int i2) {
        ((CodedOutput) this.target).writeFixed64(j, i2);
    }

    public final void writeSFixed32Field(int i2, int i) {
        CodedOutput stream = (CodedOutput) this.target;
        stream.writeFixed32(i2, i);
    }

    public final void writeFloatField(float f, int i) {
        CodedOutput stream = (CodedOutput) this.target;
        stream.getClass();
        // Writes the float's raw 32-bit pattern as a fixed 32-bit field; getClass only forces a
        // null check on stream.
        stream.writeFixed32(i, Float.floatToRawIntBits(f));
    }

    /**
     * Handles the result of the deferred deep link fetch. Only HTTP 200, 204 or 304 with no
     * exception is processed; anything else is logged as a warning with the code and the
     * exception.
     */
    @Override
    public final void onDeferredLinkResult(String str, int i, Throwable th, byte[] bArr, Map map) {
        MeasurementRuntime runtime = (MeasurementRuntime) this.target;
        if (i == 200 || i == 204 || i == 304) {
            if (th == null) {
                PersistedState prefs = runtime.statePrefs;
                AnalyticsUtils utils = runtime.utils;
                MeasurementRuntime.requireInitialized(prefs);
                // The link is marked fetched before the body is examined, so an empty or
                // unparsable response still counts as fetched.
                prefs.deepLinkFetched.set(true);
                AnalyticsLog log = runtime.log;
                if (bArr == null || bArr.length == 0) {
                    MeasurementRuntime.requireActive(log);
                    log.verbose.log("Deferred Deep Link response empty.");
                    return;
                }
                String str3 = new String(bArr);
                try {
                    JSONObject jSONObject = new JSONObject(str3);
                    // A missing or empty deeplink key ends processing with only a verbose log.
                    String optString = jSONObject.optString("deeplink", "");
                    if (TextUtils.isEmpty(optString)) {
                        MeasurementRuntime.requireActive(log);
                        log.verbose.log("Deferred Deep Link is empty.");
                        return;
                    }
                    String optString2 = jSONObject.optString("gclid", "");
                    String optString3 = jSONObject.optString("gbraid", "");
                    String optString4 = jSONObject.optString("gad_source", "");
                    double optDouble = jSONObject.optDouble("timestamp", 0.0d);
                    Bundle bundle = new Bundle();
                    MeasurementRuntime.requireInitialized(utils);
                    if (!TextUtils.isEmpty(optString)) {
                        // The link is accepted only if some activity resolves a VIEW intent for
                        // its URI. Otherwise a warning is logged, and the link is neither logged
                        // as a campaign, stored nor broadcast.
                        List<ResolveInfo> list = utils.context().getPackageManager().queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse(optString)), 0);
                        if (list == null || list.isEmpty()) {
                            MeasurementRuntime.requireActive(log);
                            log.warning.logTriple("Deferred Deep Link validation failed. gclid, gbraid, deep link", optString2, optString3, optString);
                            return;
                        }
                        if (!TextUtils.isEmpty(optString3)) {
                            bundle.putString("gbraid", optString3);
                        }
                        if (!TextUtils.isEmpty(optString4)) {
                            bundle.putString("gad_source", optString4);
                        }
                        // gclid is always put, even when empty, while gbraid and gad_source are
                        // added only when non-empty.
                        bundle.putString("gclid", optString2);
                        bundle.putString("_cis", "ddp");
                        runtime.events.logEvent("auto", "_cmp", bundle);
                    }
                    if (TextUtils.isEmpty(optString)) {
                        return;
                    }
                    try {
                        SharedPreferences.Editor edit = utils.context().getSharedPreferences("google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE).edit();
                        edit.putString("deeplink", optString);
                        // The timestamp is stored as the raw bit pattern of the double, so reading
                        // it back needs Double.longBitsToDouble.
                        edit.putLong("timestamp", Double.doubleToRawLongBits(optDouble));
                        // commit writes synchronously; when it returns false or throws, no
                        // broadcast is sent.
                        if (!edit.commit()) {
                            return;
                        }
                    } catch (RuntimeException e) {
                        utils.logger().error.logValue(e, "Failed to persist Deferred Deep Link. exception");
                        return;
                    }
                    // The broadcast goes out only after the link and timestamp have been saved.
                    Intent intent = new Intent();
                    intent.setAction("android.google.analytics.action.DEEPLINK_ACTION");
                    utils.context().sendBroadcast(intent);
                } catch (JSONException e2) {
                    MeasurementRuntime.requireActive(log);
                    log.error.logValue(e2, "Failed to parse the Deferred Deep Link response. exception");
                }
                return;
            }
        }
        AnalyticsLog log = runtime.log;
        MeasurementRuntime.requireActive(log);
        log.warning.logPair(Integer.valueOf(i), th, "Network Request for Deferred Deep Link failed. response, exception");
    }

    /**
     * On hover over an item, clears every pending hover callback and finds the showing menu whose
     * listener is this menu. It then schedules a DeferredRunnable 200 ms later with the next
     * showing menu entry.
     */
    @Override
    public final void scheduleTransition(MenuModel menu, MenuItemModel item) {
        SubMenuPopup popup = (SubMenuPopup) this.target;

        // A null token removes all callbacks and messages, not only those for this menu.
        popup.hoverHandler.removeCallbacksAndMessages((Object) null);
        int size = popup.showingMenus.size();
        int i2 = 0;
        // Searches by reference; i2 becomes -1 when the menu is not showing, and then nothing is
        // posted.
        while (true) {
            if (i2 >= size) {
                i2 = -1;
                break;
            } else if (menu == popup.showingMenus.get(i2).listener) {
                break;
            } else {
                i2++;
            }
        }
        if (i2 != -1) {
            int i3 = i2 + 1;

            // With three menus showing and the match at index 1, the runnable gets the entry at
            // index 2; a match at the last index passes null.
            ListenerEntry listenerEntry = i3 < popup.showingMenus.size() ? popup.showingMenus.get(i3) : null;
            DeferredRunnable runnable = new DeferredRunnable(this, listenerEntry, item, menu, 0);
            // Posted with menu as its token, so cancelPending can remove exactly this menu's
            // callback.
            popup.hoverHandler.postAtTime(runnable, menu, SystemClock.uptimeMillis() + 200);
        }
    }
    /**
     * Removes only callbacks posted with this menu as token, leaving the pending transitions of
     * other menus.
     */
    @Override
    public final void cancelPending(MenuModel menu, MenuItem menuItem) {
        ((SubMenuPopup) this.target).hoverHandler.removeCallbacksAndMessages(menu);
    }
    /**
     * Releases the provider client; target is null when no provider was found, and then there is
     * nothing to release.
     */
    @Override
    public final void close() {
        ContentProviderClient contentProviderClient = ((ContentProviderClient) this.target);

        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }
    @Override
    public final Cursor queryProvider(Uri uri, String[] strArr, String[] strArr2) {
        ContentProviderClient contentProviderClient = ((ContentProviderClient) this.target);

        if (contentProviderClient == null) {
            return null;
        }
        try {
            // Rows are selected with the fixed clause query = ? bound to strArr2, with no sort
            // order and no cancellation; a RemoteException returns null after a warning.
            return contentProviderClient.query(uri, strArr, "query = ?", strArr2, (String) null, (CancellationSignal) null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public final void logDiagnosticProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Turns an install result code into its name for logging and passes the raw code to the
     * receiver as its result code. Codes without a name, such as 9, log an empty message.
     */
    @Override
    public final void onProfileResult(int i, Object obj) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        // Codes 6, 7 and 8 are logged as errors with obj cast to Throwable, so for them obj must
        // be a Throwable or null.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ProfileInstallReceiver profileInstallReceiver = (ProfileInstallReceiver) this.target;
        profileInstallReceiver.setResultCode(i);

    }

    /**
     * Cancellation, like failure, releases the latch, so a thread waiting in
     * checkForegroundSession is woken whatever the task's outcome.
     */
    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Returns the package name of the context supplied by the wrapped provider, and rejects a null
     * name with NullPointerException.
     */
    @Override
    public final Object get() {
        String packageName = ((Context) ((inject.ValueProvider) this.target).get()).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final void onFailure(Exception exc) {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Kind 27 only releases the latch. Other kinds treat target as asset-pack storage and obj as
     * the list of directory names to keep.
     */
    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 27:
                ((CountDownLatch) this.target).countDown();
                return;
            default:

                PackStorage packStorage = (PackStorage) this.target;
                List list = (List) obj;
                int current = packStorage.versions.getVersionCode();
                Iterator it = packStorage.listDirs().iterator();
                while (it.hasNext()) {
                    File file = (File) it.next();
                    // A directory survives if its name is listed or its stored version equals the
                    // current version code. For example, with current 7, an unlisted directory at
                    // version 7 stays and one at version 6 is deleted.
                    if (!list.contains(file.getName()) && PackStorage.readVersion(file) != current) {
                        PackStorage.delete(file);
                    }
                }
        }

    }

    @Override
    public final int getRequestCode(Object obj) {
        return ((request.RequestEntry) obj).requestCode;
    }

    @Override
    public final boolean isEnabled(Object obj) {
        return ((request.RequestEntry) obj).enabled;
    }


    /**
     * Collects each check that applies to the work entry and whose tracker state blocks it, and
     * logs their names at debug level. It returns true only when none were collected, meaning no
     * check blocks the work.
     */
    public final boolean isConstrained(WorkEntry workEntry) {
        Iterable<constraints.ConstraintCheck> iterable = (List<constraints.ConstraintCheck>) this.target;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            constraints.ConstraintCheck check = (constraints.ConstraintCheck) obj;
            check.getClass();
            // Tracker state is read fresh for each applicable check, so the answer reflects
            // conditions at the time of the call.
            if (check.appliesTo(workEntry) && check.isBlockedBy(check.tracker.getState())) {
                arrayList.add(obj);
            }
        }
        if (!arrayList.isEmpty()) {
            WorkLog.get().debug(WorkConstraints.TAG, "Work " + workEntry.id + " constrained by " + CollectionText.joinToString(arrayList, null, null, null, ConstraintFormatter.NAME, 31));
        }
        return arrayList.isEmpty();
    }

    /**
     * Registers a window layout listener by reflection. It builds a proxy that implements Consumer
     * from the stored class loader and passes it with the activity to addWindowLayoutInfoListener.
     * It returns a subscription holding the remove method, obj and the same proxy, so the listener
     * can later be unregistered.
     */
    public final layout.ListenerSubscription registerLayoutListener(Object obj, TypeRef typeRef, Activity activity, Callback callback) {
        try {
            layout.ConsumerHandler handler = new layout.ConsumerHandler(typeRef, callback);
            ClassLoader classLoader = (ClassLoader) this.target;

            Class[] clsArr = new Class[1];

            clsArr[0] = loadConsumerClass();

            // Every call made on the proxy is routed to handler.
            Object newProxyInstance = Proxy.newProxyInstance(classLoader, clsArr, handler);
            Class[] clsArr2 = new Class[2];
            clsArr2[0] = Activity.class;

            clsArr2[1] = loadConsumerClass();

            // The lookup uses the Consumer class from the same loader as the proxy, so the
            // parameter types match those declared on obj's class.
            Method method = obj.getClass().getMethod("addWindowLayoutInfoListener", clsArr2);
            Class[] clsArr3 = new Class[1];

            clsArr3[0] = loadConsumerClass();

            method.invoke(obj, new Object[]{activity, newProxyInstance});
            Method method2 = obj.getClass().getMethod("removeWindowLayoutInfoListener", clsArr3);
            // The remove method is resolved before returning, so a missing remove method throws
            // here, after the listener has been added.
            return new layout.ListenerSubscription(method2, obj, newProxyInstance);
        } catch (Throwable thrown) {
            // Lookup, class-loading and invocation exceptions are rethrown unchecked.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Loads Consumer through the stored loader on every call, not through this class's own loader.
     */
    public final Class loadConsumerClass() throws ClassNotFoundException {

        return ((ClassLoader) this.target).loadClass("java.util.function.Consumer");
    }

    /**
     * Writes a boolean as a varint field: the tag with wire type 0, then a single byte, 1 or 0.
     */
    public final void writeBoolField(int i2, boolean z) {
        CodedOutput stream = (CodedOutput) this.target;
        stream.writeTag(i2, 0);
        stream.writeRawByte((byte) (z ? 1 : 0));
    }

    public final void writeUInt64Field(long j, int i2) {
        ((CodedOutput) this.target).writeUInt64(j, i2);
    }

    /**
     * Passes straight through to the package manager, which throws NameNotFoundException for a
     * package that is not installed.
     */
    public final ApplicationInfo getAppInfo(String str, int i) throws PackageManager.NameNotFoundException {
        return ((Context) this.target).getPackageManager().getApplicationInfo(str, i);
    }

    public final PackageInfo getPackageInfo(String str, int i) throws PackageManager.NameNotFoundException {
        return ((Context) this.target).getPackageManager().getPackageInfo(str, i);
    }

    /**
     * Writes a group: a start-group tag (wire type 3), the body through stream.writer, then an
     * end-group tag (wire type 4) with the same field number. No length prefix is written.
     */
    public final void writeGroupField(int i2, MessageSchema schema, Object obj) {
        CodedOutput stream = (CodedOutput) this.target;

        ProtoMessage message = (ProtoMessage) obj;
        stream.writeTag(i2, 3);
        schema.writeTo(message, stream.writer);
        stream.writeTag(i2, 4);
    }

    public final int getSerializedSize() {
        switch (this.kind) {
            case 19:
                // Kind 19 always reports 1; every other kind asks the stored ByteString.
                return 1;
            default:
                // Other kinds report the byte count of the stored ByteString.
                return ((ByteString) this.target).size();
        }
    }

    /**
     * Reports whether the binder caller is an instant app. A call from this process's own uid
     * checks this app; other callers are resolved to a package name on Android O or later.
     */
    public final boolean isCallerInstantApp() {
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantAppCheck.isInstantApp((Context) this.target);
        }
        if (SdkVersions.isAtLeastO()) {
            String nameForUid = ((Context) this.target).getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return ((Context) this.target).getPackageManager().isInstantApp(nameForUid);
            }
        }
        // Before O, or when the uid has no package name, the caller is reported as not instant.
        return false;
    }

    public final void writeEnumField(int i2, int i) {
        ((CodedOutput) this.target).writeInt32(i2, i);
    }

    /**
     * Writes a length-delimited field: the tag with wire type 2, with the length and bytes left to
     * writeBytesNoTag.
     */
    public final void writeBytesField(int i2, ByteString bytes) {
        CodedOutput stream = (CodedOutput) this.target;
        stream.writeTag(i2, 2);
        stream.writeBytesNoTag(bytes);
    }

    /**
     * Records activity at time j. An expired session is marked pending and the session helper
     * reset, then j becomes the last active time. A pending session, whether just marked or left
     * pending earlier, is started at j.
     */
    public final void updateSessionState(long j, boolean z) {
        SessionTracker tracker = (SessionTracker) this.target;
        tracker.checkWorkerThread();
        tracker.checkInitialized();
        if (tracker.persistedState().isSessionExpired(j)) {
            tracker.persistedState().sessionPending.set(true);
            tracker.sessionHelper().resetSession();
        }
        // Written before the pending check, so lastActiveTime is updated even when no session
        // starts; startSession writes it again.
        tracker.persistedState().lastActiveTime.setValue(j);
        if (tracker.persistedState().sessionPending.get()) {
            startSession(j);
        }
    }

    /**
     * Kind 21 renders the consent map as 1 followed by one code per consent type, in declaration
     * order; other kinds use Object.toString.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 21:
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType type : ConsentType.values()) {
                    analytics.ConsentSource source = (analytics.ConsentSource) ((EnumMap) this.target).get(type);
                    // Types missing from the map contribute the UNSET code.
                    if (source == null) {
                        source = analytics.ConsentSource.UNSET;
                    }
                    sb.append(source.code);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
