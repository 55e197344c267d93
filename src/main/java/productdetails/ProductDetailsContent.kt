/*
 * Picks which product-details composable to render from the collected view state. The fulfilment
 * mode chooses the from-store or in-store layout, and a resale product goes to the resale variant
 * of that layout. Each new state recomposes and picks again. The resale wrappers only delegate,
 * and the in-store one also turns on the resale footer.
 */
package productdetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import kotlinx.coroutines.flow.StateFlow
import model.FulfilmentType

@Composable
internal fun ProductDetailsContent(
    viewState: StateFlow<ViewState>,
    postViewAction: (ProductDetailsEvent) -> Unit,
) {
    val state by viewState.collectAsState()
    // A missing product counts as not resale, so it falls through to the regular layouts.
    val isResaleItem = state.product?.isResaleItem ?: false

    // Any mode other than FromStore or InStore renders nothing.
    when (state.mode) {
        FulfilmentType.FromStore -> {
            if (isResaleItem) {
                ResaleFromStoreContent(state, postViewAction)
            } else {
                FromStoreContent(
                    state, postViewAction
                )
            }
        }

        FulfilmentType.InStore -> {
            if (isResaleItem) {
                ResaleInStoreContent(
                    state, postViewAction
                )

            } else {
                ProductDetailScreen(
                    state, postViewAction
                )
            }

        }
        else -> {
            // Do nothing
        }
    }

}

/** A resale item browsed away from the shelves: the FromStore details. */
@Composable
internal fun ResaleFromStoreContent(viewState: ViewState, postViewAction: (ProductDetailsEvent) -> Unit) =
    FromStoreContent(viewState, postViewAction)

/** A resale item in store: the InStore details with the resale footer. */
@Composable
internal fun ResaleInStoreContent(viewState: ViewState, postViewAction: (ProductDetailsEvent) -> Unit) =
    ProductDetailScreen(viewState, postViewAction, resale = true)
