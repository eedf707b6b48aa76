// Stand-in for the system WebView implementation's support-library glue, which only a device's
// WebView package provides. This stand-in supports no WebView features.
package org.chromium.support_lib_glue;

import java.lang.reflect.InvocationHandler;

public final class SupportLibReflectionUtil {

    /** The provider factory: it lists no supported features and refuses every other call. */
    public static InvocationHandler createWebViewProviderFactory() {
        return (proxy, method, args) -> {
            if (method.getName().equals("getSupportedFeatures")) {
                return new String[0];
            }
            throw new UnsupportedOperationException(method.getName() + " is not supported by this WebView");
        };
    }
}
