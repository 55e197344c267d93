/*
 * Holds one color option of a product, linking an article to a color name and image; any field may
 * be null.
 */
package com.dralavia.sdk.internal.repository

import android.os.Parcelable
import androidx.annotation.Keep
import app.repository.ImageType
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ProductColorSwatch(
  val articleNo: String?,
  val colorName: String?,
  val imageUrl: String?,
  val type: ImageType?,
) : Parcelable
