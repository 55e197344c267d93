/*
 * Flattens a basket line item, including its price, product and optional strings, into a Parcel;
 * the nested creator rebuilds it by reading fields in exactly the order writeToParcel writes them.
 */
package com.dralavia.sdk.internal.repository.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.basket3.Price
import com.dralavia.sdk.internal.repository.Product

@Keep
data class BasketItem(
    val id: String,
    val basketPrice: Price,
    val product: Product,
    val paused: Boolean,
    val storeId: String? = null,
    val gtin: String?,
    val tagType: String?,
    val tagInformation: String?,
    val serial: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Price and product are written inline without a type header, so the creator must rebuild
        // them with their own CREATOR objects at this same position.
        basketPrice.writeToParcel(dest, flags)
        product.writeToParcel(dest, flags)
        // Stored as 1 or 0; the creator treats any nonzero int as true.
        dest.writeInt(if(paused) 1 else 0)
        dest.writeString(storeId)
        dest.writeString(gtin)
        dest.writeString(tagType)
        dest.writeString(tagInformation)
        dest.writeString(serial)
    }

    class BasketItemCreator: Parcelable.Creator<BasketItem> {
        override fun createFromParcel(source: Parcel): BasketItem {
            // Only id is asserted non-null; the five trailing strings round-trip null as null.
            return BasketItem(
                source.readString()!!,
                Price.CREATOR.createFromParcel(source),
                Product.CREATOR.createFromParcel(source),
                source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<BasketItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = BasketItemCreator()
    }
}
