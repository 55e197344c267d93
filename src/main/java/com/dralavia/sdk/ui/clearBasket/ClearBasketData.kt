/*
 * Navigation argument that carries the fulfilment mode and a close callback. It is parcelled by
 * hand: the mode as its enum name, and the callback only when it is Serializable.
 */
package com.dralavia.sdk.ui.clearBasket

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable
import model.FulfilmentType

@Keep
data class ClearBasketData(
    val currentMode: FulfilmentType,
    val onToasterClose: () -> Unit = {}
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The mode is written as its name so valueOf can rebuild it, and writes must stay in the
        // same order as the reads in createFromParcel.
        parcel.writeString(currentMode.name)
        // A callback that is not Serializable (a lambda, ProductDetailsOnClick) is left out; it reads back as a no-op.
        parcel.writeSerializable(onToasterClose as? Serializable)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Android's Parcelable lookup requires the creator to be reachable under the name CREATOR.
    companion object CREATOR : Parcelable.Creator<ClearBasketData> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ClearBasketData {
            return ClearBasketData(
                FulfilmentType.valueOf(parcel.readString()!!),
                parcel.readSerializable() as? () -> Unit ?: {}
            )
        }

        override fun newArray(size: Int): Array<ClearBasketData?> {
            return arrayOfNulls(size)
        }
    }
}
