/*
 * Parcels three required strings, title, sticker and bundleId, writing and reading them in the
 * same order.
 */
package com.dralavia.sdk.internal.repository.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class XForYInformation(val title: String, val sticker: String, val bundleId: String): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(sticker)
        dest.writeString(bundleId)
    }

    class XForYInformationCreator: Parcelable.Creator<XForYInformation> {
        override fun createFromParcel(source: Parcel): XForYInformation {
            // Positional reads must follow title, sticker, bundleId; since all three are Strings,
            // a reordering would not fail but silently swap values, and any null read throws at
            // the assertion.
            return XForYInformation(source.readString()!!, source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<XForYInformation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = XForYInformationCreator()
    }
}
