/*
 * Holds the optional form mode the login screen opens with, and writes it to a Parcel as an int
 * presence flag followed by the enum constant's name; the CREATOR reads the same two fields back
 * in the same order.
 */
package com.hm.dralavia.onboarding

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LoginFragmentNavArgs(
    val initialForm: LoginFragment.FormMode? = null) : Parcelable {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LoginFragmentNavArgs> = object : Parcelable.Creator<LoginFragmentNavArgs> {
      override fun newArray(size: Int) = arrayOfNulls<LoginFragmentNavArgs?>(size)

      override fun createFromParcel(source: Parcel): LoginFragmentNavArgs = LoginFragmentNavArgs(initialForm =
                run {
                  if (source.readInt()==0) {null}
                  else {LoginFragment.FormMode.valueOf(source.readString()!!)}
                },
                               )
    }
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // A null mode writes only the 0 flag. A non-null mode writes 1 and then its name, which
    // valueOf must match when the args are read back.
    if (this.initialForm==null) {
      dest.writeInt(0)
    }
    else {
      dest.writeInt(1)
      dest.writeString(this.initialForm.name)
    }
  }
}
