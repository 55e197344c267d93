/*
 * Parcelable product id, name and optional image URL, so it can travel in a Bundle.
 */
package app.repository

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductReference(
    val id: String,
    val name: String,
    val imageUrl: String?,
) : Parcelable
