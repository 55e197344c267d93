/*
 * Holds a header record, two strings and four arrays (three of records and one of strings) and
 * writes them into a Parcel under ids 2 to 8. ItemListParcelCreator reads them back by the same
 * ids.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.SafeParcelableBase;
import writer.ParcelWriter;

public final class ItemListParcel extends SafeParcelableBase {

    public HeaderRecord header;

    public String name;

    public String description;

    public ItemRecord[] items;

    public EntryRecord[] entries;

    public String[] tags;

    public LinkRecord[] links;

    public static final Parcelable.Creator<ItemListParcel> CREATOR = new ItemListParcelCreator();

    /**
     * Leaves every field null; the public fields may then be filled in directly.
     */
    public ItemListParcel() {
    }

    /**
     * The arrays are stored by reference, not copied.
     */
    public ItemListParcel(
            HeaderRecord header,
            String name,
            String description,
            ItemRecord[] items,
            EntryRecord[] entries,
            String[] tags,
            LinkRecord[] links) {
        this.header = header;
        this.name = name;
        this.description = description;
        this.items = items;
        this.entries = entries;
        this.tags = tags;
        this.links = links;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeParcelable(dest, 2, this.header, flags);
        ParcelWriter.writeString(dest, 3, this.name);
        ParcelWriter.writeString(dest, 4, this.description);
        // Record arrays go through writeTypedArray with the caller's flags, while tags goes
        // through writeStringArray, which takes no flags.
        ParcelWriter.writeTypedArray(dest, 5, this.items, flags);
        ParcelWriter.writeTypedArray(dest, 6, this.entries, flags);
        ParcelWriter.writeStringArray(dest, 7, this.tags);
        ParcelWriter.writeTypedArray(dest, 8, this.links, flags);
        ParcelWriter.finishHeader(dest, start);
    }
}
