package app.repository

import android.os.Parcel
import android.os.Parcelable

/**
 * Class representing a product image
 */
data class ProductImage(
    /**
     * Url to the image
     */
    val url: String,
    /**
     * Type of the image
     */
    val type: ImageType?,
    /**
     * Url to a thumbnail size
     */
    val urlMedium: String? = null,
    /**
     * Url to a thumbnail size
     */
    val urlSmall: String? = null,
    /**
     * Instagram api only - owner of the image
     */
    val username: String? = null,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ProductImage> {

        override fun createFromParcel(parcel: Parcel): ProductImage {
            // Fields are read in exactly the order writeToParcel writes them; url is asserted
            // non-null.
            return ProductImage(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else ImageType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(i: Int): Array<ProductImage?> = arrayOfNulls(i)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must match createFromParcel; type is written as a 0/1 presence flag, then its
     * enum name only when present.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Stored by constant name, so reading it back needs the same ImageType constant names.
            out.writeString(type.name)
        }
        out.writeString(urlMedium)
        out.writeString(urlSmall)
        out.writeString(username)
    }
}
