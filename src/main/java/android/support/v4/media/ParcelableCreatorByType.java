/*
 * Rebuilds Parcelable objects from a Parcel, picking the record type by the int given to the
 * constructor, and writes ClientSettings back out in a tagged layout. One creator instance serves
 * one type: createFromParcel and newArray switch on the same final field, so the objects and the
 * arrays agree, and any value other than 0 to 28 falls to the ResultStatus branch in both. Types 0
 * to 14 and 17 use a platform creator, a class's own Parcel constructor, or untagged values read
 * in a fixed order. Every other type reads a tagged layout: an object header that fixes an end
 * position, then field headers whose low 16 bits pick the field, with unknown ids skipped and
 * absent ids left at defaults. writeFieldsToParcel produces the layout that type 27 reads back.
 */
package android.support.v4.media;

import layout.VersionedFlagState;
import layout.ArrayBoundState;
import layout.ExtendedArrayState;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.MediaSessionCompat$ResultReceiverWrapper;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.versionedparcelable.ParcelImpl;

import snapshot.ParcelSnapshot;

import safeparcel.SafeParcelReader;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import holder.BinderHolder;
import holder.IntentHolder;

import item.ParcelableItem;

import app.parcel.ResultStatus;

import app.session.SafeParcelWriter;

import service.ConfigParams;
import service.ClientSettings;
import service.ExtendedSettings;
import service.ItemDetails;
import service.FlagConfig;
import service.ListHolder;
import service.AccountRequest;
import service.ServiceRequest;

import java.util.ArrayList;

import bundle.BundleClassHolder;

import app.parcel.ConnectionResult;

/**
 * Raw Parcelable.Creator, so createFromParcel returns Object and newArray returns Object[]; the
 * concrete class depends only on type.
 */
public final class ParcelableCreatorByType implements Parcelable.Creator {
    /**
     * Selects the branch in both createFromParcel and newArray; being final, a creator built for
     * one type keeps producing that type and arrays of it.
     */
    public final int type;

    /**
     * Any int is accepted without a check: 0 to 28 pick a specific type and every other value,
     * negative ones included, selects the ResultStatus branch.
     */
    public ParcelableCreatorByType(int type) {
        this.type = type;
    }

