/*
 * Rebuilds an IntLongParcel by walking the tagged fields in a Parcel. Every value starts at zero,
 * so an id that never appears leaves its field at 0.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntLongParcelCreator implements Parcelable.Creator<IntLongParcel> {
    @Override
    public final IntLongParcel createFromParcel(Parcel parcel) {
        int firstCount = 0;
        int secondCount = 0;
        int thirdCount = 0;
        int fourthCount = 0;
        long longValue = 0;

        int size = SafeParcelReader.s(parcel);
        while (parcel.dataPosition() < size) {
            int field = parcel.readInt();
            // The char cast keeps only the low 16 bits of the int that was read. Id 1 and any
            // unlisted id go to SafeParcelReader.r together with the full int.
            switch ((char) field) {
                case 1:
                default:
                    SafeParcelReader.r(parcel, field);
                    break;
                case 2:
                    firstCount = SafeParcelReader.o(parcel, field);
                    break;
                case 3:
                    secondCount = SafeParcelReader.o(parcel, field);
                    break;
                case 4:
                    thirdCount = SafeParcelReader.o(parcel, field);
                    break;
                case 5:
                    // Id 5 is the only field read with p, and it fills the long.
                    longValue = SafeParcelReader.p(parcel, field);
                    break;
                case 6:
                    fourthCount = SafeParcelReader.o(parcel, field);
                    break;
            }
        }
        SafeParcelReader.k(parcel, size);
        // The argument order matches the constructor, with longValue last even though it was read
        // under id 5.
        return new IntLongParcel(firstCount, secondCount, thirdCount, fourthCount, longValue);
    }

    @Override
    public final IntLongParcel[] newArray(int size) {
        return new IntLongParcel[size];
    }
}
