/*
 * Holds composable content for the basket item dialog. This includes a close icon tinted with the
 * theme's primary text color and a product card filled with fixed sample values.
 */
package app.basket2

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.basket3.Price
import com.hm.checkout.R
import theme.LocalSlColors
import java.math.BigDecimal

internal object DialogComposables {

  /** Placeholder content for the product info card(s). */
  private val productCardContent: (@Composable () -> Unit)

  /** Composable function showing the content of a close icon. */
  val closeIconContent: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.sl_ic_close),
      contentDescription = stringResource(id = R.string.sl_general_close_action),
      modifier = Modifier.padding(8.dp),
      tint = LocalSlColors.current.textPrimary
    )
  }


  init {
    // The value is assigned in init because the declaration has no initializer, and a val must be
    // set exactly once here. All callbacks are no-ops and all strings are literal sample text, so
    // the card renders without a view model.
    productCardContent = {
      BasketItemDetails(
        postViewAction = {},
        productName = "product.name",
        colorAndSizeDetails = "color and size",
        discountPrice = Price(
          BigDecimal.valueOf(250L),
          "SEK"
        ),
        originalPrice = Price(BigDecimal.valueOf(100L), "SEK"),
        showShareOption = true,
        onShareClicked = {},
        onlineUrl = "product.onlineUrl",
        showWishlistOption = true,
        showPauseOption = true,
        isWishlistItem = false,
        paused = false,
      )
    }
  }
}
