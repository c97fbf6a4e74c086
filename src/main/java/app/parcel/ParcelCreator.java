/*
 * Rebuilds video-list and live-broadcast model objects from an Android Parcel and allocates arrays
 * of them, with the kind number chosen at construction selecting the type. createFromParcel reads
 * each type's fields in a fixed order and hands nested objects to their own CREATORs, so a list
 * response reads its items through Item.CREATOR and each Item reads its ContentDetails and Snippet
 * the same way. newArray repeats the same switch so the array element type matches what
 * createFromParcel returns for that kind.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import org.caltaria.amma.videos.model.ChannelSectionListResponse;
import org.caltaria.amma.videos.model.ContentDetails;
import org.caltaria.amma.videos.model.Item;
import org.caltaria.amma.videos.model.Localized;
import org.caltaria.amma.videos.model.Snippet;
import org.caltaria.amma.videos.model.live.Default;
import org.caltaria.amma.videos.model.live.High;
import org.caltaria.amma.videos.model.live.LiveBroadcastListResponse;
import org.caltaria.amma.videos.model.live.Maxres;
import org.caltaria.amma.videos.model.live.Medium;
import org.caltaria.amma.videos.model.live.PageInfo;
import org.caltaria.amma.videos.model.live.Standard;
import org.caltaria.amma.videos.model.live.Status;
import org.caltaria.amma.videos.model.live.Thumbnails;

// One creator shared by many parcelable types; kind selects which type is read or allocated.
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Fixed at construction. Both createFromParcel and newArray switch on it, so each kind number
     * must map to the same type in both. Any value outside 11 to 27, negatives included, falls to
     * the playlist-item Default type.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 11 and up read bare values with no headers, so their read order must match the
     * writer's order exactly.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {

        // The parcel is a flat stream with one read cursor, so every case consumes fields strictly
        // in sequence, and nested CREATOR calls advance that same cursor.
        switch (kind) {
            case 11:{
                // Each case checks the parcel first, so a null parcel throws from
                // Intrinsics.checkNotNullParameter before any read.
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String etag = parcel.readString();
                // The item count comes from the parcel and is used as the list capacity. A
                // negative value makes the ArrayList constructor throw IllegalArgumentException,
                // and 0 skips straight to the trailing string.
                int count = parcel.readInt();
                ArrayList items = new ArrayList(count);
                int i = 0;
                // Reads exactly count items. The loop exits only when i equals the count, and
                // the trailing string is read after the items.
                while (true) {
                    int next = i + 1;
                    // With count 2, i runs through 0 and 1 in the add branch, then i equals 2 and
                    // the method returns.
                    if (i != count) {
                        items.add(Item.CREATOR.createFromParcel(parcel));
                        i = next;
                    } else {
                        return new ChannelSectionListResponse(etag, items, parcel.readString());
                    }
                }
            }
            case 12:{
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The first string list read becomes the first constructor argument.
                return new ContentDetails(parcel.createStringArrayList(), parcel.createStringArrayList());
            }
            case 13:{
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The child ContentDetails sits inline ahead of etag, so its creator must consume
                // exactly its own fields for the following readString to land on etag.
                ContentDetails contentDetails = ContentDetails.CREATOR.createFromParcel(parcel);
                String etag = parcel.readString();
                String id = parcel.readString();
                // This local kind is a parcel string and shadows the creator's kind field for the
                // rest of the case.
                String kind = parcel.readString();
                Snippet snippet = Snippet.CREATOR.createFromParcel(parcel);
                return new Item(contentDetails, etag, id, kind, snippet);
            }
            case 14:{
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new Localized(parcel.readString());
            }
            case 15:{
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String channelId = parcel.readString();
                Localized localized = Localized.CREATOR.createFromParcel(parcel);
                // Position is an int read between strings, so the writer must put it in this exact
                // slot.
                int position = parcel.readInt();
                String style = parcel.readString();
                String title = parcel.readString();
                String type = parcel.readString();
                return new Snippet(channelId, localized, position, style, title, type);
            }
            case 16: {

                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Height, url, width is the read order shared by kinds 16, 17, 20, 21, 24 and the
                // default case.
                int height = parcel.readInt();
                String url = parcel.readString();
                int width = parcel.readInt();
                return new Default(height, url, width);
            }
            case 17: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                int height = parcel.readInt();
                String url = parcel.readString();
                int width = parcel.readInt();
                return new High(height, url, width);
            }
            case 18: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String etag = parcel.readString();
                String id = parcel.readString();
                String kind = parcel.readString();
                // These names are fully qualified because the live Snippet and Item differ from
                // the imported Snippet and Item of the same simple names; kind again shadows the
                // field.
                org.caltaria.amma.videos.model.live.Snippet snippet = org.caltaria.amma.videos.model.live.Snippet.CREATOR.createFromParcel(parcel);
                Status status = Status.CREATOR.createFromParcel(parcel);
                return new org.caltaria.amma.videos.model.live.Item(etag, id, kind, snippet, status);
            }
            case 19:{
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String etag = parcel.readString();
                int count = parcel.readInt();
                ArrayList items = new ArrayList(count);
                int i = 0;
                while (true) {
                    int next = i + 1;
                    // This is the same exact-count loop as kind 11, run over live items.
                    if (i != count) {
                        items.add(org.caltaria.amma.videos.model.live.Item.CREATOR.createFromParcel(parcel));
                        i = next;
                    } else {
                        // Java evaluates arguments left to right, so the trailing string is read
                        // before the PageInfo that follows it in the parcel.
                        return new LiveBroadcastListResponse(etag, items, parcel.readString(), PageInfo.CREATOR.createFromParcel(parcel));
                    }
                }
            }
            case 20: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                int height = parcel.readInt();
                String url = parcel.readString();
                int width = parcel.readInt();
                return new Maxres(height, url, width);
            }
            case 21:{
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                int height = parcel.readInt();
                String url = parcel.readString();
                int width = parcel.readInt();
                return new Medium(height, url, width);
            }
            case 22: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Left-to-right argument evaluation makes the first int read become the first
                // PageInfo argument.
                return new PageInfo(parcel.readInt(), parcel.readInt());
            }
            case 23: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String actualStartTime = parcel.readString();
                String channelId = parcel.readString();
                String description = parcel.readString();
                // Booleans travel as ints: 0 reads as false, and any other value, such as 1, reads
                // as true.
                boolean isDefaultBroadcast = parcel.readInt() != 0;
                String liveChatId = parcel.readString();
                String publishedAt = parcel.readString();
                String scheduledStartTime = parcel.readString();
                Thumbnails thumbnails = Thumbnails.CREATOR.createFromParcel(parcel);
                // The final string comes after the whole Thumbnails block, so it is read last as
                // the ninth argument.
                return new org.caltaria.amma.videos.model.live.Snippet(actualStartTime, channelId, description, isDefaultBroadcast, liveChatId, publishedAt, scheduledStartTime, thumbnails, parcel.readString());
            }
            case 24: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                int height = parcel.readInt();
                String url = parcel.readString();
                int width = parcel.readInt();
                return new Standard(height, url, width);
            }
            case 25: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String lifeCycleStatus = parcel.readString();
                boolean madeForKids = parcel.readInt() != 0;
                String privacyStatus = parcel.readString();
                String recordingStatus = parcel.readString();
                // Two flags are read: madeForKids from the int after lifeCycleStatus, and the last
                // argument from the int after recordingStatus.
                return new Status(lifeCycleStatus, madeForKids, privacyStatus, recordingStatus, parcel.readInt() != 0);
            }
            case 26: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The five nested objects are read left to right as Default, High, Maxres, Medium,
                // Standard, which must be the order they were written.
                return new Thumbnails(Default.CREATOR.createFromParcel(parcel), High.CREATOR.createFromParcel(parcel), Maxres.CREATOR.createFromParcel(parcel), Medium.CREATOR.createFromParcel(parcel), Standard.CREATOR.createFromParcel(parcel));
            }
            case 27: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // This is the playlist-item ContentDetails, a different type from the kind 12
                // ContentDetails, and it is built from two strings.
                return new org.caltaria.amma.videos.model.playlistitems.ContentDetails(parcel.readString(), parcel.readString());
            }
            default: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads int, string, int, the same layout as the live size types.
                return new org.caltaria.amma.videos.model.playlistitems.Default(parcel.readInt(), parcel.readString(), parcel.readInt());
            }
        }

    }

    /**
     * The switch must stay in step with createFromParcel so that each kind's array holds the type
     * that kind reads; a negative size throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {

        switch (kind){
            case 11:{
                return new ChannelSectionListResponse[size];
            }
            case 12: {
                return new ContentDetails[size];
            }
            case 13: {
                return new Item[size];
            }
            case 14:{
                return new Localized[size];
            }
            case 15: {

                return new Snippet[size];
            }
            case 16: {
                return new Default[size];
            }
            case 17:{
                return new High[size];
            }

            case 18: {
                return new org.caltaria.amma.videos.model.live.Item[size];
            }
            case 19:{
                return new LiveBroadcastListResponse[size];
            }
            case 20: {
                return new Maxres[size];
            }
            case 21:{
                return new Medium[size];
            }
            case 22:{
                return new PageInfo[size];
            }
            case 23:{
                return new org.caltaria.amma.videos.model.live.Snippet[size];
            }

            case 24:{
                return new Standard[size];
            }
            case 25:{
                return new Status[size];
            }
            case 26:{
                return new Thumbnails[size];
            }
            case 27:{
                return new org.caltaria.amma.videos.model.playlistitems.ContentDetails[size];
            }
            default: {
                // Unmatched kinds get playlist-item Default arrays, matching the default branch of
                // createFromParcel.
                return new org.caltaria.amma.videos.model.playlistitems.Default[size];
            }
        }

    }
    }
