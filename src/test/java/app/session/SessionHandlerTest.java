/*
 * Robolectric tests that drive SessionHandler through its many constructors. Each constructor
 * pairs the handler with a different collaborator, and each test calls the one method that pairing
 * supports. Every test builds its inputs directly, makes a single handler call and checks the
 * visible effect: reply bytes, map contents, callback arguments, queue and delay state, or an
 * exception message. The trigger test also advances the main looper, so that delayed retries run
 * inside the test.
 */
package app.session;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adservices.TriggerRegistrationRecorder;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.window.BackEvent;
import app.channel.PendingResult;
import app.channel.ValueCodec;
import app.database.Database;
import app.encoding.FieldInfo;
import app.json.JsonTypeException;
import app.measurement.*;
import app.proto.*;
import app.support.FetchResult;
import app.tasks.ListenerKey;
import app.work.RunToken;
import com.google.android.gms.internal.measurement.ScriptValue;
import com.google.android.gms.internal.measurement.k5_2;
import io.flutter.embedding.engine.RecordingByteReply;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public final class SessionHandlerTest {
    /**
     * Prefix of the message thrown when a non-null parameter gets null; tests append "method,
     * parameter name" and compare the whole message.
     */
    static final String NPE = "Parameter specified as non-null is null: method app.session.SessionHandler.";
    /**
     * Never assigned; enumSetFromFieldType reads this field's generic type by reflection to get a
     * concrete element type, while any supplies a wildcard type that must be rejected.
     */
    EnumSet<TimeUnit> units;
    EnumSet<?> any;

    @Test
    public void replyEncoderSendsCodecBytes() {
        RecordingByteReply r = new RecordingByteReply();
        k5_2 h = new k5_2();
        h.f = new StateHolder(0);
        ((StateHolder) h.f).factory = (ValueCodec) o -> StandardCharsets.UTF_8.encode((String) o);
        new SessionHandler(r, h).onResult("ok");
        assertEquals("ok", StandardCharsets.UTF_8.decode(r.replies.get(0)).toString());
    }

    @Test
    public void scopeDefinesInChildOnly() {
        StateHolder scope = new StateHolder(0);
        ScriptValue v = new ScriptValue() {};
        // d(v) returns a new scope whose parent is scope, and the name "x" is defined in that
        // child alone.
        StateHolder c = new SessionHandler(scope, "x").d(v);
        assertSame(scope, c.parent);
        // The child's store marks "x" as defined with TRUE, while the value itself sits in the
        // values map.
        assertEquals(Boolean.TRUE, ((Map) c.store).get("x"));
        assertSame(v, c.values.get("x"));
        // Concatenating the parent's two maps gives "{}{}" only if both stayed empty, so defining
        // in the child left the parent untouched.
        assertEquals("{}{}", "" + scope.store + scope.values);
    }

    @Test
    public void buildKeyCopiesTags() {
        ProtoTag t1 = new ProtoTag(1), t2 = new ProtoTag(2);
        SessionHandler h = new SessionHandler("id", null);
        // With no adapters added, the key still carries an empty property map rather than null.
        assertEquals(Map.of(), h.buildKey().properties);
        h.putTypeAdapter(t1);
        h.putTypeAdapter(t2);
        // The key is built before the third put, so t1 added afterwards must not appear in it.
        FieldInfo f = h.buildKey();
        h.putTypeAdapter(t1);
        assertEquals("id", f.name);
        // Only t2 remains under ProtoField.class, so the second put replaced the first under the
        // same key.
        assertEquals(Map.of(ProtoField.class, t2), f.properties);
        // The properties map is read-only, so a caller can't change the key's state after it is
        // built.
        assertThrows(UnsupportedOperationException.class, () -> f.properties.clear());
    }

    @Test
    public void removeListenerDropsOwnKey() {
        ListenerKey k1 = new ListenerKey(), k2 = new ListenerKey();
        k5_2 h = new k5_2();
        h.f = new HashMap<>(Map.of(k1, "L1", k2, "L2"));
        // Each handler removes only the entry under its own key; the second handler's fresh key
        // matches nothing, so the map keeps k2.
        new SessionHandler(k1, h).removeListener(null);
        new SessionHandler(new ListenerKey(), h).removeListener(null);
        assertEquals(Map.of(k2, "L2"), h.f);
    }

    @Test
    public void permissionResults() {
        List<Object> got = new ArrayList<>();
        PendingResult p = new PendingResult() {
            public void success(Object o) { got.add(o); }
            public void error(String c, String m, Object d) { got.add(c + ": " + m + ", " + d); }
        };
        // g(true) forwards its argument to success, and i() reports an error with a code, a
        // message and null details, which the error lambda formats as "code: message, details".
        new SessionHandler(p, null).g(true);
        new SessionHandler(p, null).i();
        assertEquals(List.of(true, "permissionRequestInProgress: Another permission request is already in progress, null"), got);
    }

    Object enumSet(Object type) {
        return new SessionHandler(type, null).createEmptyEnumSet();
    }

    @Test
    public void enumSetFromFieldType() throws Exception {
        // An EnumSet does not expose its element type, so the test takes the complement: it equals
        // allOf(TimeUnit) only if the result is an empty set of TimeUnit.
        assertEquals(EnumSet.allOf(TimeUnit.class), EnumSet.complementOf((EnumSet) enumSet(getClass().getDeclaredField("units").getGenericType())));
        Object wild = getClass().getDeclaredField("any").getGenericType();
        // A raw Class is rejected, and the message shows it through Class.toString, hence "class
        // java.util.EnumSet".
        assertEquals("Invalid EnumSet type: class java.util.EnumSet", assertThrows(JsonTypeException.class, () -> enumSet(EnumSet.class)).getMessage());
        // A wildcard element type is rejected too, because no concrete enum class can be taken
        // from it.
        assertEquals("Invalid EnumSet type: java.util.EnumSet<?>", assertThrows(JsonTypeException.class, () -> enumSet(wild)).getMessage());
    }

    @Test
    public void workTokens() throws Exception {
        SessionHandler h = new SessionHandler(0);
        WorkKey a0 = new WorkKey("a", 0), b0 = new WorkKey("b", 0);
        RunToken t = h.getOrCreateEntry(a0);
        // An equal WorkKey built separately returns the same token, so entries are looked up by
        // value, not identity.
        assertSame(t, h.getOrCreateEntry(new WorkKey("a", 0)));
        h.getOrCreateEntry(b0);
        // The list argument is built before removeByWorkSpecId runs, so the "a"/1 entry exists
        // when removal starts; every entry with id "a" goes, whatever its second field.
        assertEquals(List.of(t, h.getOrCreateEntry(new WorkKey("a", 1))), h.removeByWorkSpecId("a"));
        assertFalse(h.contains(a0));
        assertTrue(h.contains(b0));
        // A null id fails the non-null check before any lookup.
        assertEquals(NPE + "removeEntry, parameter id", assertThrows(NullPointerException.class, () -> h.removeEntry(null)).getMessage());
        // removeEntry returns the removed token and null on a second call, so repeated removal is
        // harmless.
        assertSame(b0, h.removeEntry(b0).id);
        assertNull(h.removeEntry(b0));
    }

    @Test
    public void stringResourceByName() {
        // Strings are looked up by name in the "android" package, whose "ok" string resolves to
        // "OK".
        SessionHandler h = new SessionHandler(RuntimeEnvironment.getApplication().getResources(), "android");
        assertEquals("OK", h.getStringResource("ok"));
        // An unknown name returns null instead of throwing.
        assertNull(h.getStringResource("no_such_thing_x"));
    }

    @Test
    public void triggerErrorKinds() {
        MeasurementConfig cfg = new MeasurementConfig();
        cfg.set(null, Flags.BUNDLE_ARRAY_VALUES, true);
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("m", 0);
        PrefsStore ps = new PrefsStore(sp, cfg, new MeasurementLogger());
        TriggerRegistrationRecorder rec = new TriggerRegistrationRecorder();
        TriggerRegistrar reg = new TriggerRegistrar(new MeasurementService(new Handler(getMainLooper())), ps, new AppIdentity("app"), rec);
        TriggerUri u = new TriggerUri("u", 1, 200), u2 = new TriggerUri("u2", 2, 300);
        // Every failure is routed through a handler bound to u, so u is the URI requeued or
        // retried each time.
        Consumer<Throwable> fail = e -> new SessionHandler(u, reg).handleTriggerError(e);
        reg.registrationInProgress = true;
        // A background-start failure marks the registrar as restricted, clears the in-progress
        // flag and schedules no retry task.
        fail.accept(new IllegalStateException("Background start not allowed"));
        assertTrue(reg.backgroundRestricted && !reg.registrationInProgress && reg.retryTask == null);
        // The failed URI goes back to the pending queue, so it is not lost while registration is
        // restricted.
        assertSame(u, reg.getPendingUris().poll());
        // A generic failure schedules a retry and leaves retryDelaySeconds at 2.
        fail.accept(new RuntimeException("boom"));
        assertEquals(2, reg.retryDelaySeconds);
        // One second of looper time is enough for the scheduled retry to resubmit u to the
        // recorder.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(u, rec.uris.peek());
        // Starting from a delay of 9, the next failure and an hour of looper time end with the
        // delay back at 1 and nothing left in the recorder.
        reg.retryDelaySeconds = 9;
        rec.completeNext(new RuntimeException("boom"));
        shadowOf(getMainLooper()).idleFor(Duration.ofHours(1));
        assertEquals(1, reg.retryDelaySeconds);
        assertTrue(rec.uris.isEmpty());
        // Seed stored URI sources with source 3 at timestamp 100, so the later check shows merging
        // rather than overwriting.
        Bundle b = new Bundle();
        b.putIntArray("uriSources", new int[]{3});
        b.putLongArray("uriTimestamps", new long[]{100});
        ps.triggerUriSources.saveBundle(b);
        reg.processQueue();
        reg.getPendingUris().add(u2);
        // A SecurityException on this completion leaves u2 waiting in the recorder.
        rec.completeNext(new SecurityException("denied"));
        assertSame(u2, rec.uris.peek());
        // Reloading from the same preferences shows u's source 1 with timestamp 200 stored beside
        // the seeded 3=100.
        assertEquals("{1=200, 3=100}", new PrefsStore(sp, cfg, null).getUriSources().toString());
        // These two calls check that failures still go through the handler with
        // TRIGGER_ERROR_CLASSIFICATION off and with a SecurityException that has no message;
        // afterwards the delay reads 4.
        cfg.set(null, Flags.TRIGGER_ERROR_CLASSIFICATION, false);
        fail.accept(new SecurityException("denied"));
        cfg.set(null, Flags.TRIGGER_ERROR_CLASSIFICATION, true);
        fail.accept(new SecurityException());
        assertEquals(4, reg.retryDelaySeconds);
    }

    @Test
    public void fontResultPosted() {
        app.task.TextTypefaceHelper helper = new app.task.TextTypefaceHelper(new TextView(RuntimeEnvironment.getApplication()));
        helper.asyncFontPending = true;
        k.FontRequestCallback cb = new k.FontRequestCallback(new app.task.TypefaceListener(helper));
        SessionHandler h = new SessionHandler(cb, new Handler(getMainLooper()));
        // Both results are posted to the main-looper handler, so the callback sees nothing until
        // the looper is idled.
        h.postMessage(new FetchResult(0, Typeface.MONOSPACE));
        h.postMessage(new FetchResult(3, null));
        shadowOf(getMainLooper()).idle();
        // Status 0 with a typeface applies it to the helper's view, and the nonzero status 3 is
        // recorded as the callback's failure status.
        assertSame(Typeface.MONOSPACE, helper.textView.getTypeface());
        assertEquals(3, cb.failedStatus);
    }

    @Test
    public void backEventMap() {
        // TreeMap sorts the keys so the string is stable; the left edge maps to 0 and the touch
        // offset becomes the [x, y] pair.
        assertEquals("{progress=0.5, swipeEdge=0, touchOffset=[10.0, 20.0]}",
                new TreeMap<>(SessionHandler.backEventToMap(new BackEvent(10f, 20f, .5f, BackEvent.EDGE_LEFT))).toString());
        // A NaN x coordinate still adds the touchOffset key, but with a null value.
        Map m = SessionHandler.backEventToMap(new BackEvent(Float.NaN, 20f, .5f, 0));
        assertTrue(m.containsKey("touchOffset") && m.get("touchOffset") == null);
    }

    @Test
    public void keystoreMode() throws Exception {
        // The provider must be installed before the handler is built, or the AndroidKeyStore type
        // cannot be resolved.
        keystore.AndroidKeyStoreProvider.install();
        SessionHandler h = new SessionHandler(14);
        KeyStore ks = (KeyStore) h.secondary;
        assertNull(h.primary);
        assertEquals("AndroidKeyStore", ks.getType());
        // size() throws on an unloaded KeyStore, so this shows mode 14 returns an already loaded
        // store.
        assertTrue(ks.size() >= 0);
    }

    @Test
    public void databaseHolderModes() {
        Database db = new Database(null);
        // Mode 2 creates an identity-based set: the two distinct but equal strings are both kept.
        Set s = (Set) new SessionHandler(db, 2).secondary;
        s.add(new String("a"));
        s.add(new String("a"));
        assertEquals(2, s.size());
        SessionHandler h = new SessionHandler(db, 3);
        DatabaseObserver o = (DatabaseObserver) h.secondary;
        // Mode 3 creates an observer that points back to this handler, to the same database and to
        // kind 3.
        assertTrue(o.owner == h && o.database == db && o.kind == 3);
        // A null database is rejected in the constructor, before any mode is chosen.
        assertEquals(NPE + "<init>, parameter database", assertThrows(NullPointerException.class, () -> new SessionHandler((Database) null, 2)).getMessage());
    }
}
