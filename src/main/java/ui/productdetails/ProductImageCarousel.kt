/*
 * Renders a swipeable image pager with per-page labels, page dots, stacked product labels and
 * caller content, all layered inside one Box. A single pager state is shared by the pager and the
 * dots, and it is reset to the first page whenever a different URL list arrives. Replacing the
 * list cross-fades through ImageFadeTransform. An empty list shows a grey placeholder of the same
 * portrait shape instead of the pager.
 */
package ui.productdetails

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import theme.LocalSlColors

@OptIn(ExperimentalAnimationApi::class, ExperimentalPagerApi::class)
@Composable
fun ProductImageCarousel(
    imageUrls: List<String>,
    imageLabels: List<String?> = emptyList(),
    label: LabelData? = null,
    labels: List<LabelData> = emptyList(),
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    Box(Modifier.fillMaxWidth()) {
        // This is created outside AnimatedContent so the pager and drawDots below read and move
        // the same page index.
        val pagerState = rememberPagerState()
        // Go back to the first image whenever the image set changes
        LaunchedEffect(imageUrls) {
            // Keyed on imageUrls, so this runs only when the list changes; otherwise the pager
            // would keep the previous list's page index.
            pagerState.scrollToPage(0)
        }
        if (imageUrls.isEmpty()) {
            // 0.6666667f is width divided by height, a 2:3 portrait slot matching the image size
            // below.
            Box(Modifier.fillMaxWidth().aspectRatio(0.6666667f).background(Color.LightGray))
        } else {
            AnimatedContent(targetState = imageUrls, transitionSpec = ImageFadeTransform) { targetState ->
                HorizontalPager(count = targetState.size, modifier = Modifier.fillMaxWidth(), state = pagerState) { page ->
                    val imageUrl = targetState.getOrNull(page)
                    // getOrNull draws nothing for a page index outside targetState instead of
                    // throwing.
                    if (imageUrl != null) {
                        AsyncImage(
                            model = imageUrl,
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth().aspectRatio(0.6666667f),
                            contentScale = ContentScale.Crop,
                        )
                    }
                    // Labels match pages by index, so a shorter list or a null entry leaves that
                    // page unlabelled; with three URLs and labels ["New", null], only page 0 gets
                    // a label.
                    val labelText = imageLabels.getOrNull(page)
                    if (labelText != null) {
                        // Page labels take the theme's primary text and surface colours rather
                        // than a caller-supplied LabelData.
                        LabelText(
                            Modifier.align(Alignment.BottomEnd).padding(end = 20.dp, bottom = 20.dp),
                            LabelData(
                                LocalSlColors.current.textPrimary,
                                LocalSlColors.current.surfacePrimary,
                                labelText,
                            ),
                        )
                    }
                }
            }
        }
        // Dots appear only for two or more images, since a single image has nothing to page
        // through.
        if (imageUrls.size > 1) {
            drawDots(Modifier.align(Alignment.BottomCenter).padding(16.dp), pagerState)
        }
        // Labels stack upward from the bottom: with labels [A, B, C] and label P, the column shows
        // B, then C, then a row of P and A at the bottom.
        Column(
            modifier = Modifier.align(Alignment.BottomStart).padding(start = 20.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The first label is shown in the row below, next to the primary label
            labels.forEachIndexed { index, item ->
                if (index != 0) {
                    LabelText(data = item)
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                if (label != null) {
                    LabelText(data = label)
                }
                // firstOrNull leaves the row holding only the primary label, or nothing, when
                // labels is empty.
                labels.firstOrNull()?.let { LabelText(data = it) }
            }
        }
        // The caller's modifier applies only to this top-end column, not to the carousel root.
        Column(modifier = modifier.align(Alignment.TopEnd), content = content)
    }
}
