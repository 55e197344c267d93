/*
 * Describes a product category as a tree, since each category holds its own subcategories.
 */
package com.dralavia.sdk.internal.repository

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ProductCategory(
  val name: String,
  val code: String,
  val subCategories: List<ProductCategory>,
) : Parcelable
