package productdetails

import com.dralavia.sdk.internal.repository.ProductColorSwatch
import com.dralavia.sdk.internal.repository.ProductSize

/** The close button: leaves the product details. */
internal object CloseClicked : ProductDetailsEvent()

/** The back button, shown when this product was opened from another product. */
internal object BackClicked : ProductDetailsEvent()

internal object SelectedProductClicked : ProductDetailsEvent()

internal class SizeSelected(val size: ProductSize) : ProductDetailsEvent()

internal class ColorSelected(val color: ProductColorSwatch) : ProductDetailsEvent()

/** Expands or collapses the other stores' stock list. */
internal object StockListToggled : ProductDetailsEvent()

internal object PickUpDeliveryClicked : ProductDetailsEvent()

internal object ChangeStoreClicked : ProductDetailsEvent()

/** The heart on the product image: adds the product to or removes it from the wishlist. */
internal object WishlistClicked : ProductDetailsEvent()
