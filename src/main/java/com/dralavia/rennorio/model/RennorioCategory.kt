/*
 * Models a category with a name, a code and an optional list of child categories of the same type.
 * It maps to JSON through its generated adapter and to an Android Parcel by hand. writeToParcel
 * and CREATOR must agree on the layout: name, code, a presence flag, then a count and each child
 * written recursively.
 */
package com.dralavia.rennorio.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioCategory(
  val name: String,
  val code: String,
  val subCategories: List<RennorioCategory>?
): Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
    dest.writeString(code)
    // Example: two children that have no sub-lists write 1 and 2, then for each child its name,
    // its code and 0.
    if (subCategories != null) {
        dest.writeInt(1)
        dest.writeInt(subCategories.size)
        for (o in subCategories) {
            o.writeToParcel(dest, flags)
        }
    } else {
        dest.writeInt(0)
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<RennorioCategory> = object : Parcelable.Creator<RennorioCategory> {
      override fun createFromParcel(source: Parcel): RennorioCategory {
        // If the parcel holds a null string here, the !! throws a NullPointerException.
        val name: String = source.readString()!!
        val code: String = source.readString()!!
        // A leading 0 marks a missing sub-category list
        val list: MutableList<RennorioCategory>? = if (source.readInt() == 0) null else {
          MutableList(source.readInt()) {
            RennorioCategory.CREATOR.createFromParcel(source)
          }
        }
        return RennorioCategory(name, code, list)
      }

      override fun newArray(size: Int): Array<RennorioCategory?> = arrayOfNulls(size)
    }
  }
}
