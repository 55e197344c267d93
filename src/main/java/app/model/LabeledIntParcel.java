/*
 * Carries a label, a tag and a level and writes them into a Parcel under ids 1, 2 and 3, between a
 * header open and close.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.SafeParcelableBase;
import writer.ParcelWriter;

public final class LabeledIntParcel extends SafeParcelableBase {

    public final String label;

    public final String tag;

    public final int level;

    public static final Parcelable.Creator<LabeledIntParcel> CREATOR = new LabeledIntParcelCreator();

    /**
     * Parameters run label, level, tag, while ids run label, tag, level, so readers must not
     * assume the two orders match.
     */
    public LabeledIntParcel(
            String label,
            int level,
            String tag) {
        this.label = label;
        this.tag = tag;
        this.level = level;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeString(dest, 1, this.label);
        ParcelWriter.writeString(dest, 2, this.tag);
        ParcelWriter.writeInt(dest, 3, this.level);
        ParcelWriter.finishHeader(dest, start);
    }
}
