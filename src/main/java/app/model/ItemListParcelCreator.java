/*
 * Rebuilds an ItemListParcel from tagged fields. It loops while the Parcel's data position is
 * below the bound returned by SafeParcelReader.s, reads each field's int and dispatches on it. It
 * then passes that bound to SafeParcelReader.k before constructing the result.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ItemListParcelCreator implements Parcelable.Creator<ItemListParcel> {
    @Override
    public final ItemListParcel createFromParcel(Parcel parcel) {
        // Every local starts null, so an id absent from the Parcel yields a null field rather than
        // an empty string or an empty array.
        String name = null;
        String description = null;
        HeaderRecord header = null;
        ItemRecord[] items = null;
        EntryRecord[] entries = null;
        String[] tags = null;
        LinkRecord[] links = null;

        int size = SafeParcelReader.s(parcel);
        while (parcel.dataPosition() < size) {
            int field = parcel.readInt();
            // The char cast keeps the low 16 bits of the int. Id 1, which ItemListParcel never
            // writes, shares the default branch with unknown ids.
            switch ((char) field) {
                case 1:
                default:
                    SafeParcelReader.r(parcel, field);
                    break;
                case 2:
                    // Nested records are built through each record type's own CREATOR.
                    header = SafeParcelReader.e(parcel, field, HeaderRecord.CREATOR);
                    break;
                case 3:
                    name = SafeParcelReader.f(parcel, field);
                    break;
                case 4:
                    description = SafeParcelReader.f(parcel, field);
                    break;
                case 5:
                    items = SafeParcelReader.i(parcel, field, ItemRecord.CREATOR);
                    break;
                case 6:
                    entries = SafeParcelReader.i(parcel, field, EntryRecord.CREATOR);
                    break;
                case 7:
                    tags = SafeParcelReader.g(parcel, field);
                    break;
                case 8:
                    links = SafeParcelReader.i(parcel, field, LinkRecord.CREATOR);
                    break;
            }
        }
        SafeParcelReader.k(parcel, size);
        return new ItemListParcel(header, name, description, items, entries, tags, links);
    }

    @Override
    public final ItemListParcel[] newArray(int size) {
        return new ItemListParcel[size];
    }
}
