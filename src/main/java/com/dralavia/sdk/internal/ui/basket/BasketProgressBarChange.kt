/*
 * Holds one change to a basket progress bar: the discount, the target level and progress, an
 * optional starting level and progress, an animation flag and the maximum level. The class
 * implements Parcelable by hand. writeToParcel and ParcelCreator must handle the fields in the
 * same order, and each nullable field is preceded by an int flag.
 */
package com.dralavia.sdk.internal.ui.basket

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BasketProgressBarChange(
    val discount: Float,
    val levelTo: Int,
    val levelFrom: Int? = null,
    val progressTo: Float,
    val progressFrom: Float? = null,
    val shouldAnimate: Boolean = false,
    val maxLevel: Int,
) :
    Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(discount)
        parcel.writeInt(levelTo)
        parcel.run {
            // A nullable value is written as a presence flag: 0 alone for null, or 1 followed by
            // the value. For example, levelFrom = 3 writes 1 then 3.
            when (levelFrom) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(levelFrom)
                }
            }
        }
        parcel.writeFloat(progressTo)
        parcel.run {
            when (progressFrom) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeFloat(progressFrom)
                }
            }
        }
        // The Boolean is stored as an int, and the reader treats any nonzero value as true.
        parcel.writeInt(if (shouldAnimate) 1 else 0)
        parcel.writeInt(maxLevel)
    }

    private class ParcelCreator : Parcelable.Creator<BasketProgressBarChange> {

        /**
         * Fields are read by position in constructor order, so any change to writeToParcel must be
         * mirrored here.
         */
        override fun createFromParcel(parcel: Parcel): BasketProgressBarChange =
            BasketProgressBarChange(
                parcel.readFloat(),
                parcel.readInt(),
                when (parcel.readInt()) {
                    // Any flag other than 0 means a value follows.
                    0 -> null
                    else -> parcel.readInt()
                },
                parcel.readFloat(),
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readFloat()
                },
                parcel.readInt() != 0,
                parcel.readInt()
            )

        override fun newArray(size: Int): Array<BasketProgressBarChange?> = arrayOfNulls(size)
    }

    /**
     * Android looks up a companion named CREATOR, and this one delegates to ParcelCreator.
     */
    companion object CREATOR : Parcelable.Creator<BasketProgressBarChange> by ParcelCreator()
}
