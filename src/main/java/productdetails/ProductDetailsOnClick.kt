/*
 * Click handler that sets the fragment view model's shopping mode from the effect's current mode.
 */
package productdetails

import com.dralavia.sdk.internal.ui.product.details.ProductDetailsFragment

internal class ProductDetailsOnClick(
    private val fragment: ProductDetailsFragment,
    private val action: ProductDetailsEffect
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            // The effect must be a ModeChanged, or the cast throws at click time.
            viewModel.setShoppingMode((action as ModeChanged).currentMode)
        }
    }
}
