package app.checkout.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hm.checkout.R
import theme.SlTheme

/**
 * The stamp card of the coffee-card screen: one stamp per required stamp, filled up to the
 * card's count; placeholder stamps while loading; the unavailable text with a retry when the card
 * can't be read. [onClick] is the card's tap, [onRetry] the retry; [selected] (a highlighted
 * card) changes nothing here.
 */
@Composable
internal fun CoffeeCard(
    state: CoffeeCardState,
    onClick: () -> Unit,
    onRetry: () -> Unit,
    enabled: Boolean,
    selected: Boolean,
) {
    Column(
        modifier = Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(20.dp),
    ) {
        when (state) {
            is CoffeeCardState.Card -> BoxWithConstraints(Modifier.fillMaxWidth()) {
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(STAMP_SPACING),
                    content = QrLazyRowContent(state, this, STAMP_SPACING),
                )
            }
            CoffeeCardState.Loading -> LazyRow(horizontalArrangement = Arrangement.spacedBy(STAMP_SPACING)) {
                items(PLACEHOLDER_STAMPS, itemContent = IndexedItemContent(0).content)
            }
            CoffeeCardState.Unavailable -> {
                Text(
                    text = stringResource(R.string.sl_coffeeCard_unavailable_text),
                    color = SlTheme.colors.textPrimary,
                    style = SlTheme.typography.p,
                )
                TextButton(onClick = onRetry) { Text(stringResource(R.string.sl_general_retry_action)) }
            }
        }
    }
}

private val STAMP_SPACING = 8.dp
private const val PLACEHOLDER_STAMPS = 5
