/*
 * Parcelable record of an event name, its parameters, origin and timestamp, all final.
 * writeToParcel writes the fields as numbered entries inside one enclosing object, and CREATOR, a
 * ParcelCreator built with 3, is the parcel factory for this type. The copy constructor takes
 * name, params and origin from another event and replaces only the timestamp.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.holder.ResultKt;

import checks.Checks;

import parcelable.BaseParcelable;

public final class ConditionalEvent extends BaseParcelable {
    public static final Parcelable.Creator<ConditionalEvent> CREATOR = new ParcelCreator(3);
    public final String name;
    public final EventParameters params;
    public final String origin;
    public final long timestamp;

    public ConditionalEvent(String name, EventParameters params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override // java.lang.Object
    public final String toString() {
        String paramsText = String.valueOf(this.params);
        int length = paramsText.length();
        // The capacity is the params text length plus 21, which is the combined length of the
        // three fixed labels. Origin and name may grow the builder past this size.
        StringBuilder sb = new StringBuilder(length + 21);
        sb.append("origin=");
        sb.append(this.origin);
        sb.append(",name=");
        sb.append(this.name);
        sb.append(",params=");
        sb.append(paramsText);
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned here is passed to endObject once all four fields (ids 2 to 5) are
        // written.
        int header = ResultKt.beginObject(parcel, 20293);
        ResultKt.writeString(parcel, 2, this.name);
        ResultKt.writeParcelable(parcel, 3, this.params, flags);
        ResultKt.writeString(parcel, 4, this.origin);
        // The timestamp is written as a header for field 5 with size 8, followed by the raw 8-byte
        // long.
        ResultKt.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.timestamp);
        ResultKt.endObject(parcel, header);
    }

    public ConditionalEvent(ConditionalEvent conditionalEvent, long timestamp) {
        // Throws if the source is null. The params reference is shared with the source, not
        // copied.
        Checks.checkNotNull(conditionalEvent);
        this.name = conditionalEvent.name;
        this.params = conditionalEvent.params;
        this.origin = conditionalEvent.origin;
        this.timestamp = timestamp;
    }
}
