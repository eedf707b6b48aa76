/*
 * Rebuilds nineteen different record types from a Parcel behind a single Parcelable.Creator, with
 * the type picked by an int code fixed when the creator is built. Every branch of createFromParcel
 * follows the same steps. SafeParcelReader.validateObjectHeader gives an end position, and a loop
 * then reads one int header per field and dispatches on its low 16 bits to the matching
 * SafeParcelReader helper. After the loop, ensureAtEnd is called with that end, and only then does
 * the record's constructor run. Nested records, such as EventRecord inside ConditionalRecord, are
 * read by passing their CREATOR, and newArray maps the same codes to typed arrays.
 */
package app.parcel;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import bundles.BundleHolder;
import records.BundleRecord;
import records.ConditionalRecord;
import records.ConfigRecord;
import records.EventParams;
import records.EventRecord;
import records.IntListRecord;
import records.PayloadRecord;
import records.PayloadRecordList;
import records.RangeRecord;
import records.TimedEntry;
import records.ValueRecord;
import service.AccountRequest;
import service.ServiceRequest;
import results.AccountRequestHolder;
import results.ConnectionResponse;
import results.IntentResult;
import results.StringListResult;
import safeparcel.SafeParcelReader;

import java.util.ArrayList;

// One creator for several parcelable types; the type code picks which one is read.
public final class ParcelCreators implements Parcelable.Creator {
    /**
     * Type code set at construction and never changed afterwards. Codes 0 to 17 each pick a
     * specific record, and any other value falls to the BundleHolder branch in both
     * createFromParcel and newArray. PolicyState, for example, builds its CREATOR with code 1.
     */
    public final int type;

    /**
     * Accepts any int without checking it, so an unlisted code is not rejected here but later
     * decodes as a BundleHolder.
     */
    public ParcelCreators(int i) {
        this.type = i;
    }

