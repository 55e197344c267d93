/*
 * Rebuilds a MultiStringParcel by reading tagged fields until the Parcel's data position reaches
 * the bound returned by SafeParcelReader.s. It then passes that bound to SafeParcelReader.k and
 * builds the object from all seven values.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MultiStringParcelCreator implements Parcelable.Creator<MultiStringParcel> {
    @Override
    public final MultiStringParcel createFromParcel(Parcel parcel) {
        // Every local starts null, so an id missing from the Parcel leaves its field null.
        String firstValue = null;
        String secondValue = null;
        String thirdValue = null;
        String fourthValue = null;
        String fifthValue = null;
        TaggedItem firstItem = null;
        TaggedItem secondItem = null;

        int size = SafeParcelReader.s(parcel);
        while (parcel.dataPosition() < size) {
            int field = parcel.readInt();
            // Dispatch uses only the low 16 bits of the field int, through the char cast; id 1 and
            // unknown ids share the default branch.
            switch ((char) field) {
                case 1:
                default:
                    SafeParcelReader.r(parcel, field);
                    break;
                case 2:
                    firstValue = SafeParcelReader.f(parcel, field);
                    break;
                case 3:
                    secondValue = SafeParcelReader.f(parcel, field);
                    break;
                case 4:
                    thirdValue = SafeParcelReader.f(parcel, field);
                    break;
                case 5:
                    fourthValue = SafeParcelReader.f(parcel, field);
                    break;
                case 6:
                    fifthValue = SafeParcelReader.f(parcel, field);
                    break;
                case 7:
                    // Ids 7 and 8 both build a TaggedItem through its CREATOR. If an id appears
                    // twice, the later read replaces the earlier one.
                    firstItem = SafeParcelReader.e(parcel, field, TaggedItem.CREATOR);
                    break;
                case 8:
                    secondItem = SafeParcelReader.e(parcel, field, TaggedItem.CREATOR);
                    break;
            }
        }
        SafeParcelReader.k(parcel, size);
        return new MultiStringParcel(firstValue, secondValue, thirdValue, fourthValue, fifthValue, firstItem, secondItem);
    }

    @Override
    public final MultiStringParcel[] newArray(int size) {
        return new MultiStringParcel[size];
    }
}
