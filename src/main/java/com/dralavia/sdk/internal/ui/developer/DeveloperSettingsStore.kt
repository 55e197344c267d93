/*
 * Carries a store's id, name, optional coordinates and two flags between Android components, with
 * Parcelable written by hand. writeToParcel and CREATOR must write and read the fields in the same
 * order. Each nullable coordinate is written as a presence int, followed by the double only when
 * it is present.
 */
package com.dralavia.sdk.internal.ui.developer

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DeveloperSettingsStore(
    val id: String,
    val name: String,
    val latitude: Double?,
    val longitude: Double?,
    val bopis: Boolean,
    val boss: Boolean,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        // Example: latitude null and longitude 12.5 write 0, then 1 and 12.5. The reader sees 0
        // and reads no double for latitude.
        if (latitude == null) {
            out.writeInt(0) // null
        } else {
            out.writeInt(1)
            out.writeDouble(latitude)
        }
        if (longitude == null) {
            out.writeInt(0) // null
        } else {
            out.writeInt(1)
            out.writeDouble(longitude)
        }
        out.writeInt(if (bopis) 1 else 0)
        out.writeInt(if (boss) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<DeveloperSettingsStore> {

            // The !! calls throw if the parcel holds a null string where id or name is read.
            override fun createFromParcel(parcel: Parcel) = DeveloperSettingsStore(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                latitude = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                longitude = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                bopis = parcel.readInt() != 0,
                boss = parcel.readInt() != 0,
            )

            override fun newArray(size: Int) = arrayOfNulls<DeveloperSettingsStore?>(size)
        }
    }
}
