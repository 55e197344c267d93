/*
 * Holds the full state of the product details screen in one immutable data class. Its defaults
 * describe the first render: loading, FromStore fulfilment mode, no product, sizes and colors
 * unavailable, selectors and wishlist hidden, stock disabled, and an empty collapsed stock list.
 */
package productdetails

import app.basket3.Price
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.ProductColorSwatch
import com.dralavia.sdk.internal.repository.ProductSize
import model.FulfilmentType
import alneto.ViewOption
import ui.productdetails.LabelData
import ui.productdetails.ProductStyleWith

/**
 * Every field is a val with a default, so ViewState() alone gives the initial screen. Changes go
 * through copy with named fields, which leaves all other fields as they were. Nested states such
 * as stock are copied the same way, so one part of them can change on its own.
 */
data class ViewState(
    val mode: FulfilmentType = FulfilmentType.FromStore,
    val product: Product? = null,
    val purchaseOnlineProduct: Product? = null,
    val imageUrls: List<String> = emptyList(),
    val imageUsernames: List<String?> = emptyList(),
    val discountLabel: LabelData? = null,
    val tags: List<LabelData> = emptyList(),
    val productDiscountPrice: Price? = null,
    val sizesState: SizesState = SizesState.Unavailable,
    val selectedSize: ProductSize? = null,
    val sizeSelectorEnabled: Boolean = true,
    val colorsState: ColorsState = ColorsState.Unavailable,
    val selectedColor: ProductColorSwatch? = null,
    val colorSelectorVisible: Boolean = false,
    val colorSelectorEnabled: Boolean = true,
    val showWishlist: Boolean = false,
    val enableWishlist: Boolean = false,
    val isWishlistItem: Boolean = false,
    val addToBagButtonState: AddToBagButtonState = AddToBagButtonState(),
    val styleWith: List<ProductStyleWith> = emptyList(),
    val composition: String? = null,
    val careInstructions: List<String> = emptyList(),
    val stockEnabled: Boolean = false,
    val showStockInAllStoresButton: Boolean = false,
    val stockListState: ExpansionState = ExpansionState.Collapsed,
    val stock: StockState = StockState(),
    val resaleImage: Int? = null,
    val showBackButton: Boolean = false,
    val alneToEnabled: Boolean = false,
    val buyOnlineShipFromStoreEnabled: Boolean = false,
    val buyOnlinePickupInStoreEnabled: Boolean = false,
    val alneToState: ViewOption? = null,
    val showAddToBagDialog: Boolean = false,
    val productInfo: String? = null,
    val inStoreAvailable: Boolean = false,
    val selectedProduct: Product? = null,
    val sizeSelectorVisible: Boolean = false,
    val isLoading: Boolean = true,
    val isSelfCheckoutEnabled: Boolean = false,
    val showSelfCheckout: Boolean = false,
)
