/*
 * Models the transfer action as three singleton objects that each parcel themselves; every object
 * writes one int marker and its creator consumes that int and returns the same singleton, so
 * identity comparisons still hold after unparceling.
 */
package com.dralavia.sdk.internal.repository.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * The value string is never parceled; it comes back from the singleton itself.
 */
sealed class SlTransferBasketAction(val value: String): Parcelable {
    @Keep
    object Undefined: SlTransferBasketAction("Undefined") {
        override fun describeContents(): Int {
            return 0
        }

        // Stateless singleton: only a marker value is written.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class UndefinedActionCreator: Parcelable.Creator<Undefined> {
            override fun createFromParcel(parcel: Parcel): Undefined {
                // The int is read and discarded only to advance the parcel past the marker,
                // keeping later fields such as ClaimedBasket's country code aligned.
                parcel.readInt()
                return Undefined
            }

            override fun newArray(size: Int): Array<Undefined?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * As a JvmField inside the object, CREATOR becomes a static field on the concrete class,
         * which is where readParcelable looks it up by class name.
         */
        @JvmField
        val CREATOR = UndefinedActionCreator()
    }
    @Keep
    object Checkout: SlTransferBasketAction("Checkout") {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class CheckoutActionCreator: Parcelable.Creator<Checkout> {
            override fun createFromParcel(parcel: Parcel): Checkout {
                parcel.readInt()
                return Checkout
            }

            override fun newArray(size: Int): Array<Checkout?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR = CheckoutActionCreator()
    }
    @Keep
    object Basket: SlTransferBasketAction("Basket") {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class BasketActionCreator: Parcelable.Creator<Basket> {
            override fun createFromParcel(parcel: Parcel): Basket {
                parcel.readInt()
                return Basket
            }

            override fun newArray(size: Int): Array<Basket?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR = BasketActionCreator()
    }
}
