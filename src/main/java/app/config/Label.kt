/*
 * Gives a label its text and background colors in two forms, as Android color resource IDs and as
 * Compose color values, plus a scan banner switch.
 */
package app.config

import androidx.annotation.ColorLong
import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color

/**
 * The Compose fields hold Color.value, a packed ULong cast to Long, so rebuild them with
 * Color(value.toULong()).
 */
@Suppress("MagicNumber", "MemberVisibilityCanBePrivate")
data class Label(
    @ColorRes val textColor: Int = android.R.color.black,
    @ColorLong val textColorCompose: Long = Color.Black.value.toLong(),
    @ColorRes val backgroundColor: Int = android.R.color.holo_blue_light,
    @ColorLong val backgroundColorCompose: Long = Color(0xFF33B5E5).value.toLong(),
    val showScanAnimationBanner: Boolean = false,
)
