/*
 * Parcelable holder for an optional composition text, written to a parcel as one string and read
 * back by CREATOR.
 */
package app.repository

import android.os.Parcel
import android.os.Parcelable

data class ProductComposition(
    val composition: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(composition)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProductComposition> {
        override fun createFromParcel(parcel: Parcel): ProductComposition {
            // This reads back the single string that writeToParcel wrote, so the read and write
            // orders must stay in step.
            return ProductComposition(parcel.readString())
        }

        override fun newArray(size: Int): Array<ProductComposition?> {
            return arrayOfNulls(size)
        }
    }
}
