/*
 * Carries four ints and a long and writes them into a Parcel under ids 2 to 6, which
 * IntLongParcelCreator reads back under the same ids.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.SafeParcelableBase;
import writer.ParcelWriter;

public final class IntLongParcel extends SafeParcelableBase {

    public int firstCount;

    public int secondCount;

    public int thirdCount;

    public long longValue;

    public int fourthCount;

    public static final Parcelable.Creator<IntLongParcel> CREATOR = new IntLongParcelCreator();

    /**
     * The constructor takes longValue last, while on the wire it sits at id 5, before fourthCount
     * at id 6. Callers must follow the parameter order, not the id order.
     */
    public IntLongParcel(
            int firstCount,
            int secondCount,
            int thirdCount,
            int fourthCount,
            long longValue) {
        this.firstCount = firstCount;
        this.secondCount = secondCount;
        this.thirdCount = thirdCount;
        this.longValue = longValue;
        this.fourthCount = fourthCount;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeInt(dest, 2, this.firstCount);
        ParcelWriter.writeInt(dest, 3, this.secondCount);
        ParcelWriter.writeInt(dest, 4, this.thirdCount);
        ParcelWriter.writeLong(dest, 5, this.longValue);
        ParcelWriter.writeInt(dest, 6, this.fourthCount);
        ParcelWriter.finishHeader(dest, start);
    }
}