    /**
     * Reads one record from the parcel's current position. Fields are dispatched by id, so they
     * may arrive in any order. An id seen twice keeps the last value read, and an id that never
     * appears leaves its local at the value set before the loop. The result is typed Object, so
     * callers cast it according to the code.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // These locals are shared between branches only to save declarations. Each branch returns,
        // so within one call they are used by a single branch and always start from these defaults
        // of false, null or 0.
        boolean flag = false;
        boolean secondFlag = false;
        String text = null;
        IBinder binder = null;
        ConnectionResult connectionResult = null;
        AccountRequest accountRequest = null;
        ServiceRequest serviceRequest = null;
        Bundle bundle = null;
        String otherString = null;
        ArrayList arrayList = null;
        long longValue = 0;
        String secondString = null;
        String firstString = null;
        int firstInt = 0;
        switch (this.type) {
            case 0: {
                // end marks where this object's fields stop; no header is read at or beyond it.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean field2 = false;
                boolean field3 = false;
                boolean field5 = false;
                boolean field6 = false;
                IBinder field4 = null;
                // Each pass consumes one header plus its value, relying on the helper that reads
                // or skips the field to leave the position after it.
                while (parcel.dataPosition() < end) {
                    // The full header int is passed to every helper, while only its low 16 bits,
                    // kept by the char cast, serve as the field id.
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            firstString = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 2:
                            field2 = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 3:
                            field3 = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 4:
                            field4 = SafeParcelReader.readIBinder(parcel, readInt);
                            break;
                        case 5:
                            field5 = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 6:
                            field6 = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        default:
                            // Ids not listed in this switch go to skipUnknownField, so the loop
                            // keeps going instead of stopping at a field this branch does not
                            // read.
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                // The end check runs after all fields are read and before the constructor, so any
                // failure it raises happens before a record exists.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Here the constructor arguments follow field ids 1 to 6 in order; several other
                // branches reorder them.
                return new SessionConfig(firstString, field2, field3, field4, field5, field6);
            }
            case 1: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int field3 = 0;
                int field4 = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        // PolicyState reads id 1 into the shared flag and id 2 into otherString.
                        // Ids 3 and 4 are raw ints passed to the constructor, which maps each of
                        // them again before storing it.
                        flag = SafeParcelReader.readBoolean(parcel, readInt);
                    } else if (c == 2) {
                        otherString = SafeParcelReader.createString(parcel, readInt);
                    } else if (c == 3) {
                        field3 = SafeParcelReader.readInt(parcel, readInt);
                    } else if (c != 4) {
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        field4 = SafeParcelReader.readInt(parcel, readInt);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new PolicyState(flag, otherString, field3, field4);
            }
            case 2: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        text = SafeParcelReader.createString(parcel, readInt);
                    } else if (c == 2) {
                        binder = SafeParcelReader.readIBinder(parcel, readInt);
                    } else if (c == 3) {
                        secondFlag = SafeParcelReader.readBoolean(parcel, readInt);
                    } else if (c != 4) {
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        flag = SafeParcelReader.readBoolean(parcel, readInt);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Argument order is not id order: id 3 (secondFlag) comes before id 4 (flag).
                // Swapping them would silently exchange the two booleans.
                return new TokenInfo(text, binder, secondFlag, flag);
            }
            case 3: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int field2 = 0;
                long field1 = 0;
                long field3 = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        field1 = SafeParcelReader.readLong(parcel, readInt);
                    } else if (c == 2) {
                        field2 = SafeParcelReader.readInt(parcel, readInt);
                    } else if (c != 3) {
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        field3 = SafeParcelReader.readLong(parcel, readInt);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // RangeRecord takes the int from id 2 first, then the longs from ids 1 and 3.
                return new RangeRecord(field2, field1, field3);
            }
            case 4: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long field9 = 0;
                long field11 = 0;
                ValueRecord field4 = null;
                EventRecord field8 = null;
                EventRecord field10 = null;
                EventRecord field12 = null;
                // ConditionalRecord has no field 1, so an id of 1 is skipped like any unknown id.
                // Ids 4, 8, 10 and 12 are nested records, each read with its own CREATOR.
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            firstString = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 3:
                            secondString = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 4:
                            // ValueRecord is also decodable at top level as code 12; here it is
                            // embedded as field 4 and stays null when absent.
                            field4 = SafeParcelReader.createParcelable(parcel, readInt, ValueRecord.CREATOR);
                            break;
                        case 5:
                            longValue = SafeParcelReader.readLong(parcel, readInt);
                            break;
                        case 6:
                            flag = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 7:
                            otherString = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 8:
                            // Ids 8, 10 and 12 share the EventRecord type, which is code 7 at top
                            // level, and each stays null when absent.
                            field8 = SafeParcelReader.createParcelable(parcel, readInt, EventRecord.CREATOR);
                            break;
                        case 9:
                            field9 = SafeParcelReader.readLong(parcel, readInt);
                            break;
                        case 10:
                            field10 = SafeParcelReader.createParcelable(parcel, readInt, EventRecord.CREATOR);
                            break;
                        case 11:
                            field11 = SafeParcelReader.readLong(parcel, readInt);
                            break;
                        case 12:
                            field12 = SafeParcelReader.createParcelable(parcel, readInt, EventRecord.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ConditionalRecord(firstString, secondString, field4, longValue, flag, otherString, field8, field9, field10, field11, field12);
            }
            case 5: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // BundleRecord keeps its bundle at id 1, while EventParams and BundleHolder
                    // read theirs from id 2, so each branch's id must be changed on its own.
                    if (((char) readInt) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, readInt);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new BundleRecord(bundle);
            }
            case 6: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 2) {
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, readInt);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new EventParams(bundle);
            }
            case 7: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long field5 = 0;
                String field2 = null;
                EventParams field3 = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    // EventRecord has no field 1; the constructor takes ids 2, 3, 4 and 5 in that
                    // order.
                    if (c == 2) {
                        field2 = SafeParcelReader.createString(parcel, readInt);
                    } else if (c == 3) {
                        field3 = SafeParcelReader.createParcelable(parcel, readInt, EventParams.CREATOR);
                    } else if (c == 4) {
                        otherString = SafeParcelReader.createString(parcel, readInt);
                    } else if (c != 5) {
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        field5 = SafeParcelReader.readLong(parcel, readInt);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new EventRecord(field2, field3, otherString, field5);
            }
            case 8: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int field3 = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        firstString = SafeParcelReader.createString(parcel, readInt);
                    } else if (c == 2) {
                        longValue = SafeParcelReader.readLong(parcel, readInt);
                    } else if (c != 3) {
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        field3 = SafeParcelReader.readInt(parcel, readInt);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // TimedEntry receives the long from id 2 before the string from id 1.
                return new TimedEntry(longValue, firstString, field3);
            }
            case 9: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long field1 = 0;
                long field6 = 0;
                // bytes stays null when id 2 is absent, or when it is present with size 0.
                byte[] bytes = null;
                String field3 = null;
                Bundle extras = null;
                String field7 = null;
                int field5 = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = SafeParcelReader.readLong(parcel, readInt);
                            break;
                        case 2:
                            // A byte array is read by hand: readSize gives the field's byte
                            // length, and dataPosition marks where its data starts.
                            int size = SafeParcelReader.readSize(parcel, readInt);
                            int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                bytes = null;
                                break;
                            } else {
                                byte[] array = parcel.createByteArray();
                                // Repositions to the start plus the declared size, so the next
                                // header is read at the field's end whatever createByteArray
                                // consumed. For example, data starting at 100 with size 12 resumes
                                // at 112.
                                parcel.setDataPosition(dataPosition + size);
                                bytes = array;
                                break;
                            }
                        case 3:
                            field3 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 4:
                            extras = SafeParcelReader.createBundle(parcel, readInt);
                            break;
                        case 5:
                            field5 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 6:
                            field6 = SafeParcelReader.readLong(parcel, readInt);
                            break;
                        case 7:
                            field7 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // PayloadRecord's constructor takes ids 1 to 7 in id order.
                return new PayloadRecord(field1, bytes, field3, extras, field5, field6, field7);
            }
            case 10: {
                // values stays null if id 1 is absent or has size 0.
                ArrayList values = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        int size = SafeParcelReader.readSize(parcel, readInt);
                        int dataPosition = parcel.dataPosition();
                        if (size == 0) {
                            values = null;
                        } else {
                            // Field holds a count followed by that many ints.
                            ArrayList list = new ArrayList();
                            // With a count of 3 the loop reads 3 more ints, 16 bytes including the
                            // count. A count of 0 or below yields an empty, non-null list.
                            int count = parcel.readInt();
                            for (int index = 0; index < count; index++) {
                                list.add(Integer.valueOf(parcel.readInt()));
                            }
                            // Positions by the declared size, not by what the loop consumed, so
                            // the reader lands on the field's end even if size and count disagree.
                            parcel.setDataPosition(dataPosition + size);
                            values = list;
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new IntListRecord(values);
            }
            case 11: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        // Each element is built by PayloadRecord.CREATOR, and arrayList stays null
                        // when id 1 is absent.
                        arrayList = SafeParcelReader.createTypedList(parcel, readInt, PayloadRecord.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new PayloadRecordList(arrayList);
            }
            case 12: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long field3 = 0;
                // Ids 4, 5 and 8 are boxed, so an absent field or one written with size 0 stays
                // null, which keeps it distinct from zero.
                Long l = null;
                Float f = null;
                Double d = null;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 2:
                            firstString = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 3:
                            field3 = SafeParcelReader.readLong(parcel, readInt);
                            break;
                        case 4: {
                            int size = SafeParcelReader.readSize(parcel, readInt);
                            if (size == 0) {
                                l = null;
                                break;
                            } else {
                                // checkSize is given the width the value needs, 8 bytes for the
                                // long and the double and 4 for the float, before the raw read.
                                SafeParcelReader.checkSize(parcel, size, 8);
                                l = Long.valueOf(parcel.readLong());
                                break;
                            }
                        }
                        case 5: {
                            int size = SafeParcelReader.readSize(parcel, readInt);
                            if (size == 0) {
                                f = null;
                                break;
                            } else {
                                SafeParcelReader.checkSize(parcel, size, 4);
                                f = Float.valueOf(parcel.readFloat());
                                break;
                            }
                        }
                        case 6:
                            secondString = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 7:
                            otherString = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 8: {
                            int size = SafeParcelReader.readSize(parcel, readInt);
                            if (size == 0) {
                                d = null;
                                break;
                            } else {
                                SafeParcelReader.checkSize(parcel, size, 8);
                                d = Double.valueOf(parcel.readDouble());
                                break;
                            }
                        }
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // ValueRecord's arguments follow ids 1 to 8 in order, with the shared strings
                // standing for ids 2, 6 and 7.
                return new ValueRecord(field1, firstString, field3, l, f, secondString, otherString, d);
            }
            case 13: {
                // These initial values are what ConfigRecord receives for any id missing from the
                // parcel. Ids 9 and 16 default to true, id 30 to 100, and id 11 to -2147483648
                // rather than 0. Ids 25, 26, 31 and 36 default to an empty string, while the other
                // strings default to null.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long field6 = 0;
                long field7 = 0;
                long field14 = 0;
                long field22 = 0;
                long field29 = 0;
                long field34 = 0;
                long field37 = 0;
                long field11 = -2147483648L;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                String field8 = null;
                String field12 = null;
                String field19 = null;
                Boolean field21 = null;
                ArrayList<String> field23 = null;
                String field24 = null;
                String field27 = null;
                String field35 = null;
                String field25 = "";
                String field26 = "";
                String field31 = "";
                String field36 = "";
                boolean field9 = true;
                boolean field10 = false;
                int field15 = 0;
                boolean field16 = true;
                boolean field18 = false;
                boolean field28 = false;
                int field30 = 100;
                int field32 = 0;
                int field38 = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Ids 1, 13, 17, 20 and 33 have no case, so they and any id above 38 are
                    // skipped like unknown ids.
                    switch ((char) readInt) {
                        case 2:
                            field2 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 3:
                            field3 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 4:
                            field4 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 5:
                            field5 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 6:
                            field6 = SafeParcelReader.readLong(parcel, readInt);
                            break;
                        case 7:
                            field7 = SafeParcelReader.readLong(parcel, readInt);
                            break;
                        case 8:
                            field8 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 9:
                            field9 = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 10:
                            field10 = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 11:
                            field11 = SafeParcelReader.readLong(parcel, readInt);
                            break;
                        case 12:
                            field12 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 14:
                            field14 = SafeParcelReader.readLong(parcel, readInt);
                            break;
                        case 15:
                            field15 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 16:
                            field16 = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 18:
                            field18 = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 19:
                            field19 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 21: {
                            // Size 0 gives null; otherwise a stored int of 0 becomes false and any
                            // other value true, so the field has three states.
                            int size = SafeParcelReader.readSize(parcel, readInt);
                            if (size == 0) {
                                field21 = null;
                                break;
                            } else {
                                SafeParcelReader.checkSize(parcel, size, 4);
                                field21 = Boolean.valueOf(parcel.readInt() != 0);
                                break;
                            }
                        }
                        case 22:
                            field22 = SafeParcelReader.readLong(parcel, readInt);
                            break;
                        case 23: {
                            // Uses the same size-and-reposition steps as the byte array in code 9,
                            // with a size of 0 giving null rather than an empty list.
                            int size = SafeParcelReader.readSize(parcel, readInt);
                            int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                field23 = null;
                                break;
                            } else {
                                ArrayList<String> list = parcel.createStringArrayList();
                                parcel.setDataPosition(dataPosition + size);
                                field23 = list;
                                break;
                            }
                        }
                        case 24:
                            field24 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 25:
                            field25 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 26:
                            field26 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 27:
                            field27 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 28:
                            field28 = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 29:
                            field29 = SafeParcelReader.readLong(parcel, readInt);
                            break;
                        case 30:
                            field30 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 31:
                            field31 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 32:
                            field32 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 34:
                            field34 = SafeParcelReader.readLong(parcel, readInt);
                            break;
                        case 35:
                            field35 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 36:
                            field36 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 37:
                            field37 = SafeParcelReader.readLong(parcel, readInt);
                            break;
                        case 38:
                            field38 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ascending id order with the absent ids left out, so a new field
                // must be inserted at its id's position.
                return new ConfigRecord(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field14, field15, field16, field18, field19, field21, field22, field23, field24,
                        field25, field26, field27, field28, field29, field30, field31, field32, field34, field35, field36, field37, field38);
            }
            case 14: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Intent intent = null;
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        // IntentResult reads ids 1 and 2 as ints. The Intent at id 3 comes through
                        // Intent.CREATOR and stays null when absent.
                        firstInt = SafeParcelReader.readInt(parcel, readInt);
                    } else if (c == 2) {
                        field2 = SafeParcelReader.readInt(parcel, readInt);
                    } else if (c != 3) {
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        intent = SafeParcelReader.createParcelable(parcel, readInt, Intent.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new IntentResult(firstInt, field2, intent);
            }
            case 15: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // StringListResult is built with the string from id 2 before the list from id 1. A
                // list field of size 0 yields null, not an empty list.
                ArrayList<String> strings = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        int size = SafeParcelReader.readSize(parcel, readInt);
                        int dataPosition = parcel.dataPosition();
                        if (size == 0) {
                            strings = null;
                        } else {
                            ArrayList<String> list = parcel.createStringArrayList();
                            parcel.setDataPosition(dataPosition + size);
                            strings = list;
                        }
                    } else if (c != 2) {
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        text = SafeParcelReader.createString(parcel, readInt);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new StringListResult(text, strings);
            }
            case 16: {
                // AccountRequestHolder reads id 1 into firstInt and id 2 as a nested
                // AccountRequest, and both keep their initial 0 or null when absent.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        firstInt = SafeParcelReader.readInt(parcel, readInt);
                    } else if (c != 2) {
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        accountRequest = SafeParcelReader.createParcelable(parcel, readInt, AccountRequest.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new AccountRequestHolder(firstInt, accountRequest);
            }
            case 17: {
                // ConnectionResponse takes ids 1 to 3 in order. Its two nested objects, read
                // through their CREATORs, stay null when absent.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        firstInt = SafeParcelReader.readInt(parcel, readInt);
                    } else if (c == 2) {
                        connectionResult = SafeParcelReader.createParcelable(parcel, readInt, ConnectionResult.CREATOR);
                    } else if (c != 3) {
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        serviceRequest = SafeParcelReader.createParcelable(parcel, readInt, ServiceRequest.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ConnectionResponse(firstInt, connectionResult, serviceRequest);
            }
            // Any code outside 0 to 17, negative ones included, lands here and reads a
            // BundleHolder whose bundle sits at id 2.
            default: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 2) {
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, readInt);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new BundleHolder(bundle);
            }
        }
    }

    /**
     * Each case must return arrays of the type createFromParcel builds for the same code, so a new
     * code needs an entry in both switches. A negative i makes the array creation throw
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new SessionConfig[i];
            case 1:
                return new PolicyState[i];
            case 2:
                return new TokenInfo[i];
            case 3:
                return new RangeRecord[i];
            case 4:
                return new ConditionalRecord[i];
            case 5:
                return new BundleRecord[i];
            case 6:
                return new EventParams[i];
            case 7:
                return new EventRecord[i];
            case 8:
                return new TimedEntry[i];
            case 9:
                return new PayloadRecord[i];
            case 10:
                return new IntListRecord[i];
            case 11:
                return new PayloadRecordList[i];
            case 12:
                return new ValueRecord[i];
            case 13:
                return new ConfigRecord[i];
            case 14:
                return new IntentResult[i];
            case 15:
                return new StringListResult[i];
            case 16:
                return new AccountRequestHolder[i];
            case 17:
                return new ConnectionResponse[i];
            default:
                return new BundleHolder[i];
        }
    }
}
