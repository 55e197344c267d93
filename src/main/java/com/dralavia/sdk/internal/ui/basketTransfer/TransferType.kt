/*
 * Represents the requested transfer kind in a form that can be written to and read from a Parcel.
 * PayNow may carry a shopping-bag additional item, while Transfer is a singleton with no data.
 * Each variant writes its own fields and provides a matching CREATOR.
 */
package com.dralavia.sdk.internal.ui.basketTransfer

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dralavia.sdk.internal.repository.data.SlAdditionalItem

internal sealed class TransferType : Parcelable {

    @Keep
    internal class PayNow(
        val shoppingBags: SlAdditionalItem? = null,
    ) : TransferType() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A leading int flag, 0 when absent and 1 when present, tells createFromParcel whether
            // an item follows.
            if (shoppingBags == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                shoppingBags.writeToParcel(dest, flags)
            }
        }

        internal companion object CREATOR : Parcelable.Creator<PayNow> {
            override fun createFromParcel(parcel: Parcel): PayNow {
                return PayNow(if (parcel.readInt() == 0) null else SlAdditionalItem.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<PayNow?> = arrayOfNulls(size)
        }
    }

    @Keep
    internal object Transfer : TransferType() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The creator reads this single int back and discards it, keeping the read position in
            // step with the write, then returns the singleton.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Transfer> = object : Parcelable.Creator<Transfer> {
            override fun createFromParcel(parcel: Parcel): Transfer {
                parcel.readInt()
                return Transfer
            }

            override fun newArray(size: Int): Array<Transfer?> = arrayOfNulls(size)
        }
    }
}
