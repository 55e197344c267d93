/*
 * Carries five strings and two TaggedItem objects and writes them into a Parcel under ids 2 to 8.
 * MultiStringParcelCreator reads them back by the same ids into the matching constructor slots.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.SafeParcelableBase;
import writer.ParcelWriter;

public final class MultiStringParcel extends SafeParcelableBase {

    public String firstValue;

    public String secondValue;

    public String thirdValue;

    public String fourthValue;

    public String fifthValue;

    public TaggedItem firstItem;

    public TaggedItem secondItem;

    public static final Parcelable.Creator<MultiStringParcel> CREATOR = new MultiStringParcelCreator();

    /**
     * Leaves all seven fields null so they can be assigned directly later.
     */
    public MultiStringParcel() {
    }

    /**
     * Values are stored as given, and null strings or items pass unchanged to writeToParcel.
     */
    public MultiStringParcel(String firstValue,
                             String secondValue,
                             String thirdValue,
                             String fourthValue,
                             String fifthValue,
                             TaggedItem firstItem,
                             TaggedItem secondItem) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Id 1 is left unused. Strings take ids 2 to 6 and the two items take 7 and 8, and only
        // the items receive the caller's flags.
        int start = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeString(dest, 2, this.firstValue);
        ParcelWriter.writeString(dest, 3, this.secondValue);
        ParcelWriter.writeString(dest, 4, this.thirdValue);
        ParcelWriter.writeString(dest, 5, this.fourthValue);
        ParcelWriter.writeString(dest, 6, this.fifthValue);
        ParcelWriter.writeParcelable(dest, 7, this.firstItem, flags);
        ParcelWriter.writeParcelable(dest, 8, this.secondItem, flags);
        ParcelWriter.finishHeader(dest, start);
    }
}
