/*
 * Parcels a claimed basket with its transfer action, country code and shopping bags: the basket
 * inline, the action with its concrete class, the bags as a count then each entry.
 */
package com.dralavia.sdk.internal.repository.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ClaimedBasket(val basket: Basket, val action: SlTransferBasketAction, val countryCode: String, val shoppingBags: List<SlAdditionalItem>): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        basket.writeToParcel(dest, flags)
        // writeParcelable records the action's class name, letting readParcelable find the
        // matching object's CREATOR since the sealed type has several subtypes.
        dest.writeParcelable(action, flags)
        dest.writeString(countryCode)
        // The count prefix tells the creator how many bags to read; for example 2 here makes it
        // read exactly two entries.
        dest.writeInt(shoppingBags.size)

        shoppingBags.forEach { bag ->
            bag.writeToParcel(dest, flags)
        }
    }

    class ClaimedBasketCreator: Parcelable.Creator<ClaimedBasket> {
        override fun createFromParcel(source: Parcel): ClaimedBasket {
            val basket = Basket.CREATOR.createFromParcel(source)
            val action = source.readParcelable<SlTransferBasketAction>(ClaimedBasket::class.java.classLoader)!!
            val countryCode = source.readString()!!
            val size = source.readInt()

            val bags = ArrayList<SlAdditionalItem>(size)
            repeat(size) {
                bags.add(SlAdditionalItem.CREATOR.createFromParcel(source))
            }

            return ClaimedBasket(basket, action, countryCode, bags)
        }

        override fun newArray(size: Int): Array<ClaimedBasket?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ClaimedBasketCreator()
    }
}
