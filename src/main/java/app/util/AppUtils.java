/*
 * Static helpers shared across the app: null and index checks, JSON value reading and writing
 * through a shared adapter, text and hex/byte conversions, coroutine-context job helpers, Android
 * component and notification-delegation setup, and copying of asset-pack session and notification
 * extras between a Bundle and WorkData. The null checks and throwUninitialized pass their
 * exceptions through trimStackTrace so that frames of this class are dropped before the throw.
 * buildMessageData runs transferSessionData and then transferNotificationExtras, each with its own
 * BundleConverter. Both transfer methods also handle the reverse direction, chosen by the
 * converter's mode.
 */
package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.datastore.preferences.protobuf.p1_2;
import androidx.lifecycle.WorkDataBuilder;

import adapters.Adapters;

import app.assetpack.ProviderSupplier;

import bytes.ByteSequence;

import collections.CollectionSizes;
import collections.EmptyItems;
import collections.TextJoin;

import common.ListUtil;
import common.NotificationDelegationTask;

import context.ContextElement;
import context.ContextKey;
import context.EmptyContext;
import context.ExecutionContext;

import core.LazyValue;
import core.UnitValue;

import dispatch.ContextBoundScope;
import dispatch.Resumer;

import engine.EngineHandle;

import functions.BiMapper;
import functions.Mapper;
import functions.Producer;

import io.flutter.plugins.GeneratedPluginRegistrant;

import jobs.Cancellable;
import jobs.CoroutineBase;
import jobs.DefaultJob;
import jobs.JobBase;
import jobs.JobKeys;

import json.JsonNullValue;
import json.JsonValue;

import jsonstream.BadJsonException;
import jsonstream.JsonInput;
import jsonstream.JsonOutput;

import parsing.JsonReadException;

import providers.ValueProvider;

import session.BundleConverter;

import strings.StringJoin;

import support.Helpers;

import tasks.TaskSource;

import text.LineIterator;
import text.Texts;

import work.StringParts;
import work.WorkData;

import java.io.EOFException;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

public abstract class AppUtils {
    /**
     * Public, mutable and shared; no method of this class reads or assigns it.
     */
    public static Context appContext;

    /**
     * Hands the producer to a new LazyValue; each call builds a separate instance.
     */
    public static LazyValue newFactory(Producer block) {
        return new LazyValue(block);
    }

