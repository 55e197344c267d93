package com.dralavia.sdk.internal.repository

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Represents the details of a user, including their email, name, token, user ID, and verification status.
 *
 * This class implements [Parcelable] for easy serialization and deserialization.
 *
 * @property email The email address of the user.
 * @property name The name of the user.
 * @property userToken The user's access token.
 * @property userId The unique identifier of the user.
 * @property isVerified Indicates whether the user is verified.
 * @property isStudent Indicates whether the user is a student.
 */
@Keep
@JsonClass(generateAdapter = true)
data class UserDetails(
  val id: String,
  val userToken: String,
  val userId: String,
  val isVerified: Boolean = false,
  val name: String?,
  val email: String?,
  val isStudent: Boolean = false,
  val capabilities: List<String>?,
  val termsAcceptedDate: String?,
) : Parcelable {
  /**
   * This value comes from capabilities, so it is not written to the parcel and is worked out again
   * on read. A null capabilities list gives false.
   */
  val isVelnoRoCapable: Boolean = capabilities?.contains("VelnoRo") ?: false
  /**
   * Reads must follow the exact order of writeToParcel. The first three strings are required, so a
   * null in any of them throws.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readInt() != 0,
    parcel.readString(),
    parcel.readString(),
    parcel.readInt() != 0,
    parcel.createStringArrayList(),
    parcel.readString()
  )

  /**
   * Booleans are stored as ints, 1 for true and 0 for false, and the constructor reads them back
   * with != 0.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(userToken)
    parcel.writeString(userId)
    parcel.writeInt(if (isVerified) 1 else 0)
    parcel.writeString(name)
    parcel.writeString(email)
    parcel.writeInt(if (isStudent) 1 else 0)
    parcel.writeStringList(capabilities)
    parcel.writeString(termsAcceptedDate)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<UserDetails> {
      override fun createFromParcel(parcel: Parcel): UserDetails {
        return UserDetails(parcel)
      }

      override fun newArray(size: Int): Array<UserDetails?> {
        return arrayOfNulls(size)
      }
    }
  }
}
