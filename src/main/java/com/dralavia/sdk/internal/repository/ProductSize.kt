/*
 * Pairs a variant number with its size label; either may be null.
 */
package com.dralavia.sdk.internal.repository

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ProductSize(
  val variantNo: String?,
  val sizeName: String?,
) : Parcelable