    // Capacity that lets a hash map hold the given number of entries without resizing
    public static int hashMapCapacity(int expectedSize) {
        // Negative sizes are returned as given, not clamped.
        if (expectedSize < 0) return expectedSize;

        // Below 3, one slot of headroom is enough; for example, 2 gives 3.
        if (expectedSize < 3) {
            return expectedSize + 1;
        }

        // Otherwise the size is divided by the 0.75 load factor and one is added, then truncated,
        // so 12 gives 12/0.75+1 = 17. From 2^30 (1073741824) upward the result is pinned to
        // Integer.MAX_VALUE.
        return expectedSize < 1073741824 ? (int)((float)expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }

    /**
     * Removing a key from a single element gives the empty context when the key matches, and
     * otherwise the element unchanged. The key comparison is null-safe.
     */
    public static ExecutionContext minusKey(ContextElement element, ContextKey key) {
        checkParameterNotNull(key, "key");

        return nullSafeEquals(element.getKey(), key)
                ? EmptyContext.INSTANCE
                : element;
    }

    public static JsonValue readValue(JsonInput reader) {
        boolean atStart = true;
        try {
            // peek forces the first token, so an empty input fails here while atStart is still
            // true, and not inside the adapter.
            reader.peek();
            atStart = false;
            // The adapter does the parse, and its result is cast, so it must produce a JsonValue.
            return (JsonValue) Adapters.JSON_VALUE.read(reader);
        } catch (EOFException e) {
            // An empty document reads as null; running out of input after that is an error
            if (!atStart) {
                throw new JsonReadException(e);
            }
            return JsonNullValue.INSTANCE;
        } catch (BadJsonException e) {
            // Malformed JSON, I/O failures and bad numbers all surface as a JsonReadException
            // wrapping the original cause.
            throw new JsonReadException(e);
        } catch (IOException e) {
            throw new JsonReadException(e);
        } catch (NumberFormatException e) {
            throw new JsonReadException(e);
        }
    }

    public static int nextNonZeroInt() {
        int value;
        // A fresh SecureRandom is made on each call.
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[4];

        while (true) {
            random.nextBytes(bytes);

            // The four bytes are assembled big-endian, with the top bit of bytes[0] masked off by
            // 0x7F, so the value lies in 0..2147483647 and is never negative. For example, bytes
            // 80 00 00 01 give 1.
            value = (bytes[3] & 0xFF) | ((bytes[2] & 0xFF) << 8) | ((bytes[1] & 0xFF) << 16) | ((bytes[0] & 0x7F) << 24);

            // Zero is drawn again, so the result always lies in 1..Integer.MAX_VALUE.
            if (value != 0) break;
        }

        return value;
    }

    public static void registerPlugins(EngineHandle engine) {
        try {
            // Reflection turns a missing registerWith(EngineHandle) method, or a failure inside
            // it, into the log lines below instead of an exception for the caller.
            GeneratedPluginRegistrant
                    .class
                    .getDeclaredMethod("registerWith", EngineHandle.class)
                    .invoke(null, engine);
        } catch (Exception e) {
            Log.e("GeneratedPluginsRegister", "Tried to automatically register plugins with FlutterEngine (" + engine + ") but could not find or invoke the GeneratedPluginRegistrant.");
            Log.e("GeneratedPluginsRegister", "Received exception while registering", e);
        }
    }

    // Drops every stack frame up to and including the last one of the given class
    public static void trimStackTrace(String className, RuntimeException e) {
        StackTraceElement[] stackTrace = e.getStackTrace();

        int lastIndex = -1;

        int length = stackTrace.length;

        // The whole trace is scanned and the last match is kept, so nested frames of the class are
        // all removed.
        for (int i = 0; i < length; i++) {
            if (className.equals(stackTrace[i].getClassName())) {
                lastIndex = i;
            }
        }

        // With no match, lastIndex stays -1 and the full trace is kept. A five-frame trace with
        // matches at positions 0 and 2 keeps only frames 3 and 4.
        e.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex + 1, length));
    }

    public static void invokeWithCleanup(BiMapper block, CoroutineBase receiver, CoroutineBase completion) {
        try {
            // Creates the coroutine for block with receiver and completion, intercepts it and
            // resumes it with UnitValue.
            Resumer.resumeCancellable(Helpers.intercepted(Helpers.create(receiver, completion, block)), UnitValue.INSTANCE, null);
        } catch (Throwable e) {
            // If the start fails, completion is resumed with the failure before the throwable is
            // rethrown, so both the completion and the caller see it.
            completion.resumeWith(Helpers.failure(e));
            throw e;
        }
    }

    public static String concatWith(Object obj, String str) {
        // The string comes first, so concatWith(5, "n=") gives "n=5"; a null obj appends "null".
        return str + obj;
    }

    public static void throwUninitialized(String propertyName) {
        String message = StringParts.concat("lateinit property ", propertyName, " has not been initialized");
        p1_2 exception = new p1_2(message);
        // Frames of AppUtils are dropped so the trace begins at the code that read the property.
        trimStackTrace(AppUtils.class.getName(), exception);

        throw exception;
    }

    public static final ByteSequence asciiToByteString(String str) {
        byte[] bytes = new byte[str.length()];
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            // Only '!' (0x21) through '~' (0x7E) pass; space, control characters and non-ASCII
            // characters are rejected with p1_2.
            if (charAt < '!' || charAt > '~') {
                throw new p1_2("Not a printable ASCII character: " + charAt);
            }
            bytes[i] = (byte) charAt;
        }
        // An empty string yields an empty sequence.
        return ByteSequence.copyOf(bytes);
    }

    public static String trimIndent(String str) {
        checkParameterNotNull(str, "<this>");

        List lines;
        // The lines are collected into a list: none gives EmptyItems, one gives a singleton and
        // more give an ArrayList. The list is needed again later for its last index.
        Iterator lineIterator = new LineIterator(str);

        if (!lineIterator.hasNext()) {
            lines = EmptyItems.INSTANCE;
        } else {
            Object first = lineIterator.next();
            if (!lineIterator.hasNext()) {
                lines = ListUtil.singletonList(first);
            } else {
                ArrayList arrayList = new ArrayList();
                arrayList.add(first);

                while (lineIterator.hasNext()) {
                    arrayList.add(lineIterator.next());
                }

                lines = arrayList;
            }
        }

        Iterable<String> iterable = (Iterable<String>) lines;

        // Blank lines are left out of the indent measurement so they cannot force the minimum to
        // zero.
        ArrayList<String> nonBlankLines = new ArrayList<>();
        for (String line : iterable) {
            if (!Texts.isBlank(line)) {
                nonBlankLines.add(line);
            }
        }

        ArrayList indents = new ArrayList(CollectionSizes.sizeOf(nonBlankLines));

        for (String line : nonBlankLines) {
            int indent;
            int index = 0;
            int length = line.length();

            // Counts the leading characters that are whitespace or Unicode space characters; index
            // becomes -1 if the line has nothing else.
            while (true) {
                if (index >= length) {
                    index = -1;
                    break;
                }
                char charAt = line.charAt(index);

                if (!(Character.isWhitespace(charAt) || Character.isSpaceChar(charAt))) {
                    break;
                }
                index++;
            }

            if (index != -1) {
                indent = index;
            } else {
                // A line made only of such characters counts its full length as its indent.
                indent = line.length();
            }

            indents.add(Integer.valueOf(indent));
        }

        Iterator iterator = indents.iterator();

        Comparable comparable = null;
        if (iterator.hasNext()) {
            // Finds the smallest indent by hand; with no non-blank lines, comparable stays null.
            Comparable smallest = (Comparable) iterator.next();
            while (iterator.hasNext()) {
                Comparable candidate = (Comparable) iterator.next();
                if (smallest.compareTo(candidate) > 0) {
                    smallest = candidate;
                }
            }
            comparable = smallest;
        }

        Integer num = (Integer) comparable;

        // With no non-blank lines, nothing is stripped.
        int minIndent = num != null ? num : 0;
        int totalLength = str.length();
        lines.size();
        // The last line's index decides below whether a trailing blank line is dropped.
        int lastIndex = ListUtil.lastIndex(lines);
        ArrayList<String> result = new ArrayList<>();
        Iterator it = iterable.iterator();

        int lineIndex = 0;
        while (it.hasNext()) {
            Object next = it.next();

            int nextIndex = lineIndex + 1;
            // Guards against lineIndex wrapping past Integer.MAX_VALUE.
            if (lineIndex < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }

            String line = (String) next;
            String substring = null;
            // A blank first or last line is dropped, leaving substring null; every other line
            // keeps its place, blank or not. For example, the lines '', '    a', '      b', ''
            // have a minimum indent of 4, lose the two outer blank lines and become 'a' and '  b'.
            if (!(lineIndex == 0 || lineIndex == lastIndex) || !Texts.isBlank(line)) {
                checkParameterNotNull(line, "<this>");
                if (minIndent < 0) {
                    String message = StringJoin.join("Requested character count ", minIndent, " is less than zero.");
                    throw new IllegalArgumentException(message);
                }
                // Drops the smaller of minIndent and the line length, so a short blank inner line
                // becomes empty instead of failing in substring.
                int dropCount = line.length();
                if (minIndent <= dropCount) {
                    dropCount = minIndent;
                }
                substring = line.substring(dropCount);
                checkNotNullMessage(substring, "substring(...)");
            }

            if (substring != null) {
                result.add(substring);
            }
            lineIndex = nextIndex;
        }

        // The capacity is the input length, which bounds the output from above.
        StringBuilder sb = new StringBuilder(totalLength);

        // Kept lines are joined with a newline between them and no prefix or postfix, so the
        // example above gives "a\n  b".
        TextJoin.joinTo(result, sb, "\n", "", "", -1, "...", null);

        return sb.toString();
    }

    public static void writeValue(JsonValue value, JsonOutput writer) {
        // Uses the same adapter that readValue parses with, so the two round-trip.
        Adapters.JSON_VALUE.write(writer, value);
    }

    public static final ContextBoundScope createScope(ExecutionContext coroutineContext) {
        // Reuses the context if it already holds a job; otherwise it adds a fresh DefaultJob from
        // newJob.
        ExecutionContext scopeContext = coroutineContext.get(JobKeys.JOB) == null
                ? coroutineContext.plus(newJob())
                : coroutineContext;

        return new ContextBoundScope(scopeContext);
    }

    public static DefaultJob newJob() {
        return new DefaultJob(null);
    }

    public static ProviderSupplier createStore(ValueProvider provider) {
        return new ProviderSupplier(provider, 7);
    }

    public static void enableComponentIfDisabled(PackageManager packageManager, ComponentName componentName) {
        int componentEnabledSetting = packageManager.getComponentEnabledSetting(componentName);
        // Already enabled at runtime, so there is nothing to do.
        if (componentEnabledSetting != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            // A component disabled at runtime skips the package lookup and is enabled directly.
            if (componentEnabledSetting != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                String packageName = componentName.getPackageName();
                String className = componentName.getClassName();
                try {
                    // Any other state, such as the default, is settled by the package info: the
                    // component is looked up by class name among activities, services and
                    // providers.
                    PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 516);
                    ComponentInfo[][] componentGroups = {packageInfo.activities, packageInfo.services, packageInfo.providers};
                    ComponentInfo componentInfo = null;
                    search:
                    for (int i = 0; i < 3; i++) {
                        ComponentInfo[] group = componentGroups[i];
                        if (group != null) {
                            for (ComponentInfo candidate : group) {
                                if (candidate.name.equals(className)) {
                                    componentInfo = candidate;
                                    // The labelled break stops at the first match across all three
                                    // groups; null groups are skipped.
                                    break search;
                                }
                            }
                        }
                    }
                    // If the component was found and reports itself enabled, the setting is left
                    // untouched.
                    if (componentInfo != null && componentInfo.isEnabled()) {
                        return;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
            // Reached for a component disabled at runtime, or when the lookup threw, found nothing
            // or found it disabled. DONT_KILL_APP keeps the process running through the change.
            packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
    }

    public static final List describeError(Throwable error) {
        // Yields exactly three strings: the simple class name, toString(), and the cause followed
        // by the full stack trace text.
        return ListUtil.listOf(new String[] {
            error.getClass().getSimpleName(),
            error.toString(),
            "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)});
    }

    public static void appendValue(StringBuilder sb, Object obj, Mapper transform) throws IOException {
        CharSequence charSequence;

        // A transform takes precedence, and its result must be a CharSequence or null.
        if (transform != null) {
            charSequence = (CharSequence) transform.map(obj);
        } else if (obj == null || (obj instanceof CharSequence)) {
            // A null is appended by StringBuilder as "null".
            charSequence = (CharSequence) obj;
        } else if (obj instanceof Character) {
            // A Character is appended as a single char.
            sb.append(((Character) obj).charValue());
            return;
        } else {
            charSequence = obj.toString();
        }

        sb.append(charSequence);
    }

    public static boolean nullSafeEquals(Object obj, Object other) {
        return obj == null
                ? other == null
                : obj.equals(other);
    }

    /**
     * Builds the message for a failed position: a negative index is reported first, so ('index',
     * -1) gives 'index (-1) must not be negative'. A negative size is itself an
     * IllegalArgumentException. Otherwise the index is reported as greater than size.
     */
    public static String badIndexMessage(int index, int size, String desc) {
        if (index < 0) {
            return Helpers.format("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            throw new IllegalArgumentException(
                    new StringBuilder(26)
                            .append("negative size: ")
                            .append(size)
                            .toString());
        } else {
            return Helpers.format(
                    "%s (%s) must not be greater than size (%s)",
                    desc,
                    index,
                    size);
        }
    }

    public static WorkData buildMessageData(Bundle originalBundle, Bundle notificationBundle) {
        WorkDataBuilder values = new WorkDataBuilder(2);

        // A converter version marker travels with the copied entries.
        values.a.put("BUNDLE_DATA_CONVERTER_VERSION", "1.0");

        // Session keys get the prefix 'session_bundle:' and notification keys
        // 'notification_bundle:', so both bundles share one builder without key clashes.
        transferSessionData(new BundleConverter("session_bundle:", originalBundle, values));
        transferNotificationExtras(new BundleConverter("notification_bundle:", notificationBundle, values));

        WorkData data = new WorkData(values.a);
        // validate runs on the built WorkData before it is returned.
        WorkData.validate(data);
        return data;
    }

    public static final void cancelJob(ExecutionContext coroutineContext, CancellationException cause) {
        // With no job in the context, the call does nothing.
        Cancellable job = (Cancellable) coroutineContext.get(JobKeys.JOB);
        if (job != null) {
            job.cancel(cause);
        }
    }

    public static void checkIndex(int index, int size) {
        String message;

        // Requires 0 <= index < size; index 3 with size 3 throws 'index (3) must be less than size
        // (3)'. A negative size raises IllegalArgumentException only when the index itself is not
        // negative.
        if (index < 0 || index >= size) {
            if (index >= 0) {
                if (size >= 0) {
                    message = Helpers.format("%s (%s) must be less than size (%s)", "index", index, size);
                } else {
                    throw new IllegalArgumentException(
                            new StringBuilder(26)
                                    .append("negative size: ")
                                    .append(size)
                                    .toString());
                }
            } else {
                message = Helpers.format("%s (%s) must not be negative", "index", index);
            }

            throw new IndexOutOfBoundsException(message);
        }
    }

    public static void checkNotNull(Object obj) {
        if (obj == null) {
            NullPointerException nullPointerException = new NullPointerException();
            // Trimmed like the other null checks so the trace starts at the caller.
            trimStackTrace(AppUtils.class.getName(), nullPointerException);

            throw nullPointerException;
        }
    }

    public static void requireNotNull(Object obj, String message) {
        if(obj == null) {
            NullPointerException e = new NullPointerException(message);
            trimStackTrace(AppUtils.class.getName(), e);

            throw e;
        }
    }

    public static void checkNotNullMessage(Object obj, String expression) {
        if (obj == null) {
            // The message reads '<expression> must not be null'; trimIndent uses this after
            // substring.
            NullPointerException nullPointerException = new NullPointerException(expression.concat(" must not be null"));
            trimStackTrace(AppUtils.class.getName(), nullPointerException);
            throw nullPointerException;
        }
    }

    // Reports the first caller outside this class as the method that received the null parameter
    public static void checkParameterNotNull(Object obj, String paramName) {
        if (obj == null) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

            String className = AppUtils.class.getName();

            int index = 0;
            // The first loop skips frames above this class, such as those of Thread.getStackTrace,
            // and the second skips every AppUtils frame. The next frame is the caller, so a null
            // key passed to minusKey names the method that called minusKey.
            while (!stackTrace[index].getClassName().equals(className)) {
                index++;
            }

            while (stackTrace[index].getClassName().equals(className)) {
                index++;
            }

            StackTraceElement caller = stackTrace[index];

            String message = "Parameter specified as non-null is null: method " + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + paramName;
            NullPointerException nullPointerException = new NullPointerException(message);
            trimStackTrace(className, nullPointerException);
            throw nullPointerException;
        }
    }

    public static void checkPositionIndex(int index, int size) {
        // Unlike checkIndex, index == size is allowed: 3 with size 3 passes, while 4 fails with
        // 'index (4) must not be greater than size (3)'.
        if (index >= 0 && index <= size) {
            return;
        }
        throw new IndexOutOfBoundsException(badIndexMessage(index, size, "index"));
    }

    public static void checkRangeIndexes(int start, int end, int size) {
        // Accepts 0 <= start <= end <= size. The message reports the first bad value in the order
        // start, end, then their ordering; start 2, end 1, size 5 gives 'end index (1) must not be
        // less than start index (2)'.
        if (start >= 0 && end >= start && end <= size) {
            return;
        }
        throw new IndexOutOfBoundsException(
                ((start < 0 || start > size)
                        ? badIndexMessage(start, size, "start index")
                        : ((end < 0 || end > size)
                                ? badIndexMessage(end, size, "end index")
                                : Helpers.format(
                                        "end index (%s) must not be less than start index (%s)",
                                        Integer.valueOf(end),
                                        Integer.valueOf(start)))));
    }

    public static void transferNotificationExtras(BundleConverter converter) {
        converter.copyString("notification_channel_name");
        converter.copyString("notification_title");
        converter.copyString("notification_subtext");
        converter.copyInt("notification_color");
        // The timeout is copied with 600000 passed as its default.
        converter.copyLong("notification_timeout", 600000L);

        // The boolean flag is handled here by direction. Mode 15 reads a Bundle and writes the
        // prefixed key into a WorkDataBuilder; any other mode reads WorkData into a Bundle,
        // treating a missing or non-Boolean entry as false.
        switch (converter.mode) {
            case 15:
                ((WorkDataBuilder) converter.target).a.put(
                        converter.prefix.concat("notification_intent_reconstruct_from_data"),
                        ((Bundle) converter.source).getBoolean("notification_intent_reconstruct_from_data"));
                break;
            default:
                Object obj = ((WorkData) converter.source).values.get(converter.prefix.concat("notification_intent_reconstruct_from_data"));
                ((Bundle) converter.target).putBoolean(
                        "notification_intent_reconstruct_from_data",
                        (obj instanceof Boolean) ? ((Boolean) obj).booleanValue() : false);
        }

        converter.copyString("notification_intent_component_class_name");
        converter.copyString("notification_intent_component_package_name");
        converter.copyString("notification_intent_package");
        converter.copyString("notification_intent_action");
        converter.copyString("notification_intent_data");
        converter.copyInt("notification_intent_flags");
        converter.copyString("notification_intent_extra_error_dialog_document_id");
    }

    // Doubles a 16-byte block in GF(2^128), as used to derive CMAC subkeys
    public static byte[] gfDouble(byte[] block) {
        // Only 16-byte blocks are accepted.
        if (block.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        }

        byte[] doubled = new byte[16];

        for (int i = 0; i < 16; i++) {
            // Shifts the whole block left by one bit: each byte keeps its low seven bits shifted
            // up and takes the top bit of the next byte.
            doubled[i] = (byte)((block[i] << 1) & 0xFE);
            if (i < 15) {
                doubled[i] = (byte)(doubled[i] | ((byte)((block[i + 1] >> 7) & 1)));
            }
        }

        // block[0] >> 7 sign-extends to -1 or 0, so the 0x87 mask yields 0x87 exactly when the bit
        // shifted out was set. A block starting with 0x80 gets 0x87 XORed into its last byte.
        doubled[15] = (byte)(doubled[15] ^ ((byte)((block[0] >> 7) & 0x87)));
        return doubled;
    }

    public static byte[] hexToBytes(String str) {
        // Odd lengths are rejected up front so each byte has two digits; an empty string yields an
        // empty array.
        if (str.length() % 2 != 0) {
            throw new IllegalArgumentException("Expected a string of even length");
        }

        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int charIndex = i * 2;
            // Character.digit accepts both cases, so 'ff' and 'FF' both give 0xFF, which is stored
            // as -1.
            int highDigit = Character.digit(str.charAt(charIndex), 16);
            int lowDigit = Character.digit(str.charAt(charIndex + 1), 16);

            // Character.digit returns -1 for a character that is not a hex digit.
            if (highDigit == -1 || lowDigit == -1) {
                throw new IllegalArgumentException("input is not hexadecimal");
            }

            // For example, '3a' gives 3*16+10 = 58.
            bytes[i] = (byte)((highDigit * 16) + lowDigit);
        }

        return bytes;
    }

    public static void transferSessionData(BundleConverter converter) {
        converter.copyInt("session_id");
        converter.copyInt("app_version_code");

        // The pack_names list drives every per-pack key below, each built with Helpers.packKey.
        ArrayList<String> packNames = converter.getStringList("pack_names");

        for (String packName : packNames) {
            String versionKey = Helpers.packKey("pack_version", packName);
            int mode = converter.mode;
            switch (mode) {
                case 15:
                    converter.copyLong(versionKey, 0L);
                    break;
                default:
                    converter.copyLong(versionKey, 0L);
            }

            converter.copyString(Helpers.packKey("pack_version_tag", packName));
            converter.copyInt(Helpers.packKey("status", packName));
            String totalBytesKey = Helpers.packKey("total_bytes_to_download", packName);
            switch (mode) {
                case 15:
                    converter.copyLong(totalBytesKey, 0L);
                    break;
                default:
                    converter.copyLong(totalBytesKey, 0L);
            }

            // Each pack's slice_ids list in turn drives the per-slice keys built with
            // Helpers.sliceKey.
            ArrayList<String> sliceIds = converter.getStringList(Helpers.packKey("slice_ids", packName));
            for (String sliceId : sliceIds) {
                String intentsKey = Helpers.sliceKey("chunk_intents", packName, sliceId);
                switch (mode) {
                    // In the Bundle-to-builder direction (mode 15), each chunk intent is reduced
                    // to its data URI string under the prefixed key plus ':intent_data'. A null
                    // intent, or one without data, becomes "".
                    case 15: {
                        //noinspection Deprecation
                        ArrayList<Intent> parcelableArrayList = ((Bundle) converter.source).getParcelableArrayList(intentsKey);

                        // An absent intent list writes nothing.
                        if (parcelableArrayList != null) {
                            String[] intentData = new String[parcelableArrayList.size()];

                            for (int i = 0; i < parcelableArrayList.size(); i++) {
                                Intent intent = parcelableArrayList.get(i);

                                intentData[i] = intent != null && intent.getData() != null
                                        ? intent.getData().toString()
                                        : "";
                            }

                            WorkDataBuilder values = (WorkDataBuilder) converter.target;
                            values.a.put(converter.prefix + intentsKey + ":intent_data", intentData);
                        }
                        break;
                    }
                    // The reverse direction rebuilds intents that carry only the data URI, with ""
                    // becoming a null entry, so length and positions match the stored array.
                    default: {
                        Object stored = ((WorkData) converter.source).values.get(converter.prefix + intentsKey + ":intent_data");
                        String[] intentData = null;

                        if (stored instanceof String[]) {
                            intentData = (String[]) stored;
                        }

                        if (intentData != null) {
                            ArrayList<Intent> intents = new ArrayList<>(intentData.length);

                            for (int i = 0; i < intentData.length; i++) {
                                String uri = intentData[i];
                                intents.add(uri.isEmpty() ? null : new Intent().setData(Uri.parse(uri)));
                            }

                            ((Bundle) converter.target).putParcelableArrayList(intentsKey, intents);
                        }
                    }
                }

                converter.copyString(Helpers.sliceKey("uncompressed_hash_sha256", packName, sliceId));
                String uncompressedSizeKey = Helpers.sliceKey("uncompressed_size", packName, sliceId);

                switch (mode) {
                    case 15:
                        converter.copyLong(uncompressedSizeKey, 0L);
                        break;
                    default:
                        converter.copyLong(uncompressedSizeKey, 0L);
                }

                converter.copyInt(Helpers.sliceKey("patch_format", packName, sliceId));
                converter.copyInt(Helpers.sliceKey("compression_format", packName, sliceId));
            }
        }
    }

    public static String bytesToHex(byte[] bytes) {
        // Lowercase hex, two digits per byte with the high nibble first; the 0xFF mask makes -1
        // print as "ff". hexToBytes reads this back.
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            int i = b & 0xFF;
            sb.append("0123456789abcdef".charAt(i / 16));
            sb.append("0123456789abcdef".charAt(i % 16));
        }
        return sb.toString();
    }

    public static final void ensureActive(ExecutionContext coroutineContext) {
        // Once the job is no longer active, its cancellation exception is thrown; a context
        // without a job never throws here.
        Cancellable job = (Cancellable) coroutineContext.get(JobKeys.JOB);
        if (job != null && !job.isActive()) {
            throw ((JobBase) job).cancellationException();
        }
    }

    public static ContextElement getElementByKey(ContextElement element, ContextKey key) {
        checkParameterNotNull(key, "key");

        // Counterpart of minusKey: returns the element only when its key equals key, and null
        // otherwise.
        return !nullSafeEquals(element.getKey(), key)
                ? null
                : element;
    }

    public static void getUninterruptibly(Future future) {
        try {
            // Must be called on a completed future; otherwise this IllegalStateException
            // propagates unchanged.
            if (!future.isDone()) {
                throw new IllegalStateException(Helpers.format("Future was expected to be done: %s", future));
            }

            boolean interrupted = false;
            while (true) {
                try {
                    // An interrupt during get is remembered and the call is retried, not
                    // abandoned.
                    future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                    continue;
                } catch (Throwable e) {
                    // The interrupt flag is restored before leaving, whether get succeeded or
                    // threw.
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }

                    throw e;
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return;
            }
        } catch (Throwable e) {
            // rethrowUnchecked lets checked exceptions such as ExecutionException escape without a
            // throws clause.
            throw rethrowUnchecked(e);
        }
    }

    public static void initNotificationDelegation(Context context) {
        // A stored preference flag skips the whole setup.
        if (Helpers.preferences(context).getBoolean("proxy_notification_initialized", false)) {
            return;
        }

        // Delegation defaults to on. Only an explicit boolean in the app's manifest meta-data
        // changes it, and a failed lookup keeps the default.
        boolean delegationEnabled = true;
        try {
            Context applicationContext = context.getApplicationContext();
            PackageManager packageManager = applicationContext.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);

                if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                    delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            delegationEnabled = true;
        }

        // The task runs only from Android 10 (Q) upward; below that, a completed null result is
        // made and discarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            TaskSource taskSource = new TaskSource();
            new NotificationDelegationTask(context, delegationEnabled, taskSource).run();
        } else {
            Helpers.completed(null);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw rethrowUnchecked(e).
        throw (T) thrown;
    }
}
