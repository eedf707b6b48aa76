/*
 * Carries fourteen client settings, from three ints and a name through a binder, scopes, extras
 * and an account to two ResultStatus arrays, two flags, an int and a tag. Unlike the other
 * parcelables here, it does not write its own fields. writeToParcel hands the whole object to
 * ParcelableCreatorByType.writeFieldsToParcel, so the field ids and layout are defined there,
 * alongside the CREATOR that reads them.
 */
package service;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.support.v4.media.ParcelableCreatorByType;

import app.parcel.ResultStatus;
import base.BaseParcelable;
import com.google.android.gms.common.api.Scope;

public final class ClientSettings extends BaseParcelable {
    public static final Creator<ClientSettings> CREATOR = new ParcelableCreatorByType(27);
    // What the creator gives when ids 6, 10 or 11 are absent.
    public static final Scope[] defaultScopes = new Scope[0];
    /**
     * Being zero-length, these shared arrays hold nothing that could be changed, so sharing them
     * across instances has no effect.
     */
    public static final ResultStatus[] defaultStatuses = new ResultStatus[0];
    public final int firstValue, secondValue, thirdValue;
    public final String name;
    public final IBinder binder;
    public final Scope[] scopes;
    public final Bundle extras;
    public final Account account;
    public final ResultStatus[] firstStatuses, secondStatuses;
    public final boolean firstFlag;
    public final int fourthValue;
    public final boolean secondFlag;
    public final String tag;

    public ClientSettings(int firstValue, int secondValue, int thirdValue, String name, IBinder binder, Scope[] scopes, Bundle extras, Account account,
            ResultStatus[] firstStatuses, ResultStatus[] secondStatuses, boolean firstFlag, int fourthValue, boolean secondFlag, String tag) {
        // The constructor keeps the arrays and the Bundle by reference, so a caller that later
        // edits them changes what gets parcelled.
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.name = name;
        this.binder = binder;
        this.scopes = scopes;
        this.extras = extras;
        this.account = account;
        this.firstStatuses = firstStatuses;
        this.secondStatuses = secondStatuses;
        this.firstFlag = firstFlag;
        this.fourthValue = fourthValue;
        this.secondFlag = secondFlag;
        this.tag = tag;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        ParcelableCreatorByType.writeFieldsToParcel(this, out, flags);
    }
}
