/*
 * Tells whether a product is in the wishlist by reading the current view state on each call.
 */
package app.store.ui

import androidx.compose.runtime.State
import com.dralavia.sdk.internal.repository.Product

internal class ProductWishlistStateLambda(private val stateHolder: State<ViewState>) : (Product) -> Boolean {
    override fun invoke(product: Product): Boolean {
        return stateHolder.value.containsProduct(product)
    }
}
