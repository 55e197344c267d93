/*
 * A wishlist heart icon button that keeps no state of its own: it shows an outline heart, or a
 * filled one while isWishlisted is true. Its spoken description names the action a tap would take:
 * remove while wishlisted, add otherwise.
 */
package wishlist

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hm.checkout.R
import theme.LocalSlColors

/** The heart that adds a product to or removes it from the wishlist; filled while wishlisted. */
@Composable
fun WishlistButton(
    modifier: Modifier = Modifier,
    isWishlisted: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The caller must flip isWishlisted in onClick, or the icon never changes. With enabled false,
    // taps are ignored here and the tint below turns grey.
    IconButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        // The icon is fixed at 24 dp inside the button's larger touch area.
        Icon(
            imageVector = if (isWishlisted) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
            contentDescription = stringResource(
                if (isWishlisted) R.string.sl_general_removeFromFavorites_action else R.string.sl_general_addToFavorites_action
            ),
            tint = if (enabled) LocalSlColors.current.textPrimary else LocalSlColors.current.textDisabled,
            modifier = Modifier.size(24.dp),
        )
    }
}
