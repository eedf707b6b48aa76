/*
 * Service client to which sign-in callbacks are attached and later detached.
 */
package app.util;

import api.ServiceClient;

import signin.SignInCallbacks;

public interface ResultListener extends ServiceClient {
    void attach(SignInCallbacks callbacks);
    void detach();
}
