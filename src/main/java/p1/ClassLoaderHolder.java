/*
 * Picks the class loader for the WebView implementation's classes and falls back to this class's
 * own loader.
 */
package p1;

import android.webkit.WebView;

public final class ClassLoaderHolder {

    /**
     * The class loader of the WebView implementation (API 28+). When the platform gives none, the
     * implementation is looked up on this library's own class path.
     */
    public static ClassLoader get() {
        ClassLoader loader = WebView.getWebViewClassLoader();
        return loader != null ? loader : ClassLoaderHolder.class.getClassLoader();
    }
}
