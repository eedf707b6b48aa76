/*
 * Round-trip tests for the parcel readers. Each case writes bytes into an android Parcel, rewinds
 * it, and reads it with a creator picked by an integer code, either ParcelCreators or
 * ParcelableCreatorByType. The helpers parcel, check and object are shared by every test. check
 * asserts that every byte was consumed, that writing the result back gives identical bytes, and
 * that public fields survive. object frames hand-made field writes with the SafeParcelWriter
 * header, so readers can be fed layouts with ids they ignore, lack or reject. The remaining tests
 * pin down defaults, size errors, newArray fallbacks and two small utility classes.
 */
package app.parcel;

import static app.session.SafeParcelWriter.*;
import static org.junit.Assert.*;

import android.accounts.Account;
import android.content.Intent;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.ParcelableCreatorByType;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat$ResultReceiverWrapper;
import android.support.v4.media.session.ParcelableVolumeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Set;

import app.util.AuthScopes;
import app.util.DefaultOptions;
import bundles.BundleHolder;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import holder.BinderHolder;
import holder.IntentHolder;
import layout.ArrayBoundState;
import records.*;
import results.*;
import service.*;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {
    /**
     * A writer callback, so each case can describe its bytes as a lambda and replay them into as
     * many fresh parcels as a check needs.
     */
    interface W {
        void to(Parcel p);
    }

    /**
     * Rewinding to position 0 after writing is what lets a creator read from the start; without it
     * the read would begin at the end of the data and fail.
     */
    static Parcel parcel(W w) {
        Parcel p = Parcel.obtain();
        w.to(p);
        p.setDataPosition(0);
        return p;
    }

    /**
     * The code passed here selects which type the creator reads and which array type newArray
     * makes.
     */
    static ParcelableCreatorByType pct(int code) {
        return new ParcelableCreatorByType(code);
    }

    // Reads what w wrote, then checks that all of it was read, that writing the result gives the
    // same bytes, and that the result's own CREATOR makes arrays of its class.
    static Object check(Parcelable.Creator c, W w) throws Exception {
        Parcel p = parcel(w);
        Parcelable back = (Parcelable) c.createFromParcel(p);
        // Equal size and position means the reader consumed exactly what was written, leaving no
        // trailing bytes and reading none past the end.
        assertEquals(p.dataSize(), p.dataPosition());
        // The rewrite goes into a fresh parcel, so a field the reader dropped or reordered shows
        // up as a byte mismatch.
        assertArrayEquals(p.marshall(), parcel(q -> back.writeToParcel(q, 0)).marshall());
        // CREATOR is looked up reflectively as a public static field; a class without one makes
        // getField throw and the test fail.
        Parcelable.Creator own = (Parcelable.Creator) back.getClass().getField("CREATOR").get(null);
        assertSame(back.getClass(), own.newArray(1).getClass().getComponentType());
        return back;
    }

    // Also checks that each field of x comes back: plain values equal, others at least non-null.
    static Object check(Parcelable.Creator c, Parcelable x) throws Exception {
        Object back = check(c, q -> x.writeToParcel(q, 0));
        // getFields sees public fields only, inherited ones included, so non-public state is left
        // out of this comparison; primitives arrive boxed from f.get and compare by value.
        for (Field f : x.getClass().getFields()) {
            Object a = f.get(x), b = f.get(back);
            if (f.getType().isPrimitive() || a instanceof String) assertEquals(f.getName(), a, b);
            else assertEquals(f.getName(), a == null, b == null);
        }
        return back;
    }

    /**
     * The value s returned by beginObjectHeader must be handed to finishObjectHeader after the
     * field writes; the two calls stay paired and in this order.
     */
    static W object(W fields) {
        return q -> {
            int s = beginObjectHeader(q, 20293);
            fields.to(q);
            finishObjectHeader(q, s);
        };
    }

    /**
     * A one-entry bundle whose long under "value" is later read back through a nested record to
     * prove bundle contents survive, which check alone does not show.
     */
    static Bundle bundle() {
        Bundle b = new Bundle();
        b.putLong("value", 5L);
        return b;
    }

    /**
     * Shared fixtures nested inside several records, so accounts, sign-in data and connection
     * results are also written as parts of other parcels.
     */
    static final Account ACCOUNT = new Account("a@b.c", "com.google");
    static final GoogleSignInAccount SIGN_IN = new GoogleSignInAccount(1, "id", "tok", "e@x", "Name", Uri.parse("content://p"), "code", 99L,
            "obf", Arrays.asList(new Scope("email", 1)), "Given", "Family");
    static final ConnectionResult RESULT = new ConnectionResult(1, 2, null, "m");

    @Test
    public void policyStateRoundTrip() throws Exception {
        // The written size is fixed at 60 bytes, so any change to how PolicyState lays out its
        // fields fails here first.
        Parcel p = parcel(q -> new PolicyState(true, "strict", 1, 0).writeToParcel(q, 0));
        assertEquals(60, p.dataSize());
        PolicyState s = PolicyState.CREATOR.createFromParcel(p);
        assertTrue(s.enabled);
        assertEquals("strict", s.label);
        assertEquals(1, s.level);
        assertEquals(0, s.mode);
        // Level and mode of -5 read back as 0, while check still finds the rewritten bytes equal
        // to the first ones, and a null label stays null.
        s = (PolicyState) check(PolicyState.CREATOR, new PolicyState(false, null, -5, -5));
        assertFalse(s.enabled);
        assertNull(s.label);
        assertEquals(0, s.level);
        assertEquals(0, s.mode);
        // Cutting the already-read 60-byte parcel to 16 bytes leaves the reader short of data; it
        // must throw IllegalArgumentException rather than return a partial object.
        p.setDataSize(16);
        p.setDataPosition(0);
        assertThrows(IllegalArgumentException.class, () -> PolicyState.CREATOR.createFromParcel(p));
    }

    @Test
    public void readsEachRecordByCode() throws Exception {
        EventRecord event = new EventRecord("purchase", new EventParams(bundle()), "app", 1700000000000L);
        PayloadRecord payload = new PayloadRecord(1L, new byte[] {1, 2}, "url", bundle(), 5, 6L, "tag");
        // Array order is code order: element i is read with new ParcelCreators(i), so inserting or
        // moving an entry shifts the code of every entry after it.
        Parcelable[] x = {
                new SessionConfig("s", true, false, null, true, false),
                new PolicyState(true, "strict", 2, 1),
                new TokenInfo("t", null, true, false),
                new RangeRecord(2, 10L, 20L),
                new ConditionalRecord("pkg", "origin", new ValueRecord(1, "n", 2L, 3L, null, "s", "o", 6.5), 5L, true, "trig", event, 6L, null, 7L, event),
                new BundleRecord(bundle()),
                new EventParams(bundle()),
                event,
                new TimedEntry(9L, "n", 3),
                payload,
                new IntListRecord(Arrays.asList(4, 5)),
                new PayloadRecordList(Arrays.asList(payload, payload)),
                new ValueRecord(1, "n", 2L, null, 4.5f, "s", "o", null),
                new ConfigRecord("a", "b", "c", "d", 6L, 7L, "e", false, true, 11L, "f", 14L, 15, false, true, "g", false, 22L, Arrays.asList("h"),
                        "i", "j", "k", "l", true, 29L, 30, "m", 32, 34L, "n", "o", 37L, 38),
                new IntentResult(1, 2, new Intent("a").setData(Uri.parse("content://i"))),
                new StringListResult("t", Arrays.asList("a", "b")),
                new AccountRequestHolder(1, new AccountRequest(1, ACCOUNT, 2, SIGN_IN)),
                new ConnectionResponse(1, RESULT, new ServiceRequest(1, null, RESULT, true, false)),
                new BundleHolder(bundle())};
        Object[] r = new Object[x.length];
        for (int i = 0; i < x.length; i++) {
            r[i] = check(new ParcelCreators(i), x[i]);
            // Same class for input and result proves code i selects the intended type and not
            // merely one with a compatible layout.
            assertSame(x[i].getClass(), r[i].getClass());
        }
        // Index 7 is the EventRecord; reaching through params to its bundle checks nested content
        // that check only tests for null.
        assertEquals(5L, ((EventRecord) r[7]).params.bundle.getLong("value"));
        Binder b = new Binder();
        // Element 0 carried a null binder, so this case writes a real one and expects the very
        // same object back, not just a non-null one.
        Parcel p = parcel(q -> new SessionConfig("s", true, false, b, true, false).writeToParcel(q, 0));
        assertSame(b, ((SessionConfig) new ParcelCreators(0).createFromParcel(p)).binder);
    }

    @Test
    public void configRecordDefaultsUnknownIdsAndBadSize() throws Exception {
        // A parcel holding only this single int yields a record with every field at its default,
        // which the asserts below pin down.
        ConfigRecord r = (ConfigRecord) new ParcelCreators(13).createFromParcel(parcel(q -> q.writeInt(0x00004F45)));
        // Defaults are not all zero: some booleans start true, f11 starts at Integer.MIN_VALUE and
        // f30 at 100, four strings are empty and f2, f21 and f23 are null.
        assertTrue(r.f9 && r.f16 && !r.f10);
        assertEquals(Integer.MIN_VALUE, r.f11);
        assertEquals(100, r.f30);
        assertEquals("", r.f25 + r.f26 + r.f31 + r.f36);
        assertNull(r.f2);
        assertNull(r.f21);
        assertNull(r.f23);
        // The all-default record's bytes become the reference for the next case.
        Parcel empty = parcel(q -> r.writeToParcel(q, 0));
        // Every field written here must be ignored by the reader, because rewriting the result
        // gives exactly the default record's bytes.
        Object skipped = new ParcelCreators(13).createFromParcel(parcel(object(q -> {
            writeInt(q, 1, 1);
            writeString(q, 13, "x");
            writeLong(q, 17, 2L);
            writeInt(q, 20, 3);
            writeString(q, 33, "y");
        })));
        assertArrayEquals(empty.marshall(), parcel(q -> ((ConfigRecord) skipped).writeToParcel(q, 0)).marshall());
        // A long under id 15 must throw, unlike the ids above that were passed over without error.
        assertThrows(IllegalArgumentException.class, () -> new ParcelCreators(13).createFromParcel(parcel(object(q -> writeLong(q, 15, 1L)))));
    }

    @Test
    public void readsMediaAndStateObjects() throws Exception {
        Uri uri = Uri.parse("content://m/1");
        MediaDescription d = new MediaDescription.Builder().setMediaId("m1").setTitle("Song").setMediaUri(uri).build();
        // Entry i is read with pct(i); the null slot is code 5, tested after the loop with a
        // ResultReceiver because its data is a binder.
        W[] w = {
                q -> {
                    q.writeInt(2);
                    d.writeToParcel(q, 0);
                },
                q -> d.writeToParcel(q, 0),
                q -> q.writeBundle(bundle()),
                q -> {
                    q.writeInt(4);
                    q.writeFloat(3.5f);
                },
                q -> {
                    d.writeToParcel(q, 0);
                    q.writeLong(9L);
                },
                null,
                q -> q.writeParcelable(uri, 0),
                q -> {
                    // These five ints come back in order as volumeType, controlType, maxVolume,
                    // currentVolume and audioStream, as asserted after the loop.
                    for (int v : new int[] {3, 2, 100, 40, 3}) q.writeInt(v);
                },
                q -> {
                    q.writeInt(3);
                    q.writeLong(4L);
                    q.writeFloat(1.5f);
                    q.writeLong(6L);
                    q.writeLong(7L);
                },
                q -> q.writeByteArray(new byte[] {1, 2, 3}),
                q -> {
                    q.writeString("n");
                    q.writeInt(5);
                },
                q -> {
                    for (int v : new int[] {1, 2, 1}) q.writeInt(v);
                },
                q -> {
                    for (int v : new int[] {1, 2, 1, 2}) q.writeInt(v);
                    q.writeIntArray(new int[] {7, 8});
                },
                q -> {
                    for (int v : new int[] {1, 2, -1, 2}) q.writeInt(v);
                    q.writeIntArray(new int[] {5, 6});
                    for (int v : new int[] {1, 0, 1}) q.writeInt(v);
                    q.writeList(Arrays.asList("a", new ArrayBoundState()));
                },
                q -> q.writeParcelable(new Scope("email", 1), 0)};
        Object[] r = new Object[w.length];
        for (int i = 0; i < w.length; i++) {
            // Results are kept by code so selected ones can be inspected field by field below.
            if (w[i] != null) r[i] = check(pct(i), w[i]);
        }
        ParcelableVolumeInfo v = (ParcelableVolumeInfo) r[7];
        assertEquals("3 2 100 40 3", v.volumeType + " " + v.controlType + " " + v.maxVolume + " " + v.currentVolume + " " + v.audioStream);
        // Code 3 read the int first and the float second, giving style 4 and value 3.5.
        RatingCompat rating = (RatingCompat) r[3];
        assertEquals(3.5f, rating.value, 0f);
        assertEquals(4, rating.style);
        // Code 1 converts a framework MediaDescription, keeping the framework object, with extras
        // null when none were set.
        MediaDescriptionCompat c = (MediaDescriptionCompat) r[1];
        assertEquals("m1", c.mediaId);
        assertEquals("Song", c.title.toString());
        assertEquals(uri, c.mediaUri);
        assertNull(c.extras);
        assertNotNull(c.mDescriptionFramework);
        // Extras holding only the URI key and the null-bundle flag are unpacked: the URI moves
        // into mediaUri and extras comes back null rather than empty.
        Bundle stash = new Bundle();
        stash.putParcelable("android.support.v4.media.description.MEDIA_URI", uri);
        stash.putBoolean("android.support.v4.media.description.NULL_BUNDLE_FLAG", true);
        c = (MediaDescriptionCompat) check(pct(1), q -> new MediaDescription.Builder().setMediaId("m2").setExtras(stash).build().writeToParcel(q, 0));
        assertEquals(uri, c.mediaUri);
        assertNull(c.extras);
        // With another key beside the stash, a second round trip keeps the URI and that key.
        stash.putString("genre", "jazz");
        c = (MediaDescriptionCompat) check(pct(1), q -> new MediaDescription.Builder().setMediaId("m3").setExtras(stash).build().writeToParcel(q, 0));
        c = (MediaDescriptionCompat) check(pct(1), c);
        assertEquals(uri, c.mediaUri);
        // The stash keys are gone from extras after both round trips; only the added key remains.
        assertEquals(Set.of("genre"), c.extras.keySet());
        assertEquals("jazz", c.extras.getString("genre"));
        // Ending the input with 0 where entry 12 of the array wrote two more ints and an int array
        // leaves flag true and values null.
        ArrayBoundState none = (ArrayBoundState) check(pct(12), q -> {
            for (int i : new int[] {1, 2, 1, 0}) q.writeInt(i);
        });
        assertTrue(none.flag);
        assertNull(none.values);
        Binder b = new Binder();
        assertSame(b, ((BinderHolder) pct(17).createFromParcel(parcel(q -> q.writeStrongBinder(b)))).binder);
        Parcel p = parcel(q -> new ResultReceiver(null).writeToParcel(q, 0));
        // The receiver's binder is read first so it can be compared later; the parcel is then
        // rewound so the wrapper reads from the start.
        IBinder receiver = p.readStrongBinder();
        p.setDataPosition(0);
        Parcelable wrapper = (MediaSessionCompat$ResultReceiverWrapper) pct(5).createFromParcel(p);
        // Writing the wrapper must put out the same binder object it was read with.
        assertSame(receiver, parcel(q -> wrapper.writeToParcel(q, 0)).readStrongBinder());
    }

    @Test
    public void readsSignInAndCommonRecords() throws Exception {
        ItemDetails item = new ItemDetails(1, 2, 3, 4L, 5L, "n", "d", 8, 9);
        FlagConfig flags = new FlagConfig(1, true, false, 4, 5);
        ConfigParams params = new ConfigParams(flags, true, false, new int[] {1, 2}, 5, new int[] {3});
        ResultStatus status = new ResultStatus(3L, "f", 2);
        ExtendedSettings settings = new ExtendedSettings();
        settings.extras = bundle();
        settings.statuses = new ResultStatus[] {status, status};
        settings.value = 3;
        settings.configParams = params;
        Parcelable[] x = {SIGN_IN, new IntentHolder(new Intent("a")), null, new Scope("email", 1), new Status(8, "msg", null, RESULT),
                new ListHolder(1, Arrays.asList(item, item)), item, new AccountRequest(1, ACCOUNT, 2, SIGN_IN),
                new ServiceRequest(1, null, RESULT, true, false), flags, settings, params, null, RESULT, status};
        for (int i = 0; i < x.length; i++) {
            // x[i] is read with pct(15 + i); the null slots skip codes 17 and 27, which other
            // tests exercise with their own inputs.
            if (x[i] != null) check(pct(15 + i), x[i]);
        }
        // Given only ids 1 and 2, code 29 leaves value at its default of -1.
        ResultStatus r = (ResultStatus) pct(29).createFromParcel(parcel(object(q -> {
            writeString(q, 1, "feature-x");
            writeInt(q, 2, 3);
        })));
        assertEquals(-1L, r.value);
        assertEquals("feature-x", r.name);
        assertEquals(3, r.code);
        // Bytes laid out for code 3 are not what code 18 reads, so it must raise
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> pct(18).createFromParcel(parcel(q -> {
            q.writeInt(4);
            q.writeFloat(3.5f);
        })));
    }

    @Test
    public void clientSettingsRoundTripAndDefaults() throws Exception {
        ClientSettings cs = new ClientSettings(6, 12451000, 0, "com.example", null, new Scope[] {new Scope("email", 1)}, new Bundle(), ACCOUNT,
                new ResultStatus[0], new ResultStatus[] {new ResultStatus(1L, "f", 2)}, true, 7, false, null);
        // writeFieldsToParcel produces the input, and check compares it with what the result's own
        // writeToParcel emits, so the two writers must agree byte for byte.
        ClientSettings back = (ClientSettings) check(pct(27), q -> ParcelableCreatorByType.writeFieldsToParcel(cs, q, 0));
        assertEquals(ACCOUNT, back.account);
        assertEquals("email", back.scopes[0].name);
        assertEquals("f", back.secondStatuses[0].name);
        assertNull(back.binder);
        assertNull(back.tag);
        // With only id 9 present, the scope and status arrays fall back to the shared default
        // instances, compared by identity, and extras to an empty bundle.
        back = (ClientSettings) pct(27).createFromParcel(parcel(object(q -> writeInt(q, 9, 1))));
        assertSame(ClientSettings.defaultScopes, back.scopes);
        assertSame(ClientSettings.defaultStatuses, back.firstStatuses);
        assertSame(ClientSettings.defaultStatuses, back.secondStatuses);
        assertTrue(back.extras.isEmpty());
    }

    @Test
    public void unlistedCodesFallBackInNewArray() {
        // Codes outside the listed ones still make arrays, even of length 0: ParcelCreators falls
        // back to BundleHolder, its last entry, and ParcelableCreatorByType to ResultStatus, its
        // code 29.
        assertSame(BundleHolder[].class, new ParcelCreators(99).newArray(3).getClass());
        assertSame(BundleHolder[].class, new ParcelCreators(-1).newArray(0).getClass());
        assertSame(ResultStatus[].class, pct(30).newArray(2).getClass());
        assertSame(ResultStatus[].class, pct(-1).newArray(2).getClass());
    }

    @Test
    public void defaultOptionsIsOneKey() {
        // Any two DefaultOptions instances compare equal and share a fixed hash, while null and
        // other types are never equal.
        assertEquals(DefaultOptions.INSTANCE, new DefaultOptions());
        assertEquals(-654971617, new DefaultOptions().hashCode());
        assertFalse(DefaultOptions.INSTANCE.equals(null));
        assertFalse(DefaultOptions.INSTANCE.equals("x"));
    }

    @Test
    public void authScopesLoads() {
        // Reading DEFAULT_SCOPES forces AuthScopes to load; its id is 1.
        assertEquals(1, AuthScopes.DEFAULT_SCOPES.id);
    }
}
