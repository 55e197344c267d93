/*
 * Renders the size picker from a SizesState: a label, then a cross-faded body. The body is a
 * placeholder row while sizes are unavailable, an error text when the available list is empty, or
 * a horizontal list of size buttons. The caller owns the selection. A tap only reports the size
 * through onSizeSelected, and the highlight moves once the caller passes the new selectedSize back
 * in.
 */
package ui.productdetails

import app.ui.placeholder.withPlaceholder
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.hm.checkout.R
import com.dralavia.sdk.internal.repository.ProductSize
import productdetails.SizesState
import theme.LocalSlColors
import theme.LocalSlTypography

/**
 * enabled is forwarded to every button. A null selectedSize highlights no button and makes the
 * list start at its first item.
 */
@Composable
internal fun SizeSelector(
    state: SizesState,
    selectedSize: ProductSize? = null,
    enabled: Boolean = true,
    onSizeSelected: (size: ProductSize) -> Unit = {}
) {
    // animateContentSize animates the height change when the body switches between skeleton, error
    // text and list.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .animateContentSize(),
        contentAlignment = Alignment.BottomStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                stringResource(R.string.sl_productDetails_selectSize_label),
                modifier = Modifier.padding(horizontal = 20.dp),
                color = LocalSlColors.current.textTertiary,
                style = LocalSlTypography.current.labelExtraSmall
            )

            // Whenever state changes, the old body fades out while the new one fades in. Any
            // SizesState other than Unavailable or Available renders nothing.
            AnimatedContent(
                targetState = state,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
            ) { targetState ->
                when (targetState) {
                    is SizesState.Unavailable -> SizeSkeleton()
                    is SizesState.Available -> {
                        // An Available state with no sizes is shown as an error rather than as an
                        // empty row.
                        if (targetState.sizes.isEmpty()) {
                            ErrorMessage()
                        } else {
                            SizeSelectorList(
                                sizes = targetState.sizes,
                                selectedSize = selectedSize,
                                enabled = enabled,
                                onSizeSelected = onSizeSelected,
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}

@Composable
private fun SizeSkeleton() {
    Spacer(Modifier.height(4.dp))

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
    ) {
        // Five fixed blocks stand in for the sizes. The sample text gives each block the line
        // height of labelSmall, while its width is fixed at 12dp.
        repeat(5) {
            Text(
                "XL",
                modifier = Modifier
                    .width(12.dp)
                    .withPlaceholder(true),
                style = LocalSlTypography.current.labelSmall,
            )
        }
    }
}

@Composable
private fun ErrorMessage() {
    Text(
        stringResource(R.string.sl_productDetails_selectSize_error_label),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 8.dp),
        color = LocalSlColors.current.textSecondary,
        textAlign = TextAlign.Center,
        style = LocalSlTypography.current.pExtraSmall
    )
}

@Composable
private fun SizeSelectorList(
    sizes: List<ProductSize>,
    selectedSize: ProductSize?,
    enabled: Boolean,
    onSizeSelected: (size: ProductSize) -> Unit,
) {
    val listState = rememberLazyListState()
    // Keyed on sizes only, so it scrolls when the list changes but not when the selection changes
    // later.
    LaunchedEffect(sizes) {
        // A missing or null selection falls back to index 0. With sizes [S, M, L] and L selected
        // it scrolls to 2; with nothing selected indexOf gives -1, so it scrolls to 0.
        val selectedIndex: Int = sizes.indexOf(selectedSize).takeIf { it != -1 } ?: 0
        listState.scrollToItem(selectedIndex)
    }

    Spacer(Modifier.height(4.dp))

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
    ) {
        // Each item looks up its size by index. Selection is decided by equality with
        // selectedSize, and the click lambda captures that size so the tap reports it.
        items(
            count = sizes.size,
            contentType = SizeIndexAccessor(sizes),
            itemContent = { index ->
                val size = sizes[index]
                ProductSizeButton(
                    size = size,
                    isSelected = selectedSize == size,
                    isEnabled = enabled,
                    onClick = { onSizeSelected(size) },
                )
            },
        )
    }
}
