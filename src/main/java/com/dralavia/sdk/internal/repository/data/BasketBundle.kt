/*
 * Carries four numeric fields of a basket bundle across Android Parcels, writing them in a fixed
 * order that its nested creator reads back in the same order.
 */
package com.dralavia.sdk.internal.repository.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BasketBundle(val discount: Double, val level: Int, val maxLevel: Int, val progress: Double): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order double, int, int, double must match the creator; swapping the two int writes would
     * silently exchange level and maxLevel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(discount)
        dest.writeInt(level)
        dest.writeInt(maxLevel)
        dest.writeDouble(progress)
    }

    class BasketBundleCreator: Parcelable.Creator<BasketBundle> {
        override fun createFromParcel(source: Parcel): BasketBundle {
            return BasketBundle(source.readDouble(), source.readInt(), source.readInt(), source.readDouble())
        }

        override fun newArray(size: Int): Array<BasketBundle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = BasketBundleCreator()
    }
}
