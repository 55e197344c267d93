/*
 * Parcels an id and quantity pair, used by ClaimedBasket for its shopping bags.
 */
package com.dralavia.sdk.internal.repository.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SlAdditionalItem(val id: String, val quantity: Int): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(quantity)
    }

    class SlAdditionalItemCreator: Parcelable.Creator<SlAdditionalItem> {
        override fun createFromParcel(source: Parcel): SlAdditionalItem {
            // Reads the id then the quantity, mirroring writeToParcel; a null id read from the
            // parcel throws at the non-null assertion rather than producing an item.
            return SlAdditionalItem(source.readString()!!, source.readInt())
        }

        override fun newArray(size: Int): Array<SlAdditionalItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = SlAdditionalItemCreator()
    }
}
