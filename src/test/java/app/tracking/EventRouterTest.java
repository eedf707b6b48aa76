/*
 * Exercises EventRouter under Robolectric; each of its many constructors binds it to a different
 * collaborator, so every test builds the router it needs. The areas covered are event logging
 * through a MeasurementRuntime or MeasurementBinder, consent-string encoding, session start and
 * foreground checks, and a wait released by success, failure or cancel callbacks. Also covered are
 * protobuf field writing, deferred deep-link handling, submenu hover timing, content-provider
 * queries, package and instant-app lookups, and layout listener registration. Effects are read
 * back through the runtime's event list, persisted state, the "FA" shadow log, the main looper or
 * the shadow package manager. setUp builds a new MeasurementRuntime before every test, so no test
 * sees another's recorded events.
 */
package app.tracking;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.*;
import android.content.pm.*;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.util.Log;
import android.view.View;

import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.window.extensions.layout.WindowLayoutComponent;

import analytics.*;
import com.google.android.gms.internal.measurement.AbstractProtoMessage;
import com.google.android.gms.internal.measurement.ByteString;
import com.google.android.gms.internal.measurement.CodedOutput;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowLog;

import insets.InsetsBuilderApi30;
import layout.ListenerSubscription;
import request.RequestEntry;
import session.WorkEntry;
import state.TrackerSet;
import types.TypeRef;

@RunWith(RobolectricTestRunner.class)
public final class EventRouterTest {
    private Application ctx;
    private MeasurementRuntime rt;

