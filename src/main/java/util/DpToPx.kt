package util

import android.content.res.Resources
import kotlin.math.roundToInt

/** dp to pixels with these resources' density. */
fun Resources.dpToPx(dp: Float): Int = (dp * displayMetrics.density).roundToInt()

/** dp to pixels with the system density. */
fun Int.dpToPx(): Int = Resources.getSystem().dpToPx(toFloat())

/** Property form of [Int.dpToPx]. */
val Int.dpToPx: Int
    @JvmName("dpToPxProperty") get() = dpToPx()

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()
