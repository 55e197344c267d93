/*
 * Carries two doubles and writes them into a Parcel under ids 2 and 3, between a header open and
 * close; CREATOR rebuilds the object.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.SafeParcelableBase;
import writer.ParcelWriter;

public final class DoublePairParcel extends SafeParcelableBase {

    public double firstNumber;

    public double secondNumber;

    public static final Parcelable.Creator<DoublePairParcel> CREATOR = new DoublePairParcelCreator();

    /**
     * Leaves both numbers at the Java default of 0.0; the public fields can be assigned
     * afterwards.
     */
    public DoublePairParcel() {
    }

    public DoublePairParcel(
            double firstNumber,
            double secondNumber) {
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeDouble(dest, 2, this.firstNumber);
        ParcelWriter.writeDouble(dest, 3, this.secondNumber);
        ParcelWriter.finishHeader(dest, start);
    }
}
