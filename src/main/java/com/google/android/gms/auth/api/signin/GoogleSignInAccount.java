/*
 * Parcels a signed-in account as one object whose fields carry ids 1 to 12 in a fixed order. Each
 * id must match the reader's id for that field. Null strings, URI or scope list are written as
 * empty fields.
 */
package com.google.android.gms.auth.api.signin;

import static app.session.SafeParcelWriter.*;

import android.net.Uri;
import android.os.Parcel;
import android.support.v4.media.ParcelableCreatorByType;

import base.BaseParcelable;
import com.google.android.gms.common.api.Scope;

import java.util.List;

/** A signed-in account as the sign-in service returns it; fields 1 to 12. */
public final class GoogleSignInAccount extends BaseParcelable {
    public static final Creator<GoogleSignInAccount> CREATOR = new ParcelableCreatorByType(15);
    public final int versionCode;
    public final String id, idToken, email, displayName;
    public final Uri photoUrl;
    public final String serverAuthCode;
    public final long expirationTimeSecs;
    public final String obfuscatedIdentifier;
    public final List<Scope> grantedScopes;
    public final String givenName, familyName;

    public GoogleSignInAccount(int versionCode, String id, String idToken, String email, String displayName, Uri photoUrl, String serverAuthCode,
            long expirationTimeSecs, String obfuscatedIdentifier, List<Scope> grantedScopes, String givenName, String familyName) {
        this.versionCode = versionCode;
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.serverAuthCode = serverAuthCode;
        this.expirationTimeSecs = expirationTimeSecs;
        this.obfuscatedIdentifier = obfuscatedIdentifier;
        this.grantedScopes = grantedScopes;
        this.givenName = givenName;
        this.familyName = familyName;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int s = beginObjectHeader(out, 20293);
        // The version goes first as a plain 4-byte int.
        writeInt(out, 1, versionCode);
        writeString(out, 2, id);
        writeString(out, 3, idToken);
        writeString(out, 4, email);
        writeString(out, 5, displayName);
        // The URI writes itself without a class name, so only a matching reader can restore it.
        writeParcelable(out, 6, photoUrl, flags);
        writeString(out, 7, serverAuthCode);
        // A long field always takes 8 bytes.
        writeLong(out, 8, expirationTimeSecs);
        writeString(out, 9, obfuscatedIdentifier);
        // Each scope is written through its own writeToParcel.
        writeTypedList(out, 10, grantedScopes);
        writeString(out, 11, givenName);
        writeString(out, 12, familyName);
        // Fills in the account's total size after the last field.
        finishObjectHeader(out, s);
    }
}
