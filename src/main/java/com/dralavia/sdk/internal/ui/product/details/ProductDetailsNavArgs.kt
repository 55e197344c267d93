/*
 * Holds the product for the details screen with an optional barcode, a discount-animation flag, a
 * fulfilment mode and a back-button flag, and writes them to a Parcel by hand. writeToParcel and
 * createFromParcel must use the same field order: product, barcode, animation flag, mode name,
 * back-button flag.
 */
package com.dralavia.sdk.internal.ui.product.details

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.repository.Product
import model.FulfilmentType

@Keep
data class ProductDetailsNavArgs(
    val product: Product,
    val barcode: ProcessedBarcode? = null,
    val showDiscountAnimation: Boolean = false,
    val mode: FulfilmentType = FulfilmentType.FromStore,
    val showBackButton: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        product.writeToParcel(parcel, flags)
        parcel.writeParcelable(barcode, flags)
        // Booleans are written as 1 or 0, and any nonzero int reads back as true.
        parcel.writeInt(if (showDiscountAnimation) 1 else 0)
        // The mode is stored by its enum name, so valueOf throws on read if no constant has that
        // name.
        parcel.writeString(mode.name)
        parcel.writeInt(if (showBackButton) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductDetailsNavArgs> {
        override fun createFromParcel(parcel: Parcel) = ProductDetailsNavArgs(
            Product.CREATOR.createFromParcel(parcel),
            parcel.readParcelable(ProductDetailsNavArgs::class.java.classLoader),
            parcel.readInt() != 0,
            FulfilmentType.valueOf(parcel.readString()!!),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<ProductDetailsNavArgs?> {
            return arrayOfNulls(size)
        }
    }
}
