/*
 * Holds fifteen values (an id, two strings, raw bytes, an array of Points, a count and nine nested
 * objects) and flattens them into a Parcel through ParcelWriter. writeToParcel opens a header,
 * writes each value under its own numeric id from 1 to 15 in declaration order, and then closes
 * the header with the position that the opening call returned. Rebuilding from a Parcel goes
 * through the CREATOR field.
 */
package app.model;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import parcelable.SafeParcelableBase;
import writer.ParcelWriter;

public final class ComplexResultParcel extends SafeParcelableBase {

    public final int id;

    public final String name;

    public final String description;

    /**
     * The array reference is stored as given, so later changes the caller makes to its contents
     * show up in what is written.
     */
    public final byte[] data;

    public final Point[] points;

    public final int count;

    public final ConfigEntry firstSection;

    public final ConfigSection secondSection;

    public final NamedPair thirdSection;

    public final LabeledIntParcel labelParcel;

    public final FourthSection fourthSection;

    public final FifthSection fifthSection;

    public final SixthSection sixthSection;

    public final ParcelableConfig seventhSection;

    public final EighthSection eighthSection;

    /**
     * Built once when the class initialises, and used by Android to recreate instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<ComplexResultParcel> CREATOR = new ComplexResultParcelCreator();

    public ComplexResultParcel(
            int id,
            String name,
            String description,
            byte[] data,
            Point[] points,
            int count,
            ConfigEntry firstSection,
            ConfigSection secondSection,
            NamedPair thirdSection,
            LabeledIntParcel labelParcel,
            FourthSection fourthSection,
            FifthSection fifthSection,
            SixthSection sixthSection,
            ParcelableConfig seventhSection,
            EighthSection eighthSection) {
        // Every argument is stored as passed, with no null checks, so any reference field may be
        // null when written.
        this.id = id;
        this.name = name;
        this.description = description;
        this.data = data;
        this.points = points;
        this.count = count;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.labelParcel = labelParcel;
        this.fourthSection = fourthSection;
        this.fifthSection = fifthSection;
        this.sixthSection = sixthSection;
        this.seventhSection = seventhSection;
        this.eighthSection = eighthSection;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Every field write must sit between beginHeader and finishHeader, because finishHeader is
        // given the start position that beginHeader returned.
        int start = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeInt(dest, 1, this.id);
        ParcelWriter.writeString(dest, 2, this.name);
        ParcelWriter.writeString(dest, 3, this.description);
        ParcelWriter.writeByteArray(dest, 4, this.data);
        // Only the Point array and the nested objects receive the caller's flags; ints, strings
        // and bytes are written without them.
        ParcelWriter.writeTypedArray(dest, 5, this.points, flags);
        ParcelWriter.writeInt(dest, 6, this.count);
        ParcelWriter.writeParcelable(dest, 7, this.firstSection, flags);
        ParcelWriter.writeParcelable(dest, 8, this.secondSection, flags);
        ParcelWriter.writeParcelable(dest, 9, this.thirdSection, flags);
        ParcelWriter.writeParcelable(dest, 10, this.labelParcel, flags);
        ParcelWriter.writeParcelable(dest, 11, this.fourthSection, flags);
        ParcelWriter.writeParcelable(dest, 12, this.fifthSection, flags);
        ParcelWriter.writeParcelable(dest, 13, this.sixthSection, flags);
        ParcelWriter.writeParcelable(dest, 14, this.seventhSection, flags);
        ParcelWriter.writeParcelable(dest, 15, this.eighthSection, flags);
        ParcelWriter.finishHeader(dest, start);
    }
}