    /**
     * A new runtime per test keeps rt.events and rt.statePrefs empty at the start, which the
     * index-0 and isEmpty assertions below depend on.
     */
    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        rt = new MeasurementRuntime(ctx);
    }

    /**
     * Returns the newest log entry for the tag; if nothing was logged under it, logs.get(-1)
     * throws IndexOutOfBoundsException, so the calling test fails there.
     */
    private static ShadowLog.LogItem last(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.get(logs.size() - 1);
    }

    /**
     * An empty origin is the only accepted client-side call: it is recorded with origin "auto" and
     * a timestamp taken during the call, while any other origin throws and records nothing.
     */
    @Test
    public void clientEvent() {
        Bundle b = new Bundle();
        b.putInt("level", 3);
        EventRouter r = new EventRouter(24, rt.events);
        long before = System.currentTimeMillis();
        r.logEvent("", "level_up", b);
        EventComponent.Event e = rt.events.events.get(0);
        assertEquals("auto level_up 3", e.origin + " " + e.name + " " + e.params.getInt("level"));
        // The timestamp is bounded by readings taken before and after the call, so it must come
        // from the wall clock at logging time.
        assertTrue(e.timestampMillis >= before && e.timestampMillis <= System.currentTimeMillis());
        assertEquals("Unexpected call on client side", assertThrows(IllegalStateException.class, () -> r.logEvent("x", "level_up", b)).getMessage());
        // Still one event, so the rejected call with origin "x" added nothing before throwing.
        assertEquals(1, rt.events.events.size());
    }

    @Test
    public void serviceEvent() {
        // The binder posts its work to this handler on the main looper, so events appear only once
        // that looper runs.
        MeasurementBinder m = new MeasurementBinder(rt, new Handler(getMainLooper()));
        EventRouter r = new EventRouter(m);
        r.logEvent("app1", "purchase", Bundle.EMPTY);
        r.logEvent("", "purchase", Bundle.EMPTY);
        // The empty app id is rejected at once, with an error-level "FA" log naming the event, and
        // is never queued.
        assertEquals(Log.ERROR, last("FA").type);
        assertEquals("AppId not known when logging event: purchase", last("FA").msg);
        assertTrue(m.events.isEmpty());
        // Running the queued tasks delivers only the "app1" event, which shows the empty-id call
        // was dropped rather than deferred.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, m.events.size());
        assertEquals("app1 purchase", m.events.get(0).origin + " " + m.events.get(0).name);
        assertThrows(NullPointerException.class, () -> new EventRouter((MeasurementBinder) null));
    }

    @Test
    public void consentMap() {
        // The map is passed to the constructor before the put below, so the later put happens on
        // the same map the router was built from.
        EnumMap<ConsentType, ConsentSource> map = new EnumMap<>(ConsentType.class);
        EventRouter r = new EventRouter(map);
        map.put(ConsentType.AD_USER_DATA, ConsentSource.TCF);
        r.setConsentStatus(ConsentType.ANALYTICS_STORAGE, ConsentSource.API);
        int[] codes = {-30, -20, -10, 0, 30, 7};
        // Only the second character tracks the AD_STORAGE code: the six codes give t, a, m, a, i
        // and then '-' for 7, which gets no letter. The "1" prefix and the trailing "a--" stay
        // fixed across all six calls.
        for (int i = 0; i < codes.length; i++) {
            r.setConsentFromCode(ConsentType.AD_STORAGE, codes[i]);
            assertEquals("1" + "tamai-".charAt(i) + "a--", r.toString());
        }
        // A router made from the int constructor alone renders as "1" followed by four dashes.
        assertEquals("1----", new EventRouter(21).toString());
    }

    @Test
    public void session() {
        PersistedState p = rt.statePrefs;
        // A stored referrer is what makes a session start also emit an _ssr event carrying it as
        // _ffr.
        p.referrer.prefs.edit().putString(p.referrer.key, "utm_source=x").commit();
        SessionTracker t = new SessionTracker(rt, getMainLooper());
        t.initialized = true;
        EventRouter r = new EventRouter(25, t);
        List<EventComponent.Event> ev = rt.events.events;
        // A nonzero count lets the test see the reset, which happens even while measurement is
        // disabled.
        rt.sessionHelper.eventCount = 5;
        rt.measurementEnabled = false;
        // With measurement off, the call only marks the session as pending and clears the counter;
        // no event is logged.
        r.updateSessionState(3_600_000L, false);
        assertTrue(p.sessionPending.get());
        assertEquals(0, rt.sessionHelper.eventCount);
        assertTrue(ev.isEmpty());
        rt.measurementEnabled = true;
        // With measurement on, the same time of 3,600,000 ms starts a session: _sid is that time
        // in seconds, 3600, and _s and _ssr both carry the passed time as their timestamp.
        r.updateSessionState(3_600_000L, false);
        assertEquals("_s 3600 3600000 _ssr utm_source=x 3600000", ev.get(0).name + " " + ev.get(0).params.getLong("_sid") + " " + ev.get(0).timestampMillis
                + " " + ev.get(1).name + " " + ev.get(1).params.getString("_ffr") + " " + ev.get(1).timestampMillis);
        // The new session id is persisted and also set as the _sid user property, and the pending
        // flag is cleared.
        assertEquals(3600L, p.sessionId.get());
        assertEquals(3600L, rt.events.userProperties.get("_sid"));
        assertFalse(p.sessionPending.get());
        assertTrue(last("FA").msg.startsWith("Session started, time: "));
        // Now is long past 3_600_000 ms, so the session has expired.
        ActivityManager.RunningAppProcessInfo pi = new ActivityManager.RunningAppProcessInfo();
        pi.pid = Process.myPid();
        pi.importance = 400;
        shadowOf(ctx.getSystemService(ActivityManager.class)).setProcesses(List.of(pi));
        // While the process list shows this process at importance 400, the check only marks the
        // session as pending and logs no _s.
        r.checkForegroundSession();
        assertTrue(p.sessionPending.get());
        assertEquals(2, ev.size());
        // An empty process list takes the other path: a new _s is logged, and with the referrer
        // removed no _ssr follows it.
        shadowOf(ctx.getSystemService(ActivityManager.class)).setProcesses(List.of());
        p.referrer.prefs.edit().remove(p.referrer.key).commit();
        r.checkForegroundSession();
        assertEquals(3, ev.size());
        assertEquals("_s", ev.get(2).name);
        assertFalse(p.sessionPending.get());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FA");
        // The foreground message is second to last because the new session's "Session started"
        // line is logged after it.
        assertEquals("Detected application was in foreground", logs.get(logs.size() - 2).msg);
    }

    /**
     * Routers from the no-arg constructor make checkForegroundSession block until onSuccess,
     * onFailure or onCanceled has been called.
     */
    @Test
    public void latch() throws Exception {
        EventRouter a = new EventRouter(), b = new EventRouter(), c = new EventRouter();
        // Released beforehand, a and b return at once from the calls below.
        a.onSuccess(null);
        b.onFailure(null);
        a.checkForegroundSession();
        b.checkForegroundSession();
        Thread t = new Thread(c::checkForegroundSession);
        t.start();
        // After 200 ms the thread is still alive, so c's wait has not been released.
        t.join(200);
        assertTrue(t.isAlive());
        // Cancelling releases the waiting thread, which must then end within five seconds.
        c.onCanceled();
        t.join(5000);
        assertFalse(t.isAlive());
        // With the current thread's interrupt flag set, a wait that has not been released throws
        // InterruptedException instead of blocking.
        Thread.currentThread().interrupt();
        assertThrows(InterruptedException.class, new EventRouter()::checkForegroundSession);
    }

    @Test
    public void protobufWriter() {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        EventRouter w = new EventRouter(new CodedOutput(o));
        AbstractProtoMessage m = new AbstractProtoMessage() {};
        // Each call appends one encoded field to the stream in call order, so the expected hex
        // below is those fields joined in the same order.
        w.writeSInt32Field(1, -1);
        w.writeBoolField(2, true);
        w.writeBytesField(4, new ByteString("ab".getBytes()));
        w.writeDoubleField(1, 1.0);
        w.writeFloatField(1.0f, 2);
        // Message and group fields take a callback that writes the nested fields through the
        // router passed to it.
        w.writeMessageField(3, (x, v) -> v.writeSInt32Field(1, -1), m);
        w.writeGroupField(5, (x, v) -> v.writeBoolField(1, true), m);
        w.writeInt32Field(1, 150);
        w.writeInt32Field(1, -1);
        w.writeUInt32Field(1, 150);
        w.writeEnumField(1, 2);
        w.writeSFixed32Field(1, -2);
        w.writeFixed32Field(1, 1);
        w.writeInt64Field(150, 1);
        w.writeSInt64Field(-1, 1);
        w.writeFixed64Field(1, 1);
        w.writeUInt64Field(1, 1);
        w.writeVarint64Field(1, 1);
        assertEquals(("0801 1001 22026162 09000000000000f03f 150000803f 1a020801 2b08012c 089601 08ffffffffffffffffff01"
                + " 089601 0802 0dfeffffff 0d01000000 089601 0801 090100000000000000 0801 0801").replace(" ", ""),
                HexFormat.of().formatHex(o.toByteArray()));
        // The size is 1 here, so it does not count the bytes just written to the stream.
        assertEquals(1, w.getSerializedSize());
        // A router built around a 3-byte ByteString reports that payload's length as its size.
        assertEquals(3, new EventRouter(5, new ByteString(new byte[3])).getSerializedSize());
        // A null output is rejected in the constructor, with the parameter name as the message.
        assertEquals("output", assertThrows(NullPointerException.class, () -> new EventRouter((CodedOutput) null)).getMessage());
    }

    @Test
    public void deferredDeepLink() {
        EventRouter r = new EventRouter(0, rt);
        byte[] ok = "{\"deeplink\":\"app://promo\",\"gclid\":\"g1\",\"gbraid\":\"b1\",\"gad_source\":\"5\",\"timestamp\":1.5}".getBytes();
        // A 500 status logs the failure and leaves deepLinkFetched false, so the fetch is not
        // marked done.
        r.onDeferredLinkResult("u", 500, null, ok, null);
        assertEquals("Network Request for Deferred Deep Link failed. response, exception: 500, null", last("FA").msg);
        assertFalse(rt.statePrefs.deepLinkFetched.get());
        // A 200 with an empty body counts as fetched, even though there is no link to use.
        r.onDeferredLinkResult("u", 200, null, new byte[0], null);
        assertEquals("Deferred Deep Link response empty.", last("FA").msg);
        assertTrue(rt.statePrefs.deepLinkFetched.get());
        r.onDeferredLinkResult("u", 204, null, "{}".getBytes(), null);
        assertEquals("Deferred Deep Link is empty.", last("FA").msg);
        // Status 304 still reaches JSON parsing, so it counts as success; the truncated "{" then
        // fails to parse.
        r.onDeferredLinkResult("u", 304, null, "{".getBytes(), null);
        assertTrue(last("FA").msg.startsWith("Failed to parse the Deferred Deep Link response. exception: org.json.JSONException"));
        // Without an activity that resolves the link, validation fails, and the log names the
        // gclid, gbraid and link. No event or broadcast follows.
        r.onDeferredLinkResult("u", 200, null, ok, null);
        assertEquals("Deferred Deep Link validation failed. gclid, gbraid, deep link: g1, b1, app://promo", last("FA").msg);
        assertTrue(rt.events.events.isEmpty());
        assertTrue(shadowOf(ctx).getBroadcastIntents().isEmpty());
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("app://promo"));
        // Making the ACTION_VIEW intent for the link resolvable is what lets the next response
        // pass validation.
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(view, new ResolveInfo());
        r.onDeferredLinkResult("u", 200, null, ok, null);
        EventComponent.Event e = rt.events.events.get(0);
        Bundle b = e.params;
        // The accepted link yields a _cmp event with origin "auto" that copies gclid, gbraid and
        // gad_source and adds _cis = "ddp".
        assertEquals("auto _cmp g1 b1 5 ddp", e.origin + " " + e.name + " " + b.getString("gclid") + " " + b.getString("gbraid") + " " + b.getString("gad_source") + " " + b.getString("_cis"));
        SharedPreferences sp = ctx.getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0);
        assertEquals("app://promo", sp.getString("deeplink", null));
        // The double timestamp 1.5 is stored as a long holding its raw IEEE bits, so readers must
        // convert it back with Double.longBitsToDouble.
        assertEquals(Double.doubleToRawLongBits(1.5), sp.getLong("timestamp", 0));
        assertEquals("android.google.analytics.action.DEEPLINK_ACTION", shadowOf(ctx).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void subMenuHover() {
        SubMenuPopup p = new SubMenuPopup();
        MenuModel root = new MenuModel(), sub1 = new MenuModel(), sub2 = new MenuModel();
        p.showMenu(root);
        p.showMenu(sub1);
        MenuItemModel item = new MenuItemModel(true, sub2);
        EventRouter r = new EventRouter(p);
        // Scheduling posts a message on the hover handler with the parent menu as its token, so it
        // can be found or removed per menu.
        r.scheduleTransition(root, item);
        assertTrue(p.hoverHandler.hasMessages(0, root));
        // Cancelling removes the pending transition for root.
        r.cancelPending(root, null);
        assertFalse(p.hoverHandler.hasMessages(0, root));
        r.scheduleTransition(root, item);
        MenuModel notShown = new MenuModel();
        // Scheduling for a menu that is not showing posts nothing and also clears root's pending
        // transition.
        r.scheduleTransition(notShown, item);
        assertFalse(p.hoverHandler.hasMessages(0, root) || p.hoverHandler.hasMessages(0, notShown));
        r.scheduleTransition(root, item);
        // At 199 ms nothing has changed yet, so the delay is 200 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(199));
        assertSame(sub1, p.showingMenus.get(1).listener);
        // At 200 ms sub2 replaces sub1 at index 1, leaving two showing menus.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(2, p.showingMenus.size());
        assertSame(sub2, p.showingMenus.get(1).listener);
    }

    /**
     * Test provider whose query returns a one-row cursor in the requested column, holding the
     * selection followed by the first selection argument, so the test can see exactly what the
     * router passed.
     */
    public static final class P extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(new Object[]{s + a[0]});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void providerQuery() {
        Robolectric.setupContentProvider(P.class, "fonts.test");
        Uri u = Uri.parse("content://fonts.test");
        EventRouter r = new EventRouter(ctx, u);
        Cursor c = r.queryProvider(u, new String[]{"_id"}, new String[]{"Roboto"});
        assertTrue(c.moveToFirst());
        // "query = ?Roboto" shows that queryProvider sent "query = ?" as its selection, with the
        // given argument.
        assertEquals("query = ?Roboto", c.getString(0));
        r.close();
        // close releases the ContentProviderClient the router acquired.
        assertTrue(shadowOf((ContentProviderClient) r.target).isReleased());
        EventRouter none = new EventRouter(ctx, Uri.parse("content://none"));
        // For an authority with no provider, no client is acquired: queries return null and close
        // still succeeds.
        assertNull(none.queryProvider(u, null, null));
        none.close();
    }

    /**
     * Sends an ordered broadcast and returns the result code seen by the final receiver, or -1 if
     * that receiver never ran. Idling the main looper delivers the broadcast before returning.
     */
    private int sendOrdered(Intent i) {
        int[] code = {-1};
        ctx.sendOrderedBroadcast(i, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent x) {
                code[0] = getResultCode();
            }
        }, null, 0, null, null);
        shadowOf(getMainLooper()).idle();
        return code[0];
    }

    @Test
    public void profileResults() {
        IntentFilter f = new IntentFilter("install");
        f.addAction(ProfileInstallReceiver.ACTION_SKIP_FILE);
        ctx.registerReceiver(new ProfileInstallReceiver(), f, Context.RECEIVER_NOT_EXPORTED);
        // The install action returns result code 6 and logs an error whose message names the
        // missing baseline profile, with an IOException attached.
        assertEquals(6, sendOrdered(new Intent("install")));
        ShadowLog.LogItem e = last("ProfileInstaller");
        assertEquals(Log.ERROR + " RESULT_BASELINE_PROFILE_NOT_FOUND", e.type + " " + e.msg);
        assertTrue(e.throwable instanceof IOException);
        Intent skip = new Intent(ProfileInstallReceiver.ACTION_SKIP_FILE).putExtra(ProfileInstallReceiver.EXTRA_SKIP_FILE_OPERATION, "WRITE_SKIP_FILE");
        // The skip-file action with the write operation returns code 10 and logs success at debug
        // level.
        assertEquals(10, sendOrdered(skip));
        assertEquals(Log.DEBUG + " RESULT_INSTALL_SKIP_FILE_SUCCESS", last("ProfileInstaller").type + " " + last("ProfileInstaller").msg);
        // The diagnostic call logs through the same "ProfileInstaller" tag.
        new EventRouter().logDiagnosticProfile();
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", last("ProfileInstaller").msg);
    }

    @Test
    public void packageNameProvider() {
        // get returns the package name of the context the provider supplies.
        assertEquals(ctx.getPackageName(), new EventRouter(0, (inject.ValueProvider) () -> ctx).get());
        Context noName = new ContextWrapper(ctx) {
            @Override
            public String getPackageName() {
                return null;
            }
        };
        EventRouter r = new EventRouter(0, (inject.ValueProvider) () -> noName);
        // A null package name is refused with a NullPointerException instead of being returned.
        assertEquals("Cannot return null from a non-@Nullable @Provides method", assertThrows(NullPointerException.class, r::get).getMessage());
    }

    @Test
    public void requestEntries() {
        EventRouter r = new EventRouter(0);
        // Both accessors read straight from the entry: the code as given, and the enabled flag as
        // set.
        assertEquals(42, r.getRequestCode(new RequestEntry(42, true)));
        assertTrue(r.isEnabled(new RequestEntry(42, true)));
        assertFalse(r.isEnabled(new RequestEntry(42, false)));
    }

    /**
     * A sticky broadcast is what the battery tracker reads, so each call replaces the charging
     * status it sees.
     */
    private void battery(int status) {
        ctx.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, status));
    }

    @Test
    public void workConstraints() {
        EventRouter r = new EventRouter(new TrackerSet(ctx));
        WorkEntry w = new WorkEntry("w1");
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING);
        // With no charging requirement, the work passes while discharging, so true here means the
        // constraints are met.
        assertTrue(r.isConstrained(w));
        w.requiresCharging = true;
        // Requiring charging while discharging fails the check and logs the blocking constraint.
        assertFalse(r.isConstrained(w));
        assertEquals("Work w1 constrained by TrackerConstraint", last("WM-WorkConstraintsTrack").msg);
        battery(BatteryManager.BATTERY_STATUS_CHARGING);
        assertTrue(r.isConstrained(w));
        // Only the blocked check logged, so a passing check is silent.
        assertEquals(1, ShadowLog.getLogsForTag("WM-WorkConstraintsTrack").size());
    }

    @Test
    public void layoutListener() throws Exception {
        WindowLayoutComponent comp = new WindowLayoutComponent();
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> got = new ArrayList<>();
        EventRouter r = new EventRouter(getClass().getClassLoader());
        // Registration goes through the given class loader, and values delivered by the component
        // reach the consumer.
        ListenerSubscription s = r.registerLayoutListener(comp, new TypeRef(String.class), act, got::add);
        comp.deliver("fold");
        assertEquals(List.of("fold"), got);
        // The subscription holds the exact listener object added to the component, and dispose
        // removes that object.
        assertSame(comp.listeners.get(0), s.listener);
        s.dispose();
        assertTrue(comp.listeners.isEmpty());
        // A target without the expected registration method makes the lookup throw
        // NoSuchMethodException.
        assertThrows(NoSuchMethodException.class, () -> r.registerLayoutListener(new Object(), null, act, got::add));
    }

    @Test
    public void packagesAndInstantApp() throws Exception {
        // Lookups go to the context's package manager, and unknown names surface as
        // NameNotFoundException.
        EventRouter r = new EventRouter(0, ctx);
        String own = ctx.getPackageName();
        assertEquals(own, r.getPackageInfo(own, 0).packageName);
        assertEquals(own, r.getAppInfo(own, 0).packageName);
        assertThrows(PackageManager.NameNotFoundException.class, () -> r.getAppInfo("com.none", 0));
        assertFalse(r.isCallerInstantApp());
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other";
        other.applicationInfo = new ApplicationInfo();
        // Bit 128 of privateFlags on the other package is what isCallerInstantApp tests.
        other.applicationInfo.privateFlags |= 128;
        shadowOf(ctx.getPackageManager()).installPackage(other);
        shadowOf(ctx.getPackageManager()).setNameForUid(10123, "com.other");
        // The calling uid is mapped to a package name, and that package's application info decides
        // the answer.
        ShadowBinder.setCallingUid(10123);
        assertTrue(r.isCallerInstantApp());
        ShadowBinder.setCallingUid(10124);
        // A uid with no mapped name gives false.
        assertFalse(r.isCallerInstantApp());
    }

    @Test
    public void overlayOrInsets() {
        View v = new View(ctx);
        // Given a view, the router targets that view's overlay; a null view makes it build an
        // InsetsBuilderApi30 instead.
        assertSame(v.getOverlay(), new EventRouter(v, 10).target);
        assertTrue(new EventRouter((View) null, 0).target instanceof InsetsBuilderApi30);
    }
}
