/*
 * Draws page indicator dots on a Canvas, centered on the current page and sliding with the pager's
 * scroll. Each page's dot gets an offset from the canvas center, and that offset sets the dot's
 * radius and color: centered dots are full size, and dots past the visible band shrink toward the
 * edges.
 */
package ui.productdetails

import android.view.animation.DecelerateInterpolator
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import theme.LocalSlColors
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
@Composable
fun drawDots(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    inactiveColor: Color = LocalSlColors.current.textDisabled,
    dotPadding: Dp = 3.dp,
    maxVisibleDots: Int = 3,
    activeColor: Color = LocalSlColors.current.textTertiary,
    minDotSize: Dp = 3.dp,
    edgeDotCount: Int = 1,
    dotSize: Dp = 8.dp
) {
    val interpolator = remember { DecelerateInterpolator() }
    val dotSizePx = with(LocalDensity.current) { dotSize.roundToPx() }
    val dotPaddingPx = with(LocalDensity.current) { dotPadding.roundToPx() }
    val minDotSizePx = with(LocalDensity.current) { minDotSize.roundToPx() }  // Convert minDotSize to pixels

    val currentOffset = pagerState.currentPageOffset

    // Page index counted from the end, as dots are drawn right to left
    val activeIndex by remember {
        derivedStateOf {
            (pagerState.pageCount - pagerState.currentPage) - 1
        }
    }

    // Each slot is a dot plus padding on both sides. At density 1 with the defaults, that is 8 +
    // 3*2 = 14 px per slot, and totalWidthPx is 4*14 + 6 = 62 px across five slots.
    val dotWidthPx = dotSizePx + dotPaddingPx * 2
    val hiddenDotCount = edgeDotCount * 2
    val totalVisibleDots = maxVisibleDots + hiddenDotCount
    val totalWidthPx = (totalVisibleDots - 1) * dotWidthPx + dotPaddingPx * 2

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Canvas(
            modifier = Modifier.fillMaxWidth()
        ) {
            val items = pagerState.pageCount
            val offsets = mutableListOf<Float>().apply {
                for (i in 0 until items) {
                    // The distance in slots from activeIndex, shifted by the fractional scroll so
                    // the dots glide. At rest, the dot at activeIndex sits at offset 0.
                    add((i - activeIndex) * dotWidthPx + (currentOffset * dotWidthPx))
                }
            }

            for (offset in offsets) {
                val radius = when {
                    abs(offset) < dotWidthPx / 2 -> dotSizePx / 2f
                    // Dots beyond half the visible band shrink along the decelerating curve. With
                    // the 14 px example the band edge is 21 px, so a dot at 28 px gives x = 1 -
                    // 7/9.85 ≈ 0.29, which interpolates to about 0.49, a radius near 1.5 px.
                    abs(offset) > dotWidthPx * (maxVisibleDots.toFloat() / 2) -> {
                        val x = 1f - (abs(offset) - dotWidthPx * (maxVisibleDots.toFloat() / 2)) /
                                (totalWidthPx / 2.01f - dotWidthPx * (maxVisibleDots.toFloat() / 2))
                        dotPaddingPx * interpolator.getInterpolation(x)
                    }
                    else -> dotPaddingPx.toFloat()
                }

                // Subtracting the offset puts higher indices to the left, matching the reversed
                // activeIndex.
                val x = size.width / 2 - offset
                val y = minDotSizePx.toFloat()
                // This uses the same half-slot test as the full-size radius, so the largest dot is
                // also the highlighted one.
                val color = if (abs(offset) < dotWidthPx / 2) activeColor else inactiveColor
                drawCircle(color, radius, Offset(x, y))
            }
        }
    }
}
