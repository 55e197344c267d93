package com.dralavia.sdk.internal.ui.product.details.toaster

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.basket3.Price
import app.config.NavigationRouter.Destination
import app.config.SlSession
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.basket.BasketProgressBarChange
import model.FulfilmentType
import java.io.Serializable

@Keep
data class ProductDetailsToasterData(
    val basketProgressBarChange: BasketProgressBarChange? = null,
    val product: Product,
    val productDiscountPrice: Price?,
    val shoppingMode: FulfilmentType? = null,
    val onToasterClose: () -> Unit = {},
) : Parcelable {
    /** View bag: the host shows the bag (the shells register the basket tab as the account destination). */
    val onToasterViewBagClick: () -> Unit get() = { SlSession.navigator.navigate(Destination.AccountDestination) }

    /** Scan item: the host opens the scanner (registered as the home destination). */
    val onBarcodeScanClick: () -> Unit get() = { SlSession.navigator.navigate(Destination.HomeDestination) }

    /** Checkout goes through the bag. */
    val onCheckoutClick: () -> Unit get() = { SlSession.navigator.navigate(Destination.AccountDestination) }

    val onCloseClick: () -> Unit get() = {}

    // Each nullable field is preceded by a presence flag (1 = present, 0 = null).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        basketProgressBarChange?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        // Product is non-null, so it gets no presence flag.
        product.writeToParcel(parcel, flags)

        productDiscountPrice?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        shoppingMode?.let {
            parcel.writeInt(1)
            // Read back with valueOf, which throws if the stored name no longer matches a
            // constant.
            parcel.writeString(shoppingMode.name)
        } ?: parcel.writeInt(0)

        // A callback that is not Serializable (a capturing lambda) is not kept; it reads back as
        // no callback.
        parcel.writeSerializable(onToasterClose as? Serializable)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductDetailsToasterData> {

        /**
         * Reads in the order writeToParcel wrote: a flag and then a value for each nullable field,
         * and product with no flag.
         */
        override fun createFromParcel(parcel: Parcel): ProductDetailsToasterData {
            return ProductDetailsToasterData(
                basketProgressBarChange = if (parcel.readInt() == 0) null
                else BasketProgressBarChange.CREATOR.createFromParcel(parcel),
                product = Product.CREATOR.createFromParcel(parcel),
                productDiscountPrice = if (parcel.readInt() == 0) null
                else Price.CREATOR.createFromParcel(parcel),
                shoppingMode = if (parcel.readInt() == 0) null
                else FulfilmentType.valueOf(parcel.readString()!!),
                onToasterClose = parcel.readSerializable() as? () -> Unit ?: {},
            )
        }

        override fun newArray(size: Int): Array<ProductDetailsToasterData?> {
            return arrayOfNulls(size)
        }
    }
}
