/*
 * Draws the product toaster in Compose from a ProductToasterViewState. A top row holds an image
 * box, a details column and a close button, and a row of two buttons sits beneath. The composables
 * only read state and post every click through postViewAction as a ProductToasterAction, so the
 * caller decides what a click does. ProductToasterContent composes the other three.
 */
package app.toaster

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.bag.PriceRow
import app.toaster.ViewBasketAction as ProductModalSecondaryAction
import app.toaster.DismissAction as ProductToasterDismissAction
import app.ui.buttons.SecondaryButton
import app.ui.buttons.SecondaryOutlinedButton
import theme.SlTheme as AppTheme
import coil.compose.AsyncImage
import com.hm.checkout.R

/**
 * Bottom button row: both buttons take weight 1f, so they split the width left after the 16dp
 * spacer equally.
 */
@Composable
fun ProductModal(viewState: ProductToasterViewState, postViewAction: (ProductToasterAction) -> Unit) {
   Row(
      modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp)
   ) {
      SecondaryOutlinedButton(
         onClick = { postViewAction(TopBarHidden) },
         text = stringResource(id = R.string.sl_productDetailsModal_viewItem_action),
         modifier = Modifier.weight(1f)
      )
      Spacer(modifier = Modifier.width(16.dp))

      // The label follows basketButtonMode, and the when has no else, so a new BasketAction value
      // will not compile until it gets a string here.
      val basketBtnText = when (viewState.basketButtonMode) {
         BasketAction.AddToBasket -> stringResource(id = R.string.sl_productDetailsModal_addToBag_action)
         BasketAction.AddedToBasket -> stringResource(id = R.string.sl_productDetailsModal_addedToBag_action)
         BasketAction.ViewBasket -> stringResource(id = R.string.sl_productDetailsModal_viewBag_action)
      }
      // Whatever the mode, the click posts the same ViewBasketAction, imported under an alias;
      // only the label and basketButtonState change.
      SecondaryButton(
         onClick = { postViewAction(ProductModalSecondaryAction) },
         text = basketBtnText,
         state = viewState.basketButtonState,
         modifier = Modifier.weight(1f)
      )
   }
}

/**
 * Fixed 88 by 132dp image slot; when url is null the box stays empty but keeps its size, so the
 * details column does not shift.
 */
@Composable
fun ProductNameText(viewState: ProductToasterViewState) {
   Box(
      modifier = Modifier
         .padding(start = 20.dp, top = 16.dp)
         .size(width = 88.dp, height = 132.dp)
   ) {
      viewState.url?.let {
         AsyncImage(
            model = it,
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center)
         )
      }
   }
}

/**
 * Declared on RowScope so the column can use weight(1f) and take the row width left by the image,
 * spacer and close button.
 */
@Composable
fun RowScope.ProductDetails(viewState: ProductToasterViewState) {
   Column(
      modifier = Modifier
         .padding(top = 16.dp)
         .weight(1f),
      verticalArrangement = Arrangement.Top
   ) {
      // The name is cut with an ellipsis after two lines, and a null name shows as empty text.
      Text(
         text = viewState.name.orEmpty(),
         overflow = TextOverflow.Ellipsis,
         maxLines = 2,
         style = AppTheme.typography.title
      )
      val category = viewState.category.orEmpty()
      val size = viewState.size?.let {
         "${stringResource(id = R.string.sl_general_size_label)}: $it"
      }.orEmpty()
      // A comma goes in only when both parts exist: with the size label "Size", "Shirts" and "M"
      // give "Shirts, Size: M", while no size gives just "Shirts".
      val categoryAndSize =
         if (category.isNotEmpty() && size.isNotEmpty()) "$category, $size" else "$category$size"

      // With both parts missing, the line and its spacer are skipped, so no gap is left.
      if (categoryAndSize.isNotEmpty()) {
         Spacer(modifier = Modifier.height(8.dp))
         Text(
            text = categoryAndSize,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.body
         )
      }
      // The colour line and its spacer appear only for a non-null color.
      viewState.color?.let {
         Spacer(modifier = Modifier.height(8.dp))
         Text(
            text = "${stringResource(id = R.string.sl_general_color_label)}: $it",
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.body
         )
      }
      // This spacer is drawn even without a price, leaving 8dp of space at the bottom of the
      // column.
      Spacer(modifier = Modifier.height(8.dp))
      // The price row needs an original price; discountPrice is handed over unchanged.
      viewState.originalPrice?.let {
         PriceRow(
            originalPrice = it,
            discountPrice = viewState.discountPrice,
            style = AppTheme.typography.price
         )
      }
   }
}

@Composable
fun ProductToasterContent(
   viewState: ProductToasterViewState,
   postViewAction: (ProductToasterAction) -> Unit
) {
   Column(
      modifier = Modifier.fillMaxWidth()
   ) {
      Row {
         ProductNameText(viewState)
         Spacer(modifier = Modifier.width(12.dp))
         ProductDetails(viewState)
         // The close button posts DismissAction, and its 5dp padding keeps it nearer the top end
         // corner than the 16dp-padded content.
         IconButton(
            onClick = { postViewAction(ProductToasterDismissAction) },
            modifier = Modifier.padding(top = 5.dp, end = 5.dp)
         ) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
         }
      }
      // The button row sits under the top row and spans the full width.
      ProductModal(
         viewState = viewState,
         postViewAction = postViewAction
      )
   }
}
