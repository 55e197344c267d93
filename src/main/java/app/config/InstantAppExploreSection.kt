/*
 * Styles one explore section with optional color resources for the title and background, plus an
 * optional background drawable.
 */
package app.config

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

@Suppress("MemberVisibilityCanBePrivate")
data class InstantAppExploreSection(
    @ColorRes val titleBackgroundColor: Int? = null,
    @DrawableRes val backgroundImage: Int? = null,
    @ColorRes val backgroundColor: Int? = null
)