    /**
     * Writes ClientSettings in the tagged layout that createFromParcel case 27 reads, with field
     * ids 1 to 8 and 10 to 15 in ascending order. beginObjectHeader returns a position that is
     * handed back to finishObjectHeader only after the last field, so the fields must all be
     * written between those two calls. Fixed-width ints and the two booleans each get a
     * writeHeader call with the id and 4, followed by a raw writeInt. The remaining helpers take
     * the id and the value together.
     */
    public static void writeFieldsToParcel(ClientSettings clientSettings, Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(clientSettings.firstValue);
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(clientSettings.secondValue);
        SafeParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(clientSettings.thirdValue);
        SafeParcelWriter.writeString(parcel, 4, clientSettings.name);
        SafeParcelWriter.writeIBinder(parcel, 5, clientSettings.binder);
        SafeParcelWriter.writeTypedArray(parcel, 6, clientSettings.scopes, flags);
        SafeParcelWriter.writeBundle(parcel, 7, clientSettings.extras);
        SafeParcelWriter.writeParcelable(parcel, 8, clientSettings.account, flags);
        SafeParcelWriter.writeTypedArray(parcel, 10, clientSettings.firstStatuses, flags);
        SafeParcelWriter.writeTypedArray(parcel, 11, clientSettings.secondStatuses, flags);
        SafeParcelWriter.writeHeader(parcel, 12, 4);
        // Booleans go out as int 1 or 0 under the same header form as plain ints; case 27 reads
        // ids 12 and 14 back with readBoolean.
        parcel.writeInt(clientSettings.firstFlag ? 1 : 0);
        SafeParcelWriter.writeHeader(parcel, 13, 4);
        parcel.writeInt(clientSettings.fourthValue);
        SafeParcelWriter.writeHeader(parcel, 14, 4);
        parcel.writeInt(clientSettings.secondFlag ? 1 : 0);
        SafeParcelWriter.writeString(parcel, 15, clientSettings.tag);
        // Closes the object begun above, using the saved header position; the object that case 27
        // reads ends here.
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    /**
     * Reads one object of the selected type from the parcel's current position and leaves the
     * position after what it consumed, so a caller can keep reading. The untagged types read
     * whatever values come next with no tag check, so they depend on the exact write order.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                // Cases 0, 2, 4, 8, 9 and 14 hand the parcel to the class's own Parcel
                // constructor, which decides how much to read.
                return new MediaBrowserCompat$MediaItem(parcel);
            case 1: {
                // Read once up front; it only matters when no URI was stashed in extras, to decide
                // whether the framework description's own media URI is used.
                int sdkInt = Build.VERSION.SDK_INT;
                Uri uri = null;
                // The platform creator decodes the MediaDescription, and the compat object is then
                // rebuilt from its getters.
                Object parcelled = MediaDescription.CREATOR.createFromParcel(parcel);
                // A null from the platform creator gives a null result rather than an empty
                // MediaDescriptionCompat.
                if (parcelled == null) {
                    return null;
                }
                MediaDescription mediaDescription = (MediaDescription) parcelled;
                String mediaId = mediaDescription.getMediaId();
                CharSequence title = mediaDescription.getTitle();
                CharSequence subtitle = mediaDescription.getSubtitle();
                CharSequence description = mediaDescription.getDescription();
                Bitmap iconBitmap = mediaDescription.getIconBitmap();
                Uri iconUri = mediaDescription.getIconUri();
                Bundle extras = mediaDescription.getExtras();
                Uri mediaUri = null;
                if (extras != null) {
                    // The class loader is set before getParcelable so that the stashed Uri can be
                    // unmarshalled from the bundle.
                    extras.setClassLoader(BundleClassHolder.class.getClassLoader());
                    mediaUri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                }
                if (mediaUri != null) {
                    // When the only two keys are the stashed URI and the null-bundle marker,
                    // extras becomes null rather than an empty bundle. Otherwise both marker keys
                    // are removed from a copy, so callers see only the remaining entries and the
                    // kept framework object still carries its URI. Extras is never null here,
                    // because mediaUri is only set after the null check above.
                    if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                        extras = null;
                    } else {
                        extras = new Bundle(extras);
                        extras.remove("android.support.v4.media.description.MEDIA_URI");
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                    }
                }
                // Precedence: a URI stashed in extras wins; otherwise on API 23 (M) or later
                // getMediaUri is used; below M with nothing stashed, uri stays null.
                if (mediaUri != null) {
                    uri = mediaUri;
                } else if (sdkInt >= Build.VERSION_CODES.M) {
                    mediaUri = mediaDescription.getMediaUri();
                    uri = mediaUri;
                }
                // Built from the adjusted extras, so neither marker key reaches the compat
                // object's extras.
                MediaDescriptionCompat mediaDescriptionCompat = new MediaDescriptionCompat(mediaId, title, subtitle, description, iconBitmap, iconUri, extras, uri);
                mediaDescriptionCompat.mDescriptionFramework = mediaDescription;
                return mediaDescriptionCompat;
            }
            case 2:
                return new MediaMetadataCompat(parcel);
            case 3: {
                // the int is stored before the float
                int ratingStyle = parcel.readInt();
                float ratingValue = parcel.readFloat();
                // The constructor takes the value first and the style second, the reverse of the
                // read order; both are bare numbers in the parcel, so swapping the reads would mix
                // them up without any error.
                return new RatingCompat(ratingValue, ratingStyle);
            }
            case 4:
                return new MediaSessionCompat$QueueItem(parcel);
            case 5: {
                MediaSessionCompat$ResultReceiverWrapper mediaSessionCompat$ResultReceiverWrapper = new MediaSessionCompat$ResultReceiverWrapper();
                // The wrapper is created empty and only the ResultReceiver decoded by the platform
                // creator is stored in it.
                mediaSessionCompat$ResultReceiverWrapper.mResultReceiver = ResultReceiver.CREATOR.createFromParcel(parcel);
                return mediaSessionCompat$ResultReceiverWrapper;
            }
            case 6:
                // The token payload is a nested Parcelable read with a null class loader and
                // passed straight to the Token constructor.
                return new MediaSessionCompat$Token(parcel.readParcelable((ClassLoader) null));
            case 7: {
                ParcelableVolumeInfo parcelableVolumeInfo = new ParcelableVolumeInfo();
                // Five untagged ints in fixed order: volume type, control type, max, current, then
                // audio stream. Nothing in the stream names them, so reordering these reads would
                // hand values to the wrong fields with no error.
                parcelableVolumeInfo.volumeType = parcel.readInt();
                parcelableVolumeInfo.controlType = parcel.readInt();
                parcelableVolumeInfo.maxVolume = parcel.readInt();
                parcelableVolumeInfo.currentVolume = parcel.readInt();
                parcelableVolumeInfo.audioStream = parcel.readInt();
                return parcelableVolumeInfo;
            }
            case 8:
                return new PlaybackStateCompat(parcel);
            case 9:
                return new ParcelSnapshot(parcel);
            case 10: {
                // The constructor consumes its own part of the parcel first; the int read next is
                // whatever follows that part, so these two steps must stay in this order.
                ParcelableItem parcelableItem = new ParcelableItem(parcel);
                parcelableItem.value = parcel.readInt();
                return parcelableItem;
            }
            case 11: {
                VersionedFlagState versionedFlagState = new VersionedFlagState();
                versionedFlagState.firstValue = parcel.readInt();
                versionedFlagState.secondValue = parcel.readInt();
                // Only exactly 1 counts as true: 0, 2 or -1 all read as false.
                versionedFlagState.flag = parcel.readInt() == 1;
                return versionedFlagState;
            }
            case 12: {
                ArrayBoundState arrayBoundState = new ArrayBoundState();
                arrayBoundState.firstValue = parcel.readInt();
                arrayBoundState.secondValue = parcel.readInt();
                arrayBoundState.flag = parcel.readInt() == 1;
                // The count is read before the contents. A count of 0 or below allocates nothing,
                // and values keeps whatever the new object holds. Platform readIntArray reads its
                // own length prefix and throws if it differs from the array's length, so the
                // stream carries the count twice: for example 3 here, then 3 again before three
                // ints.
                int length = parcel.readInt();
                if (length > 0) {
                    int[] values = new int[length];
                    arrayBoundState.values = values;
                    parcel.readIntArray(values);
                }
                return arrayBoundState;
            }
            case 13: {
                ExtendedArrayState extendedArrayState = new ExtendedArrayState();
                extendedArrayState.firstValue = parcel.readInt();
                extendedArrayState.secondValue = parcel.readInt();
                // Unlike case 12, the raw length is kept in firstSize even when it is 0 or
                // negative, while firstValues is allocated only for a positive length; secondSize
                // and secondValues below work the same way.
                int firstLength = parcel.readInt();
                extendedArrayState.firstSize = firstLength;
                if (firstLength > 0) {
                    int[] firstValues = new int[firstLength];
                    extendedArrayState.firstValues = firstValues;
                    parcel.readIntArray(firstValues);
                }
                int secondLength = parcel.readInt();
                extendedArrayState.secondSize = secondLength;
                if (secondLength > 0) {
                    int[] secondValues = new int[secondLength];
                    extendedArrayState.secondValues = secondValues;
                    parcel.readIntArray(secondValues);
                }
                // Three flags follow both arrays, each true only for an int of exactly 1.
                extendedArrayState.firstFlag = parcel.readInt() == 1;
                extendedArrayState.secondFlag = parcel.readInt() == 1;
                extendedArrayState.thirdFlag = parcel.readInt() == 1;
                // The trailing list comes after all fixed fields and is read with
                // ArrayBoundState's class loader.
                extendedArrayState.items = parcel.readArrayList(ArrayBoundState.class.getClassLoader());
                return extendedArrayState;
            }
            case 14:
                return new ParcelImpl(parcel);
            case 15: {
                // Tagged layout from here on: validateObjectHeader returns the end position of
                // this object, and the loop reads field headers until the data position reaches
                // it.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Defaults for ids absent from the parcel are 0 for numbers and null for objects,
                // so a parcel carrying only id 2 still yields an account with code 0 and a null
                // photo Uri.
                int code = 0;
                Uri photoUri = null;
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                String fourthString = null;
                String fifthString = null;
                ArrayList scopes = null;
                String sixthString = null;
                String seventhString = null;
                String eighthString = null;
                long longValue = 0;
                while (parcel.dataPosition() < end) {
                    // The header int is cast to char, which keeps only its low 16 bits as the
                    // field id, while the full header is passed on to the reader call. A header
                    // whose low 16 bits are 6 selects the photo Uri whatever its upper bits hold.
                    int header = parcel.readInt();
                    // If an id appears twice, the later value replaces the earlier one, because
                    // each branch simply assigns.
                    switch ((char) header) {
                        case 1:
                            code = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            firstString = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            secondString = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            thirdString = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            fourthString = SafeParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            photoUri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 7:
                            fifthString = SafeParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            longValue = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 9:
                            sixthString = SafeParcelReader.createString(parcel, header);
                            break;
                        case 10:
                            scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 11:
                            seventhString = SafeParcelReader.createString(parcel, header);
                            break;
                        case 12:
                            eighthString = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            // Unknown ids are skipped rather than rejected, so a parcel with extra
                            // fields still decodes the known ones.
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Called with the same end after the loop stops at or past it, so an overrun past
                // the object shows up here rather than inside the loop.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow field-id order 1 to 12 exactly, with the long from id 8
                // between the fifth and sixth strings.
                return new GoogleSignInAccount(code, firstString, secondString, thirdString, fourthString, photoUri, fifthString, longValue, sixthString, scopes, seventhString, eighthString);
            }
            case 16: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only id 1 is decoded and every other id is skipped, so the holder gets a
                    // null Intent when id 1 is absent.
                    if (((char) header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new IntentHolder(intent);
            }
            case 17:
                // Untagged: a single strong binder is read directly, with no object header.
                return new BinderHolder(parcel.readStrongBinder());
            case 18: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int code = 0;
                String name = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        code = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        name = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Id 2 supplies the name and id 1 the code, yet the constructor takes the name
                // first.
                return new Scope(name, code);
            }
            case 19: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int code = 0;
                String message = null;
                PendingIntent pendingIntent = null;
                ConnectionResult connectionResult = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        code = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        message = SafeParcelReader.createString(parcel, header);
                    } else if (fieldId == 3) {
                        pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Ids 1 to 4 map onto the constructor in id order; absent ids give 0 or null.
                return new Status(code, message, pendingIntent, connectionResult);
            }
            case 20: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int code = 0;
                ArrayList list = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        code = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // Id 2 is a typed list decoded element by element with
                        // ItemDetails.CREATOR; when id 2 is absent the list stays null, not empty.
                        list = SafeParcelReader.createTypedList(parcel, header, ItemDetails.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ListHolder(code, list);
            }
            case 21: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;
                long firstLong = 0;
                long secondLong = 0;
                String firstString = null;
                String secondString = null;
                int fourthInt = 0;
                // The fifth int defaults to -1 rather than 0, so an ItemDetails read without id 9
                // gets -1 there and 0 in the other int fields.
                int fifthInt = -1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstInt = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            secondInt = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            thirdInt = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            firstLong = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 5:
                            secondLong = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 6:
                            firstString = SafeParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            secondString = SafeParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            fourthInt = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 9:
                            fifthInt = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ItemDetails(firstInt, secondInt, thirdInt, firstLong, secondLong, firstString, secondString, fourthInt, fifthInt);
            }
            case 22: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int firstCode = 0;
                Account account = null;
                int secondCode = 0;
                GoogleSignInAccount googleSignInAccount = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstCode = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    } else if (fieldId == 3) {
                        secondCode = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // Id 4 nests a whole GoogleSignInAccount, decoded by that class's CREATOR
                        // from inside this object's bounds.
                        googleSignInAccount = SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new AccountRequest(firstCode, account, secondCode, googleSignInAccount);
            }
            case 23: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int code = 0;
                IBinder iBinder = null;
                ConnectionResult connectionResult = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        code = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        // The binder arrives as a tagged field here, unlike the untagged binder in
                        // case 17.
                        iBinder = SafeParcelReader.readIBinder(parcel, header);
                    } else if (fieldId == 3) {
                        connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    } else if (fieldId == 4) {
                        // Ids 4 and 5 are booleans read with readBoolean, and both default to
                        // false.
                        firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    } else if (fieldId != 5) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ServiceRequest(code, iBinder, connectionResult, firstFlag, secondFlag);
            }
            case 24: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int firstInt = 0;
                boolean firstFlag = false;
                boolean secondFlag = false;
                int secondInt = 0;
                int thirdInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 3) {
                        secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 4) {
                        secondInt = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 5) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        thirdInt = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow ids 1 to 5 in order, with the two flags between the first
                // and second ints.
                return new FlagConfig(firstInt, firstFlag, secondFlag, secondInt, thirdInt);
            }
            case 25: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                ResultStatus[] resultStatuses = null;
                int value = 0;
                ConfigParams configParams = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        bundle = SafeParcelReader.createBundle(parcel, header);
                    } else if (fieldId == 2) {
                        resultStatuses = SafeParcelReader.createTypedArray(parcel, header, ResultStatus.CREATOR);
                    } else if (fieldId == 3) {
                        value = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        configParams = SafeParcelReader.createParcelable(parcel, header, ConfigParams.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Unlike the other tagged types, the result is built empty and filled by
                // assignment, and only after the loop and ensureAtEnd have run.
                ExtendedSettings extendedSettings = new ExtendedSettings();
                extendedSettings.extras = bundle;
                extendedSettings.statuses = resultStatuses;
                extendedSettings.value = value;
                extendedSettings.configParams = configParams;
                return extendedSettings;
            }
            case 26: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                FlagConfig flagConfig = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                int[] firstArray = null;
                int value = 0;
                int[] secondArray = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // Id 1 nests a FlagConfig decoded by its CREATOR, and it is null when
                            // the id is absent.
                            flagConfig = SafeParcelReader.createParcelable(parcel, header, FlagConfig.CREATOR);
                            break;
                        case 2:
                            firstFlag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            secondFlag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 4: {
                            // The int arrays are read by hand. readSize gives the field's byte
                            // length, and the position is noted just after the header. A size of 0
                            // means a null array. Otherwise createIntArray reads the array and the
                            // position is then set to start plus size, so the next header is read
                            // from the end of this field even if the array used fewer bytes. For
                            // example, size 16 starting at 100 puts the next read at 116.
                            int size = SafeParcelReader.readSize(parcel, header);
                            int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                firstArray = null;
                            } else {
                                firstArray = parcel.createIntArray();
                                parcel.setDataPosition(dataPosition + size);
                            }
                            break;
                        }
                        case 5:
                            value = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 6: {
                            // The second array follows the same steps as id 4, size 0 again giving
                            // null.
                            int size = SafeParcelReader.readSize(parcel, header);
                            int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                secondArray = null;
                            } else {
                                secondArray = parcel.createIntArray();
                                parcel.setDataPosition(dataPosition + size);
                            }
                            break;
                        }
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ConfigParams(flagConfig, firstFlag, secondFlag, firstArray, value, secondArray);
            }
            case 27: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String name = null;
                IBinder iBinder = null;
                Account account = null;
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;
                boolean firstFlag = false;
                int fourthInt = 0;
                boolean secondFlag = false;
                String tag = null;
                // Defaults differ from the other types: scopes and both status arrays start as
                // ClientSettings defaults, and the bundle starts as a new empty Bundle, so absent
                // ids 6, 7, 10 or 11 never give null. Both status arrays start as the same default
                // array object.
                Scope[] scopes = ClientSettings.defaultScopes;
                Bundle bundle = new Bundle();
                ResultStatus[] firstStatuses = ClientSettings.defaultStatuses;
                ResultStatus[] secondStatuses = firstStatuses;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstInt = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            secondInt = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            thirdInt = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            name = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            iBinder = SafeParcelReader.readIBinder(parcel, header);
                            break;
                        case 6:
                            scopes = SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                            break;
                        case 7:
                            bundle = SafeParcelReader.createBundle(parcel, header);
                            break;
                        case 8:
                            account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        // There is no branch for id 9, so id 9 goes to the default skip, and
                        // writeFieldsToParcel never writes it.
                        case 10:
                            firstStatuses = SafeParcelReader.createTypedArray(parcel, header, ResultStatus.CREATOR);
                            break;
                        case 11:
                            secondStatuses = SafeParcelReader.createTypedArray(parcel, header, ResultStatus.CREATOR);
                            break;
                        case 12:
                            firstFlag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 13:
                            fourthInt = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 14:
                            secondFlag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 15:
                            tag = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow id order, mirroring the write order in writeFieldsToParcel,
                // so a round trip keeps every field in place.
                return new ClientSettings(firstInt, secondInt, thirdInt, name, iBinder, scopes, bundle, account, firstStatuses, secondStatuses, firstFlag, fourthInt, secondFlag, tag);
            }
            case 28: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int firstCode = 0;
                String message = null;
                PendingIntent pendingIntent = null;
                int secondCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Unlike Status, id 2 here is a second int code and id 4 is the message
                    // string.
                    if (fieldId == 1) {
                        firstCode = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        secondCode = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 3) {
                        pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        message = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ConnectionResult(firstCode, secondCode, pendingIntent, message);
            }
            // Any type outside 0 to 28 decodes a ResultStatus: id 1 the name, id 2 the code, id 3
            // the long, which defaults to -1 when absent. The constructor takes the long first,
            // then the name, then the code.
            default: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int code = 0;
                String name = null;
                long longValue = -1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        name = SafeParcelReader.createString(parcel, header);
                    } else if (fieldId == 2) {
                        code = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        longValue = SafeParcelReader.readLong(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ResultStatus(longValue, name, code);
            }
        }
    }

    /**
     * Returns an array of size null slots whose element type matches what createFromParcel builds
     * for the same type, including the ResultStatus default. The cases must stay paired with
     * createFromParcel, because storing a decoded object into an array of another class throws
     * ArrayStoreException. A negative size throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new MediaBrowserCompat$MediaItem[size];
            case 1:
                return new MediaDescriptionCompat[size];
            case 2:
                return new MediaMetadataCompat[size];
            case 3:
                return new RatingCompat[size];
            case 4:
                return new MediaSessionCompat$QueueItem[size];
            case 5:
                return new MediaSessionCompat$ResultReceiverWrapper[size];
            case 6:
                return new MediaSessionCompat$Token[size];
            case 7:
                return new ParcelableVolumeInfo[size];
            case 8:
                return new PlaybackStateCompat[size];
            case 9:
                return new ParcelSnapshot[size];
            case 10:
                return new ParcelableItem[size];
            case 11:
                return new VersionedFlagState[size];
            case 12:
                return new ArrayBoundState[size];
            case 13:
                return new ExtendedArrayState[size];
            case 14:
                return new ParcelImpl[size];
            case 15:
                return new GoogleSignInAccount[size];
            case 16:
                return new IntentHolder[size];
            case 17:
                return new BinderHolder[size];
            case 18:
                return new Scope[size];
            case 19:
                return new Status[size];
            case 20:
                return new ListHolder[size];
            case 21:
                return new ItemDetails[size];
            case 22:
                return new AccountRequest[size];
            case 23:
                return new ServiceRequest[size];
            case 24:
                return new FlagConfig[size];
            case 25:
                return new ExtendedSettings[size];
            case 26:
                return new ConfigParams[size];
            case 27:
                return new ClientSettings[size];
            case 28:
                return new ConnectionResult[size];
            default:
                return new ResultStatus[size];
        }
    }
}
