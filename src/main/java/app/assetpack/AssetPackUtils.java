/*
 * Static helpers shared by the asset pack code: a lazily built AssetPackComponent singleton, log
 * wrappers that build a prefixed tag and skip formatting when the level is off, device feature
 * checks, reflective loading of the WebView provider factory, recursive file deletion and a
 * null-tolerant equality test. The feature checks keep their answers in static Booleans that start
 * as null and are filled on first use, so each feature is queried from the package manager once
 * per process.
 */
package app.assetpack;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import b1.SqlDatabase;
import b1.SqlQuery;
import l5.StateCode;
import p1.ClassLoaderHolder;
import w7.BundleClassHolder;
import x.SdkCompat;
import app.util.AppUtils;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class AssetPackUtils {

    public final static StateCode stateCode0 = new StateCode(0);
    public final static StateCode stateCode1 = new StateCode(1);
    public final static StateCode stateCode2 = new StateCode(2);
    public final static StateCode stateCode3 = new StateCode(3);
    public final static StateCode stateCode4 = new StateCode(4);
    public static Boolean cachedFlagD = null;
    public static Boolean cachedFlagE = null;
    public static Boolean hasGoogleFeature = null;
    public static AssetPackComponent instance = null;
    public static Boolean isWatch = null;

    /**
     * Gets a class loader for the WebView implementation, then loads the support library glue
     * class without initializing it and calls its static createWebViewProviderFactory, casting the
     * result to InvocationHandler. Reflection failures in the pre-P branch are rethrown unchecked,
     * while those from the final lookup propagate as the declared checked exceptions.
     */
    public static final InvocationHandler loadWebViewProviderFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ClassLoader classLoader;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            classLoader = ClassLoaderHolder.get();
        } else {
            // Older platforms only expose the WebView factory through a hidden static method
            Object invoke;
            try {
                Method declaredMethod = WebView.class.getDeclaredMethod("getFactory", new Class[0]);
                declaredMethod.setAccessible(true);
                invoke = declaredMethod.invoke(null, new Object[0]);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            classLoader = invoke.getClass().getClassLoader();
        }
        return (InvocationHandler) Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, classLoader).getDeclaredMethod("createWebViewProviderFactory", new Class[0]).invoke(null, new Object[0]);
    }

    /**
     * Below API 24 this always reports true; from then on it defers to SdkCompat.
     */
    public static final boolean supportsCompatibility(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return SdkCompat.isSupported(context);
        }
        return true;
    }

    public static final String logTag(String str) {
        String str2;
        // Example: a 16-character name gives a 25-character tag, which is cut to its first 23
        // characters.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Log tags were limited to 23 characters before API 26
            String concat = "TRuntime.".concat(str);
            if (concat.length() > 23) {
                str2 = concat.substring(0, 23);
            } else {
                str2 = concat;
            }
            return str2;
        }
        return "TRuntime.".concat(str);
    }

    /**
     * The static synchronized modifier and the inner block lock the same class object, so the
     * component is built only once; the application context is used when available, else the
     * context passed in.
     */
    public static final synchronized AssetPackComponent getInstance(Context context) {
        AssetPackComponent result;
        Context applicationContext;
        synchronized (AssetPackUtils.class) {
            if (instance == null) {
                if (context.getApplicationContext() != null) {
                    applicationContext = context.getApplicationContext();
                } else {
                    applicationContext = context;
                }
                instance = new AssetPackComponent(new AppContextHolder(applicationContext));
            }
            result = instance;
        }
        return result;
    }

    public static final void logDebug(String name, String format, Object arg) {
        String logTag = logTag(name);
        // The format string is expanded only when debug logging is enabled for the tag.
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format(format, arg));
        }
    }

    public static final void logError(String name, String message, Exception exc) {
        String logTag = logTag(name);
        if (Log.isLoggable(logTag, Log.ERROR)) {
            Log.e(logTag, message, exc);
        }
    }

    /**
     * Returns true for a watch below API 24. Otherwise, if the device reports the cn.google
     * feature, the result is false only when BundleClassHolder.hasLegacyFlag() holds and the API
     * level is below 30; without that feature it is false.
     */
    public static final boolean isRestrictedDevice(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (isWatch == null) {
            isWatch = Boolean.valueOf(packageManager.hasSystemFeature("android.hardware.type.watch"));
        }
        boolean restricted = true;
        if (!isWatch.booleanValue() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (hasGoogleFeature == null) {
                hasGoogleFeature = Boolean.valueOf(context.getPackageManager().hasSystemFeature("cn.google"));
            }
            if (hasGoogleFeature.booleanValue()) {
                if (BundleClassHolder.hasLegacyFlag() && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    restricted = false;
                }
            } else {
                restricted = false;
            }
        }
        return restricted;
    }

    /**
     * A directory returns true only if every child was deleted, and false if its listing fails;
     * the directory's own delete result is not checked, and a plain file returns true whatever
     * delete reports.
     */
    public static final boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles == null) {
                return false;
            }
            boolean z = true;
            for (File file2 : listFiles) {
                if (!deleteRecursively(file2) || !z) {
                    z = false;
                } else {
                    z = true;
                }
            }
            file.delete();
            return z;
        }
        file.delete();
        return true;
    }

    public static final boolean equalsNullSafe(Object obj, Object obj2) {
        if (obj == obj2) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        return obj.equals(obj2);
    }

    public static final Cursor runQuery(SqlDatabase db, SqlQuery query) {
        AppUtils.checkParameterNotNull(db, "db");
        return db.query(query, null);
    }
}
