// Library-only roles of app.parcel.ParcelCreator (kinds 0-10: Play services measurement parcels, versionedparcelable
// ParcelImpl, sign-in parcels), moved here unchanged (README, "Out of the build"). Nothing in the app builds them.
package app.parcel;

import android.content.Intent;
import android.os.Bundle;
import androidx.versionedparcelable.ParcelImpl;
import app.action.ActionInfo;
import app.parcelutil.PreferenceHelper;
import app.records.ActionRecord;
import app.records.IntentRecord;
import app.records.ListRecord;
import app.target.ActionTarget;

/**
 * Rebuilds one of eleven record types from a parcel, chosen by the value of kind, and sizes typed
 * arrays for the same kinds in newArray. Every kind except 7 follows one pattern: take the
 * object's end from validateObjectHeader, read a header per field, dispatch on its low 16 bits,
 * skip ids it does not handle, call ensureAtEnd, then pass the collected values to a constructor.
 */
public final class ParcelCreatorLibraryRoles {
    /**
     * Reads from the parcel's current position onward, so the position must sit at the start of
     * this object when the call is made; kind 7 hands that position straight to ParcelImpl, while
     * all other kinds begin with validateObjectHeader.
     */
    public final Object createFromParcel(Parcel parcel) {
        // Case numbers here match those in newArray, so kind 4, for example, yields a TimedValue
        // here and a TimedValue[] there.
        switch (kind) {
            case 0: {

                // Returns the position where this object's fields end. The loop reads field
                // headers until the parcel reaches it.
                int end = PreferenceHelper.validateObjectHeader(parcel);
                // A field absent from the parcel keeps its default here: zero, false or null.
                long l4 = 0L;
                boolean flag = false;
                String str4 = null;
                ConditionalEvent cond = null;
                long l5 = 0L;
                ConditionalEvent cond2 = null;
                long l6 = 0L;
                ConditionalEvent cond3 = null;
                String str = null;
                String str2 = null;
                StreamInfo streamInfo = null;

                // Each pass starts with readInt, which moves the position 4 bytes, and the loop
                // stops once the position is no longer below end.
                while (parcel.dataPosition() < end) {
                    // The cast to char keeps the low 16 bits of the header as the field id. The
                    // whole header is still passed to each reader.
                    int header = parcel.readInt();
                    char fieldId = (char) header;

                    // Fields may come in any order, and a repeated id overwrites the earlier value
                    // because each case assigns unconditionally. Example: a parcel holding only id
                    // 5 = 42 and id 6 = true yields PlayerState(null, null, null, 42, true, null,
                    // null, 0, null, 0, null).
                    switch (fieldId) {
                        case 2: {
                            // Ids 2 and 3 become the first two constructor arguments, in that
                            // order.
                            str = PreferenceHelper.createString(parcel, header);
                            break;
                        }
                        case 3: {
                            str2 = PreferenceHelper.createString(parcel, header);
                            break;
                        }
                        case 4: {
                            // Whatever StreamInfo.CREATOR returns is cast to StreamInfo; an object
                            // of another type would throw ClassCastException at this line.
                            streamInfo = (StreamInfo) PreferenceHelper.createParcelable(parcel, header, StreamInfo.CREATOR);
                            break;
                        }
                        case 5: {
                            l4 = PreferenceHelper.readLong(parcel, header);
                            break;
                        }
                        case 6: {
                            flag = PreferenceHelper.readBoolean(parcel, header);
                            break;
                        }
                        case 7: {
                            str4 = PreferenceHelper.createString(parcel, header);
                            break;
                        }
                        // Ids 8 to 12 alternate event, long, event, long, event, and the
                        // constructor receives cond, l5, cond2, l6, cond3 in that same order.
                        case 8: {
                            cond = (ConditionalEvent) PreferenceHelper.createParcelable(parcel, header, ConditionalEvent.CREATOR);
                            break;
                        }
                        case 9: {
                            l5 = PreferenceHelper.readLong(parcel, header);
                            break;
                        }
                        case 10: {
                            cond2 = (ConditionalEvent) PreferenceHelper.createParcelable(parcel, header, ConditionalEvent.CREATOR);
                            break;
                        }
                        case 11: {
                            l6 = PreferenceHelper.readLong(parcel, header);
                            break;
                        }
                        case 12: {
                            cond3 = (ConditionalEvent) PreferenceHelper.createParcelable(parcel, header, ConditionalEvent.CREATOR);
                            break;
                        }
                        // Unknown ids are stepped over rather than rejected, so a parcel carrying
                        // extra fields can still be read.
                        default:
                            PreferenceHelper.skipUnknownField(parcel, header);
                            break;
                    }
                }

                // Compares the final position with end, so a reader that consumed too much or too
                // little is caught here.
                PreferenceHelper.ensureAtEnd(parcel, end);
                // Arguments follow the constructor, not field-id order. The id 5 long is fourth,
                // after the id 4 stream info.
                return new PlayerState(str, str2, streamInfo, l4, flag, str4, cond, l5, cond2, l6, cond3);
            }
            // Kind 1 holds one bundle at id 1; a parcel without that field still reaches the
            // constructor, with bundle left null.
            case 1: {

                Bundle bundle = null;

                int length = PreferenceHelper.validateObjectHeader(parcel);
                while (parcel.dataPosition() < length) {
                    // Kind 1 uses an if rather than a switch, but the dispatch is the same: the
                    // low 16 bits of the header pick the field.
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Only field id 1 is read for this type; every other id is skipped.
                    if(fieldId != 1)
                        PreferenceHelper.skipUnknownField(parcel, header);
                    else
                        bundle = PreferenceHelper.createBundle(parcel, header);

                }
                PreferenceHelper.ensureAtEnd(parcel, length);
                return new ExtraBundle(bundle);
            }
            case 2: {

                Bundle bundle = null;

                int length = PreferenceHelper.validateObjectHeader(parcel);
                while (parcel.dataPosition() < length) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Same layout as kind 1, except that the bundle is stored under field id 2.
                    if(fieldId != 2)
                        PreferenceHelper.skipUnknownField(parcel, header);
                    else
                        bundle = PreferenceHelper.createBundle(parcel, header);

                }
                PreferenceHelper.ensureAtEnd(parcel, length);
                // As in kind 1, a missing field leaves the bundle null; an id 1 field here is
                // skipped, whereas kind 1 would read it.
                return new SessionBundle(bundle);
            }
            // Builds a ConditionalEvent, the type kind 0 reads at ids 8, 10 and 12; absent fields
            // leave the two strings and the bundle null and the long 0.
            case 3:{
                String str = null;
                SessionBundle sessionBundle = null;
                long l = 0L;
                String str2 = null;

                int length = PreferenceHelper.validateObjectHeader(parcel);
                while (parcel.dataPosition() < length) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        // Field ids start at 2 here. An id 1 field, if present, goes to the skip
                        // branch.
                        case 2: {
                            str = PreferenceHelper.createString(parcel, header);
                            break;
                        }
                        case 3: {
                            // Field 3 nests a SessionBundle, the type kind 2 builds, read through
                            // SessionBundle.CREATOR and cast to that type.
                            sessionBundle = (SessionBundle) PreferenceHelper.createParcelable(parcel,header,SessionBundle.CREATOR);
                            break;
                        }
                        case 4: {
                            str2 = PreferenceHelper.createString(parcel, header);
                            break;
                        }
                        case 5: {
                            l = PreferenceHelper.readLong(parcel, header);
                            break;
                        }
                        default:
                            PreferenceHelper.skipUnknownField(parcel, header);
                }

                }
                PreferenceHelper.ensureAtEnd(parcel, length);
                // The id 5 long is passed last, after the id 4 string.
                return new ConditionalEvent(str, sessionBundle, str2, l);
            }
            // Kind 4 reads a string at id 1, a long at id 2 and an int at id 3; absent ones stay
            // null, 0 and 0.
            case 4: {
                String string = null;
                long j = 0L;
                int i = 0;
                int length = PreferenceHelper.validateObjectHeader(parcel);
                while (parcel.dataPosition() < length) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 1: {
                            string = PreferenceHelper.createString(parcel, header);
                            break;
                        }
                        case 2: {
                            j = PreferenceHelper.readLong(parcel, header);
                            break;
                        }
                        case 3: {
                            i = PreferenceHelper.readInt(parcel, header);
                            break;
                        }
                        default:
                            PreferenceHelper.skipUnknownField(parcel, header);
                    }
                }
                // Example: a parcel holding only id 2 = 7 and id 3 = 1 ends with TimedValue(1,
                // null, 7).
                PreferenceHelper.ensureAtEnd(parcel, length);
                // The id 3 int is the constructor's first argument.
                return new TimedValue(i, string, j);
            }
            // Kind 5 mixes primitive fields, which fall back to 0 or null when absent, with a
            // boxed Long, Float and Double at ids 4, 5 and 8 that stay null both when absent and
            // when present with size 0.
            case 5:{
                String str = null;
                long j = 0L;
                String str2 = null;
                String str3 = null;
                int i = 0;
                Long l = null;
                Float f = null;
                Double d = null;
                int length = PreferenceHelper.validateObjectHeader(parcel);
                while (parcel.dataPosition() < length) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 1: {
                            i = PreferenceHelper.readInt(parcel, header);
                            break;
                        }
                        case 2: {
                            str = PreferenceHelper.createString(parcel, header);
                            break;
                        }
                        case 3: {
                            j = PreferenceHelper.readLong(parcel, header);
                            break;
                        }
                        case 4:{
                            // Nullable long: a zero-size field means null. Otherwise the size is
                            // checked against 8 bytes before reading.
                            int size = PreferenceHelper.readSize(parcel, header);
                            // Example: id 4 with size 0 leaves l null; with size 8 the next 8
                            // bytes become the long, so an encoded 3 gives l = 3.
                            if (size != 0) {
                                PreferenceHelper.ensureSize(parcel, size, 8);
                                l = parcel.readLong();
                            } else {
                                l = null;
                            }
                            break;
                        }
                        case 5:{
                            int size = PreferenceHelper.readSize(parcel, header);
                            if (size != 0) {
                                // A float takes 4 bytes.
                                PreferenceHelper.ensureSize(parcel, size, 4);
                                // readFloat consumes the 4 bytes that the size check above
                                // expects.
                                f = parcel.readFloat();
                            } else {
                                f = null;
                            }
                            break;

                    }
                        case 6: {
                            str2 = PreferenceHelper.createString(parcel, header);
                            break;
                        }
                        case 7: {
                            str3 = PreferenceHelper.createString(parcel, header);
                            break;
                        }
                        case 8:{
                            int size = PreferenceHelper.readSize(parcel, header);
                            if (size != 0) {
                                // A double takes 8 bytes, like the long at id 4.
                                PreferenceHelper.ensureSize(parcel, size, 8);
                                d = parcel.readDouble();
                            } else {
                                d = null;
                            }
                            break;
                        }
                    default:
                        PreferenceHelper.skipUnknownField(parcel, header);
                    }
                }
                PreferenceHelper.ensureAtEnd(parcel, length);
                // Unlike kinds 0 and 4, the arguments here run in id order: int 1, string 2, long
                // 3, Long 4, Float 5, strings 6 and 7, Double 8.
                return new StreamInfo(i, str, j, l, f, str2, str3, d);
            }
            // Kind 6 handles 32 field ids between 2 and 36, and the TrackInfo constructor takes
            // one argument per handled id, in ascending id order from id 2 first to id 36 last.
            case 6:{
                String str = null;
                String str2 = null;
                String str3 = null;
                String str4 = null;
                String str5 = null;
                String str6 = null;
                String str7 = null;
                // Raw ArrayList; only id 23 fills it, with strings from createStringArrayList.
                ArrayList arrayList = null;
                String str8 = null;
                String str9 = null;
                String str10 = null;
                Boolean bool = null;
                // Longs for ids 6, 7, 13, 14, 22, 29 and 34 all default to 0 when absent.
                long j = 0L;
                long j2 = 0L;
                long j3 = 0L;
                long j4 = 0L;
                long j5 = 0L;
                long j6 = 0L;
                long j7 = 0L;
                int i = 0;
                // Defaults differ by field. z and z3 start true and i3 starts at 100, so a parcel
                // that omits ids 9, 16 or 30 yields those values, not false or zero.
                boolean z = true;
                boolean z2 = false;
                int i2 = 0;
                boolean z3 = true;
                boolean z4 = false;
                boolean z5 = false;
                int i3 = 100;
                // Ids 25, 26, 31 and, through str15, id 36 default to an empty string, while the
                // other string fields of this kind default to null.
                String str12 = "";
                String str13 = "";
                String str14 = "";
                // str15 takes str14's initial value. A later read of id 31 into str14 does not
                // change str15.
                String str15 = str14;
                // Default for id 11 when absent: -2147483648, the smallest int widened to long.
                long id = -2147483648L;

                int length = PreferenceHelper.validateObjectHeader(parcel);
                while (parcel.dataPosition() < length) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Ids 1, 17, 20 and 33 have no case and go to the skip branch, as do ids above
                    // 36.
                    switch (fieldId) {
                        case 2: {
                            str = PreferenceHelper.createString(parcel, header);
                            break;
                        }
                        case 3: {
                            str2 = PreferenceHelper.createString(parcel, header);
                            break;
                        }
                        case 4: {
                            str3 = PreferenceHelper.createString(parcel, header);
                            break;
                        }
                        case 5: {
                            str4 = PreferenceHelper.createString(parcel, header);
                            break;
                        }
                        case 6: {
                            j = PreferenceHelper.readLong(parcel, header);
                            break;
                        }
                        case 7: {
                            j2 = PreferenceHelper.readLong(parcel, header);
                            break;
                        }
                        case 8: {
                            str5 = PreferenceHelper.createString(parcel, header);
                            break;
                        }
                        case 9: {
                            z = PreferenceHelper.readBoolean(parcel, header);
                            break;
                        }
                        case 10: {
                            z2 = PreferenceHelper.readBoolean(parcel, header);
                            break;
                        }
                        case 11: {
                            id = PreferenceHelper.readLong(parcel, header);
                            break;
                        }
                        case 12: {
                            str6 = PreferenceHelper.createString(parcel, header);
                            break;
                        }
                        case 13: {
                            j3 = PreferenceHelper.readLong(parcel, header);
                            break;
                        }
                        case 14: {
                            j4 = PreferenceHelper.readLong(parcel, header);
                            break;
                        }
                        case 15: {
                            i = PreferenceHelper.readInt(parcel, header);
                            break;
                        }
                        case 16: {
                            z3 = PreferenceHelper.readBoolean(parcel, header);
                            break;
                        }
                        case 18: {
                            z4 = PreferenceHelper.readBoolean(parcel, header);
                            break;
                        }
                        case 19: {
                            str7 = PreferenceHelper.createString(parcel, header);
                            break;
                        }
                        case 21: {
                            // Id 21 follows the same zero-size-means-null rule as the boxed fields
                            // of kind 5.
                            int size = PreferenceHelper.readSize(parcel, header);
                            if (size != 0) {
                                PreferenceHelper.ensureSize(parcel, size, 4);
                                // Nullable Boolean stored as a 4-byte int. A zero-size field gives
                                // null, and any nonzero int reads as true.
                                bool = parcel.readInt() != 0;
                            } else {
                                bool = null;
                            }
                            break;

                        }
                        case 22: {
                            j5 = PreferenceHelper.readLong(parcel, header);
                            break;
                        }
                        case 23: {
                            int size = PreferenceHelper.readSize(parcel, header);
                            // The start position is kept so the position can be set to start plus
                            // size afterwards. This keeps the loop on the declared field boundary
                            // whatever the list decoding consumed.
                            int dataPosition = parcel.dataPosition();
                            if (size != 0) {
                                // Even with a nonzero size the list can be null:
                                // createStringArrayList returns null when the encoded count is
                                // negative.
                                arrayList = parcel.createStringArrayList();
                                parcel.setDataPosition(dataPosition + size);
                            } else {

                                // A zero-size field yields null, not an empty list.
                                arrayList = null;
                            }
                            break;

                    }
                        case 24: {
                            str8 = PreferenceHelper.createString(parcel, header);
                            break;
                        }
                        case 25: {
                            str12 = PreferenceHelper.createString(parcel, header);
                            break;
                        }
                        case 26: {
                            str13 = PreferenceHelper.createString(parcel, header);
                            break;
                        }
                        case 27: {
                            str9 = PreferenceHelper.createString(parcel, header);
                            break;
                        }
                        case 28: {
                            z5 = PreferenceHelper.readBoolean(parcel, header);
                            break;
                        }
                        case 29: {
                            j6 = PreferenceHelper.readLong(parcel, header);
                            break;
                        }
                        case 30: {
                            i3 = PreferenceHelper.readInt(parcel, header);
                            break;
                        }
                        case 31: {
                            str14 = PreferenceHelper.createString(parcel, header);
                            break;
                        }
                        case 32: {
                            i2 = PreferenceHelper.readInt(parcel, header);
                            break;
                        }
                        case 34: {
                            j7 = PreferenceHelper.readLong(parcel, header);
                            break;
                        }
                        case 35: {
                            str10 = PreferenceHelper.createString(parcel, header);
                            break;
                        }
                        case 36: {
                            str15 = PreferenceHelper.createString(parcel, header);
                            break;
                        }
                        default:
                            PreferenceHelper.skipUnknownField(parcel, header);
                    }
                }
                // ensureAtEnd runs after the loop, so a list read at id 23 that consumed more or
                // less than its size has already been realigned by setDataPosition before this
                // check.
                PreferenceHelper.ensureAtEnd(parcel, length);
                // Arguments follow TrackInfo's constructor order, not field-id order. When a field
                // is added, both the case and this call must change.
                return new TrackInfo(str, str2, str3, str4, j, j2, str5, z, z2, id, str6, j3, j4, i, z3, z4, str7, bool, j5, arrayList, str8, str12, str13, str9, z5, j6, i3, str14, i2, j7, str10, str15);
            }
            // Kind 7 is the only one without the end check, so bytes that ParcelImpl leaves unread
            // are not caught in this method.
            case 7: {
                // The whole parcel is handed to ParcelImpl, which does its own reading. No object
                // header is validated here.
                return new ParcelImpl(parcel);
            }
            // Kind 8 reads two ints at ids 1 and 2 and an Intent at id 3; the IntentRecord
            // arguments follow that id order, with a missing Intent passed as null.
            case 8: {
                Intent intent = null;
                int i = 0;
                int i2 = 0;

                int length = PreferenceHelper.validateObjectHeader(parcel);
                while (parcel.dataPosition() < length) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 1: {
                            i = PreferenceHelper.readInt(parcel, header);
                            break;
                        }
                        case 2: {
                            i2 = PreferenceHelper.readInt(parcel, header);
                            break;
                        }
                        case 3: {
                            // The Intent is decoded by its own creator inside the bounds of field
                            // 3.
                            intent = (Intent) PreferenceHelper.createParcelable(parcel, header, Intent.CREATOR);
                            break;
                        }
                        default:
                            PreferenceHelper.skipUnknownField(parcel, header);
                    }
                }
                PreferenceHelper.ensureAtEnd(parcel, length);
                return new IntentRecord(i, i2, intent);
            }
            // Kind 9 pairs a string list at id 1 with a string at id 2; a zero-size id 1 field and
            // an absent one both leave the list null.
            case 9: {
                ArrayList arrayList = null;
                String str = null;

                int length = PreferenceHelper.validateObjectHeader(parcel);
                while (parcel.dataPosition() < length) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 1: {
                            int size = PreferenceHelper.readSize(parcel, header);
                            int dataPosition = parcel.dataPosition();
                            if (size != 0) {
                                // Same handling as id 23 of kind 6: read the list, then jump to
                                // the field's declared end.
                                arrayList = parcel.createStringArrayList();
                                parcel.setDataPosition(dataPosition + size);
                            } else {

                                arrayList = null;
                            }
                            break;

                    }
                        case 2: {
                            str = PreferenceHelper.createString(parcel, header);
                            break;
                        }
                        default:
                            PreferenceHelper.skipUnknownField(parcel, header);
                    }
                }
                PreferenceHelper.ensureAtEnd(parcel, length);
                // The id 2 string is the first argument; the id 1 list comes second.
                return new ListRecord(str, arrayList);
            }
            // Kind 10 reads an int at id 1 and two nested parcelables, ActionInfo at id 2 and
            // ActionTarget at id 3, each decoded by the creator passed with it.
            case 10: {
                ActionInfo actionInfo = null;
                ActionTarget actionTarget = null;
                int i = 0;
                int length = PreferenceHelper.validateObjectHeader(parcel);
                while (parcel.dataPosition() < length) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case 1: {
                            i = PreferenceHelper.readInt(parcel, header);
                            break;
                        }
                        case 2: {
                            actionInfo = (ActionInfo) PreferenceHelper.createParcelable(parcel, header, ActionInfo.CREATOR);
                            break;
                        }
                        case 3: {
                            actionTarget = (ActionTarget) PreferenceHelper.createParcelable(parcel, header, ActionTarget.CREATOR);
                            break;
                        }
                        default:
                            PreferenceHelper.skipUnknownField(parcel, header);
                    }
                }
                PreferenceHelper.ensureAtEnd(parcel, length);
                // Arguments follow id order 1, 2, 3; absent nested fields reach ActionRecord as
                // null and an absent int as 0.
                return new ActionRecord(i, actionInfo, actionTarget);
            }
        }
    }

    /**
     * Returns an array of length i of the type that kind selects, with every slot null as Java
     * sets for new object arrays; a negative i throws NegativeArraySizeException.
     */
    public final Object[] newArray(int i) {
        // Case numbers match createFromParcel, so for every kind the array type agrees with the
        // object that kind builds.
        switch (kind){
            case 0: {
                return new PlayerState[i];
            }
            case 1:{
                return new ExtraBundle[i];
            }
            case 2: {
                return new SessionBundle[i];
            }
            case 3: {
                return new ConditionalEvent[i];
            }
            case 4: {
                return new TimedValue[i];
            }
            case 5:{
                return new StreamInfo[i];
            }
            case 6:{
                return new TrackInfo[i];
            }
            case 7: {
                return new ParcelImpl[i];
            }
            case 8: {
                return new IntentRecord[i];
            }
            case 9:{
                return new ListRecord[i];
            }
            case 10: {
                // ActionRecord[] matches the record createFromParcel returns for kind 10, the last
                // kind in both switches.
                return new ActionRecord[i];
            }
        }
    }
}
