/*
 * Unit tests for the static helpers in AppUtils, run under Robolectric for the ones that need an
 * Application, package manager or notification manager. They cover lazy values, map sizing,
 * context and job handling, completion callbacks, a JSON tree reader and writer, plugin
 * registration, null and index guards, text and byte helpers, component enabling, error
 * description and future access. The helpers fails and oob assert both the exception type and,
 * when given, its exact message, so the messages checked here are part of what a change must keep.
 */
package app.util;

import static app.util.AppUtils.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import androidx.datastore.preferences.protobuf.p1_2;

import context.ContextElement;
import context.ContextKey;
import context.EmptyContext;
import core.LazyValue;
import engine.EngineHandle;
import jobs.DefaultJob;
import jobs.JobKeys;
import json.JsonNullValue;
import jsonstream.BadJsonException;
import jsonstream.JsonInput;
import jsonstream.JsonOutput;
import parsing.JsonReadException;
import support.Helpers;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.EOFException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A null message skips the message check, for cases where only the type or the cause matters.
     */
    private static <T extends Throwable> T fails(Class<T> type, String message, ThrowingRunnable r) {
        T e = assertThrows(type, r);
        if (message != null) assertEquals(message, e.getMessage());
        return e;
    }

    private static void oob(String message, ThrowingRunnable r) {
        fails(IndexOutOfBoundsException.class, message, r);
    }

    /**
     * Wraps the guard in a named method so the test can check that the exception names bar and its
     * parameter, and that the stack trace starts at bar.
     */
    private static void bar(Object key) {
        checkParameterNotNull(key, "key");
    }

    private static JsonInput json(String s) {
        return new JsonInput(new StringReader(s));
    }

    @Test
    public void lazyValueRunsOnceOnFirstUse() {
        int[] runs = {0};
        // newFactory defers the supplier until the first get and then caches its result, so the
        // counter stays at 0 until first use and at 1 afterwards.
        LazyValue lazy = newFactory(() -> ++runs[0]);
        assertEquals(0, runs[0]);
        assertEquals(1, lazy.get());
        assertEquals(1, lazy.get());
        assertEquals(1, runs[0]);
    }

    @Test
    public void hashMapCapacity() {
        // The results match n / 0.75 + 1 truncated: 10 gives 14.33, so 14, and 2 gives 3.67, so 3.
        // Values of 1 << 30 and above are capped at Integer.MAX_VALUE, and negative input is
        // returned unchanged.
        assertEquals(14, AppUtils.hashMapCapacity(10));
        assertEquals(3, AppUtils.hashMapCapacity(2));
        assertEquals(Integer.MAX_VALUE, AppUtils.hashMapCapacity(1 << 30));
        assertEquals(-5, AppUtils.hashMapCapacity(-5));
    }

    @Test
    public void contextAndJobs() {
        DefaultJob job = newJob();
        ContextKey other = new ContextKey();
        ContextElement el = () -> other;
        // Removing the job's own key from a job leaves the empty context, while removing an
        // unrelated key returns the same job.
        assertSame(EmptyContext.INSTANCE, minusKey(job, JobKeys.JOB));
        assertSame(job, minusKey(job, other));
        assertSame(job, getElementByKey(job, JobKeys.JOB));
        assertNull(getElementByKey(job, other));
        // createScope adds a new DefaultJob when the context has none and keeps the existing job
        // otherwise.
        assertTrue(createScope(EmptyContext.INSTANCE).context instanceof DefaultJob);
        assertSame(job, createScope(job).context);
        context.ExecutionContext ctx = createScope(el).context;
        assertSame(el, ctx.get(other));
        assertTrue(ctx.get(JobKeys.JOB) instanceof DefaultJob);
        fails(NullPointerException.class,
                "Parameter specified as non-null is null: method context.ContextElement.get, parameter key",
                () -> job.get(null));

        // Cancelling a context that holds no job does nothing, so ensureActive on it still passes.
        cancelJob(el, new CancellationException());
        ensureActive(el);
        ensureActive(job);
        CancellationException stop = new CancellationException("stop");
        cancelJob(job, stop);
        // Only the first cancellation counts: ensureActive throws the "stop" exception, and the
        // later cause is ignored.
        cancelJob(job, new CancellationException("later"));
        assertSame(stop, assertThrows(CancellationException.class, () -> ensureActive(job)));
    }

    @Test
    public void invokeWithCleanup() {
        List<Object> got = new ArrayList<>();
        IllegalStateException boom = new IllegalStateException();
        // The completion gets the block's return value directly, or a Helpers.Failure wrapping
        // whatever the block threw.
        AppUtils.invokeWithCleanup((r, c) -> "done", null, got::add);
        AppUtils.invokeWithCleanup((r, c) -> { throw boom; }, null, got::add);
        assertEquals("done", got.get(0));
        assertSame(boom, ((Helpers.Failure) got.get(1)).error);

        // A completion that throws makes the start fail: it hears of it, then the error escapes.
        got.clear();
        // When the completion throws on the result, it is called again with a Failure wrapping
        // that error, and the same error is then rethrown to the caller.
        assertSame(boom, assertThrows(IllegalStateException.class, () -> AppUtils.invokeWithCleanup((r, c) -> "x", null,
                v -> { got.add(v); if (got.size() == 1) throw boom; })));
        assertSame(boom, ((Helpers.Failure) got.get(1)).error);
    }

    @Test
    public void jsonTree() {
        StringWriter out = new StringWriter();
        // Reading then writing reproduces the input without the leading space, keeping integer,
        // boolean, null, string, decimal and empty-object values.
        writeValue(readValue(json(" {\"a\":[1,true,null,\"s\",2.5],\"b\":{}}")), new JsonOutput(out));
        assertEquals("{\"a\":[1,true,null,\"s\",2.5],\"b\":{}}", out.toString());
        // Empty or whitespace-only input reads as the JsonNullValue singleton instead of failing.
        assertSame(JsonNullValue.INSTANCE, readValue(json("")));
        assertSame(JsonNullValue.INSTANCE, readValue(json(" \n")));
        // A truncated document fails with a JsonReadException caused by EOFException; a malformed
        // one has a BadJsonException as its cause.
        assertTrue(fails(JsonReadException.class, null, () -> readValue(json("{\"a\":"))).getCause() instanceof EOFException);
        assertTrue(fails(JsonReadException.class, null, () -> readValue(json("[1,}"))).getCause() instanceof BadJsonException);
    }

    @Test
    public void nextNonZeroIntIsPositive() {
        // Two hundred samples are drawn so that a zero or negative value would likely show up.
        for (int i = 0; i < 200; i++) assertTrue(nextNonZeroInt() > 0);
    }

    @Test
    public void registerPlugins() {
        EngineHandle engine = new EngineHandle(app);
        AppUtils.registerPlugins(engine);
        // A real engine gets the secure-storage plugin first, and nothing is logged.
        assertTrue(engine.plugins.get(0) instanceof f6.SecureStoragePlugin);
        assertTrue(ShadowLog.getLogsForTag("GeneratedPluginsRegister").isEmpty());

        // A null engine is not thrown at the caller; it produces two log entries, the message and
        // then an entry with the throwable.
        AppUtils.registerPlugins(null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GeneratedPluginsRegister");
        assertEquals(2, logs.size());
        assertEquals("Tried to automatically register plugins with FlutterEngine (null) but could not find or invoke the GeneratedPluginRegistrant.", logs.get(0).msg);
        assertNotNull(logs.get(1).throwable);
    }

    @Test
    public void nullGuards() {
        checkNotNull("x");
        requireNotNull("x", "m");
        checkNotNullMessage("x", "x");
        bar("k");
        String me = AppUtilsTest.class.getName();
        // checkNotNull trims its own frames, so the top stack frame belongs to the test class that
        // made the call.
        assertEquals(me, fails(NullPointerException.class, null, () -> checkNotNull(null)).getStackTrace()[0].getClassName());
        assertEquals("m", fails(NullPointerException.class, null, () -> requireNotNull(null, "m")).getMessage());
        fails(NullPointerException.class, "x must not be null", () -> checkNotNullMessage(null, "x"));
        NullPointerException e = fails(NullPointerException.class,
                "Parameter specified as non-null is null: method app.util.AppUtilsTest.bar, parameter key", () -> bar(null));
        assertEquals("bar", e.getStackTrace()[0].getMethodName());
        // throwUninitialized throws p1_2 with the property name in the message, again trimmed to
        // the caller's frame.
        p1_2 u = fails(p1_2.class, "lateinit property name has not been initialized", () -> throwUninitialized("name"));
        assertEquals(me, u.getStackTrace()[0].getClassName());

        RuntimeException whole = new RuntimeException();
        int frames = whole.getStackTrace().length;
        // When the named class is absent from the trace, the trace keeps every frame.
        trimStackTrace("no.Such", whole);
        assertEquals(frames, whole.getStackTrace().length);
    }

    @Test
    public void indexChecks() {
        // The valid cases sit on the boundaries: checkIndex allows up to size - 1,
        // checkPositionIndex allows size itself, and a range may run from 0 to size.
        checkIndex(4, 5);
        checkPositionIndex(5, 5);
        checkRangeIndexes(0, 5, 5);
        oob("index (5) must be less than size (5)", () -> checkIndex(5, 5));
        oob("index (-1) must not be negative", () -> checkIndex(-1, 5));
        oob("index (6) must not be greater than size (5)", () -> checkPositionIndex(6, 5));
        oob("start index (-1) must not be negative", () -> checkRangeIndexes(-1, 2, 5));
        oob("end index (1) must not be less than start index (2)", () -> checkRangeIndexes(2, 1, 5));
        oob("end index (7) must not be greater than size (5)", () -> checkRangeIndexes(1, 7, 5));
        assertEquals("to (9) must not be greater than size (3)", badIndexMessage(9, 3, "to"));
        // A negative size fails with IllegalArgumentException before the index is compared, even
        // when the index would also be out of range.
        fails(IllegalArgumentException.class, "negative size: -1", () -> checkIndex(0, -1));
        fails(IllegalArgumentException.class, "negative size: -1", () -> checkPositionIndex(1, -1));
    }

    @Test
    public void text() throws Exception {
        // The smallest indent, 4, is removed from every line, which leaves "b" with 2 spaces; the
        // leading and trailing blank lines are dropped.
        assertEquals("a\n  b", trimIndent("\n    a\n      b\n"));
        // The blank middle line does not count toward the smallest indent, so 2 is removed and the
        // blank line stays.
        assertEquals("x\n\n  y", trimIndent("  x\n\n    y"));
        // Both "\r\n" and a lone "\r" are treated as line breaks, giving "\n" in the output, and
        // the trailing whitespace-only line is dropped.
        assertEquals("a\nb", trimIndent("\r\n  a\r  b\r\n  "));
        StringBuilder sb = new StringBuilder();
        appendValue(sb, 'c', null);
        appendValue(sb, 5, null);
        appendValue(sb, null, null);
        // A non-null transform formats the value; without one, characters and numbers are appended
        // directly and null as "null".
        appendValue(sb, 1, v -> "<" + v + ">");
        assertEquals("c5null<1>", sb.toString());
        // concatWith puts its second argument before its first.
        assertEquals("ax", concatWith("x", "a"));
    }

    @Test
    public void bytes() {
        // Hex parsing accepts either case, and output is lowercase.
        assertArrayEquals(new byte[] {10, -1}, hexToBytes("0aFF"));
        assertEquals("ff0a", bytesToHex(new byte[] {-1, 10}));
        byte[] block = new byte[16];
        block[0] = block[1] = (byte) 0x80;
        byte[] doubled = new byte[16];
        doubled[0] = 1;
        doubled[15] = (byte) 0x87;
        // Doubling shifts the 16-byte block left by one bit. The top bit of block[1] carries into
        // block[0] as 1, and the top bit shifted out of block[0] xors 0x87 into the last byte.
        assertArrayEquals(doubled, gfDouble(block));
        assertArrayEquals(new byte[] {65, 126}, asciiToByteString("A~").toByteArray());
        fails(IllegalArgumentException.class, "Expected a string of even length", () -> hexToBytes("abc"));
        fails(IllegalArgumentException.class, "input is not hexadecimal", () -> hexToBytes("zz"));
        fails(IllegalArgumentException.class, "value must be a block.", () -> gfDouble(new byte[15]));
        // The space fails, so space counts as not printable; the message ends with the bad
        // character.
        fails(p1_2.class, "Not a printable ASCII character:  ", () -> asciiToByteString("ab c"));
    }

    @Test
    public void enableComponent() {
        PackageManager pm = app.getPackageManager();
        ServiceInfo service = new ServiceInfo();
        service.packageName = app.getPackageName();
        service.name = "a.S";
        service.applicationInfo = app.getApplicationInfo();
        shadowOf(pm).addOrUpdateService(service);
        ComponentName kept = new ComponentName(service.packageName, "a.S");
        ComponentName missing = new ComponentName(service.packageName, "a.T");
        ComponentName noPackage = new ComponentName("no.such", "a.U");
        // Only a component the package manager knows is left at 0; the unknown component and the
        // component in an unknown package are set to 1.
        for (ComponentName cn : Arrays.asList(kept, missing, noPackage)) enableComponentIfDisabled(pm, cn);
        assertEquals(0, pm.getComponentEnabledSetting(kept));
        assertEquals(1, pm.getComponentEnabledSetting(missing));
        assertEquals(1, pm.getComponentEnabledSetting(noPackage));
        pm.setComponentEnabledSetting(kept, 2, 0);
        // A known component set to 2 is moved to 1.
        enableComponentIfDisabled(pm, kept);
        assertEquals(1, pm.getComponentEnabledSetting(kept));
    }

    @Test
    public void describeError() {
        // The list holds the simple class name, the exception's toString, and then a text with the
        // cause and the full stack trace.
        List<?> d = AppUtils.describeError(new IllegalStateException("boom"));
        assertEquals(Arrays.asList("IllegalStateException", "java.lang.IllegalStateException: boom"), d.subList(0, 2));
        assertTrue(((String) d.get(2)).startsWith("Cause: null, Stacktrace: java.lang.IllegalStateException: boom\n\tat "));
    }

    @Test
    public void getUninterruptibly() {
        AppUtils.getUninterruptibly(CompletableFuture.completedFuture("v"));
        CompletableFuture<Object> failed = new CompletableFuture<>();
        Exception boom = new Exception();
        failed.completeExceptionally(boom);
        assertSame(boom, assertThrows(ExecutionException.class, () -> AppUtils.getUninterruptibly(failed)).getCause());
        // An unfinished future is not waited on: the call fails at once, and the message includes
        // the future's toString.
        String m = fails(IllegalStateException.class, null, () -> AppUtils.getUninterruptibly(new CompletableFuture<>())).getMessage();
        assertTrue(m, m.startsWith("Future was expected to be done: java.util.concurrent.CompletableFuture@") && m.endsWith("[Not completed]"));
    }

    @Test
    public void notificationDelegationRunsOnce() {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // The first call sets the notification delegate and records a flag in preferences.
        initNotificationDelegation(app);
        assertEquals("com.google.android.gms", nm.getNotificationDelegate());
        assertTrue(Helpers.preferences(app).getBoolean("proxy_notification_initialized", false));
        nm.setNotificationDelegate(null);
        // With the flag already set, the second call leaves the delegate it finds, which is null
        // here.
        initNotificationDelegation(app);
        assertNull(nm.getNotificationDelegate());
    }

    @Test
    public void nullSafeEquals() {
        assertTrue(AppUtils.nullSafeEquals(null, null));
        assertFalse(AppUtils.nullSafeEquals(null, "a"));
        assertFalse(AppUtils.nullSafeEquals("a", null));
        assertTrue(AppUtils.nullSafeEquals("a", new String("a")));
    }
}
