/*
 * Holds a shared default ClientToken and builds profile and email Scope objects when the class
 * loads.
 */
package app.util;

import clients.ClientToken;

import com.google.android.gms.common.api.Scope;

public abstract class AuthScopes {
    public static final ClientToken DEFAULT_SCOPES = new ClientToken(1);

    static {
        new Scope("profile", 1);
        new Scope("email", 1);
    }
}
