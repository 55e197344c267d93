/*
 * Pairs a text with an OfferType and parcels both, storing the enum by its name.
 */
package com.dralavia.sdk.internal.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.common.ui.OfferType

@Keep
data class Tag(val text: String, val type: OfferType = OfferType.Other) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = TagCreator()
    }

    class TagCreator : Parcelable.Creator<Tag> {
        override fun createFromParcel(parcel: Parcel): Tag =
            Tag(parcel.readString()!!, OfferType.valueOf(parcel.readString()!!))

        override fun newArray(size: Int): Array<Tag?> =
            arrayOfNulls(size)
    }
}
