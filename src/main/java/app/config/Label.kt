package app.config

import androidx.annotation.ColorLong
import androidx.annotation.ColorRes
import n1.t_2

/**
 * Each colour appears twice, as a View resource id and a Compose ColorLong, so change both
 * together.
 */
@Suppress("MagicNumber", "MemberVisibilityCanBePrivate")
data class Label(
    @ColorRes val textColor: Int = android.R.color.black,
    @ColorLong val textColorCompose: Long = t_2.b,
    @ColorRes val backgroundColor: Int = android.R.color.holo_blue_light,
    @ColorLong val backgroundColorCompose: Long = t_2.g,
    val showScanAnimationBanner: Boolean = false,
)
