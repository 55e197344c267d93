/*
 * Drives a product details screen: it turns the actions collected in init into updates of one
 * ViewState flow, loads the colour and size variants and per-store stock, and adds the product to
 * the basket in the current fulfilment mode. applyProductDetails fills the state for one variant,
 * then runs updateColorSwatch, updateSize, updateExpansion, updateProduct and updateActions in
 * that order. The products list, replaced by fetchColorsAndSizes, is the shared source for size
 * and colour lookups, so selections find nothing until it has been loaded. Stock is loaded in two
 * cancellable jobs, one for the first emitted store and one for all stores. Adding to the bag
 * starts in setShoppingMode, which may switch the basket's mode first, and ends in
 * onAddToBagResult.
 */
package productdetails

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.common.ui.BaseViewModel
import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.data.Basket
import com.dralavia.sdk.internal.repository.data.BasketItem
import app.config.SlSession as SdkSession
import app.config.AnalyticsEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import productformat.ProductFormatter
import mapper.productTags
import mapper.storeName
import model.FulfilmentType
import kotlinx.coroutines.flow.first
import app.basket3.Price
import app.repository.Result
import app.repository.Store
import app.repository.ImageType
import timber.log.Timber
import app.ui.buttons.ButtonState
import java.io.IOException

class ProductDetailsViewModel(private val app: Application) :
    BaseViewModel<ProductDetailsEvent, ProductDetailsEffect>(app) {

    var priceValue: Double? = null
    /**
     * Job loading stock for the selected store. updateExpansion cancels and replaces it, so an
     * earlier variant's lookup that is still running cannot write its result after a newer one
     * starts.
     */
    private var productCheckJob: Job? = null
    /**
     * Job loading the all-stores stock list. It is cancelled by updateExpansion, and by
     * StockListToggled before a fresh load.
     */
    private var levelUpJob: Job? = null
    /**
     * Image type used to pick colour swatches. It stays null until the first updateColorSwatch
     * call, and is then kept so that later variants use the same type.
     */
    internal var colorType: ImageType? = null
    /**
     * Read by addScannedProduct to decide which addItem overload and barcode data to pass.
     */
    var lastBarcode: ProcessedBarcode? = null
    var lastQuantity: Int? = null

    /**
     * Starts as false and is exposed read-only through levelUpAnimationState.
     */
    internal val isLoadingState = MutableStateFlow(LevelUpAnimationState(false))
    val levelUpAnimationState: StateFlow<LevelUpAnimationState> = isLoadingState
    /**
     * Single mutable source of screen state. Every write goes through update with copy, so each
     * write applies to the latest value even when coroutines write concurrently.
     */
    internal val uiState = MutableStateFlow(ViewState())
    val state: StateFlow<ViewState> = uiState

    /**
     * Each repository is resolved from dependencies only on first use.
     */
    internal val productRepository by lazy { dependencies.productsRepository() }
    internal val preferences by lazy { dependencies.wishlistRepository() }
    internal val basketRepository by lazy { dependencies.basketRepository() }
    internal val storeRepository by lazy { dependencies.storeRepository() }
    private val inventoryRepository by lazy { dependencies.inventoryRepository() }

    /**
     * All colour and size variants for the current product number. It is empty until
     * fetchColorsAndSizes succeeds, so SizeSelected, ColorSelected and updateSizes match nothing
     * before then.
     */
    internal var products: List<Product> = emptyList()
    /**
     * Searched by articleNo when a style-with card is refreshed or wishlisted.
     */
    internal var styleWithProducts: List<Product> = emptyList()

    init {
        // Each view action is handled in viewModelScope, so handling stops when the view model is
        // cleared.
        viewActions.onEach { action ->
            when (action) {
                is CloseClicked -> navigateTo(BackAction)
                is BackClicked -> navigateTo(ShowProductAction(uiState.value.product))
                is RefreshAction -> {
                    // Fetch and then updateSizes run in order inside one coroutine, because
                    // updateSizes reads the products list that the fetch replaces. Nothing happens
                    // when no product is loaded yet.
                    viewModelScope.launch {
                        val product = uiState.value.product ?: return@launch
                        fetchColorsAndSizes(product)
                        updateSizes(product)
                    }
                }
                is SelectedProductClicked -> {
                    val selectedProduct = uiState.value.selectedProduct
                    if (selectedProduct != null) {
                        navigateTo(ProductEvent(selectedProduct))
                    }
                }
                is ShoppingModeAction -> setShoppingMode(action.mode)
                is SizeSelected -> {
                    val size = action.size
                    // A variant is found only when both the selected colour's articleNo and the
                    // size's variantNo are non-null and the same variant has both. For example,
                    // colour "A1" with size variant "003" picks the product with articleNo "A1"
                    // and variantNo "003". Otherwise the tap is ignored.
                    val productToUse = uiState.value.selectedColor?.articleNo?.let { articleNo ->
                        size.variantNo?.let { variantNo ->
                            products.firstOrNull { it.articleNo == articleNo && it.variantNo == variantNo }
                        }
                    }

                    if (productToUse != null) {
                        // selectedSize is stored only when a matching variant exists, so the shown
                        // size never points to a missing variant.
                        uiState.update { current -> current.copy(selectedSize = size) }

                        // In store, only the selected product and its stock change, and the loaded
                        // product details stay as they are. Other modes reload all details for the
                        // new variant.
                        when (uiState.value.mode) {
                            FulfilmentType.InStore -> {
                                updateProduct(productToUse)
                                updateExpansion(productToUse)
                            }
                            else -> {
                                applyProductDetails(productToUse)
                            }
                        }
                    }
                }
                is ColorSelected -> {
                    // The size is kept across a colour change when possible. For example, with
                    // size "M" selected, switching to blue picks blue M if it exists, otherwise
                    // the first blue variant. A colour with no variants does nothing.
                    val sameStyle = products.filter { it.articleNo == action.color.articleNo }
                    val productToUse = sameStyle.firstOrNull {
                        it.sizeName != null && it.sizeName == uiState.value.selectedSize?.sizeName
                    } ?: sameStyle.firstOrNull()
                    productToUse?.let {
                        when (uiState.value.mode) {
                            // updateSizes runs first so that the size list belongs to the new
                            // colour before the selected size and stock are updated.
                            FulfilmentType.InStore -> {
                                updateSizes(it)
                                updateColorSwatch(it)
                                updateSize(it)
                                updateExpansion(it)
                                updateProduct(it)
                            }
                            else -> {
                                // updateSizes runs after the details so that the size list matches
                                // the new colour's articleNo.
                                applyProductDetails(it)
                                updateSizes(it)
                            }
                        }
                    }
                }
                is ProductRefreshed -> {
                    // Opens the matching style-with product, or dismisses the screen when no
                    // loaded style-with product has that articleNo.
                    val styleWithProduct = styleWithProducts.firstOrNull { it.articleNo == action.product.articleNo }
                    if (styleWithProduct != null) {
                        navigateTo(ProductEvent(styleWithProduct))
                    } else {
                        Timber.d("Could not find the StyleWith product that was selected")
                        navigateTo(DismissAction)
                    }
                }
                is ProductLoaded -> {
                    // The heart on a style-with card. If the product is not found, nothing is
                    // toggled and no feedback is given.
                    val styleWithProduct = styleWithProducts.firstOrNull { it.articleNo == action.product.articleNo }
                    viewModelScope.launch {
                        OnStyleWishlistClickedSuspend(styleWithProduct, this@ProductDetailsViewModel, action.product)
                    }
                }
                // Expands or collapses the stock list; other expansion states are ignored, and so
                // is the whole toggle when no product is loaded.
                StockListToggled -> {
                    val product = uiState.value.product
                    if (product != null) {
                        when (uiState.value.stockListState) {
                            ExpansionState.Collapsed -> {
                                // All-store stock is fetched only when the list is empty, which
                                // updateExpansion causes while the list is collapsed. Any load
                                // still running is cancelled first so that two loads cannot both
                                // write the list.
                                if (state.value.stock.stores.isEmpty()) {
                                    levelUpJob?.cancel()
                                    loadAllStoresStock(product)
                                }
                                uiState.update { current -> current.copy(stockListState = ExpansionState.Expanded) }
                            }
                            ExpansionState.Expanded -> {
                                uiState.update { current -> current.copy(stockListState = ExpansionState.Collapsed) }
                            }
                            else -> {
                            }
                        }
                    }
                }
                ChangeStoreClicked -> navigateTo(OpenStoreSelector)
                PickUpDeliveryClicked -> navigateTo(BackToEntryPointEffect)
                WishlistClicked -> viewModelScope.launch { WishlistClickCoroutine(this@ProductDetailsViewModel)(this) }
                else -> {
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The button and the loading flag are set first. There are then three paths: the basket has
     * another mode and no items, so the mode is switched and the product added; the basket has
     * another mode and holds items, so ModeChanged is shown and the button reset without adding;
     * the basket has no mode or the same mode, so the product is added directly.
     */
    fun setShoppingMode(mode: FulfilmentType) {
        uiState.update { current ->
            current.copy(
                addToBagButtonState = current.addToBagButtonState.copy(state = ButtonState.Loading),
                isLoading = true,
                // The basket update that this add brings shows the toaster.
                showAddToBagDialog = true
            )
        }
        val mBasket = basketRepository.basketState.value
        // A basket with no shopping mode is treated as matching, so the add goes ahead without a
        // switch.
        if (mBasket?.shoppingMode != null && mBasket.shoppingMode != mode) {
            when {
                mBasket.items.isEmpty() -> {
                    viewModelScope.launch {
                        // The mode change and the add run in the same coroutine, so the add starts
                        // only after changeShoppingMode returns.
                        basketRepository.changeShoppingMode(mBasket, mode)
                        when (mode) {
                            FulfilmentType.FromStore -> addBrowsedProduct()
                            else -> addScannedProduct()
                        }
                    }
                }
                else -> {
                    navigateTo(ModeChanged(mode))
                    uiState.update { current ->
                        current.copy(
                            addToBagButtonState = current.addToBagButtonState.copy(state = ButtonState.Enabled),
                            isLoading = false
                        )
                    }
                }
            }
        } else {
            when (mode) {
                FulfilmentType.FromStore -> addBrowsedProduct()
                else -> addScannedProduct()
            }
        }
    }

    /**
     * The wishlist is enabled only when config allows it and neither the session nor the product
     * is resale. The heart shows whenever articleNo is non-empty, filled while the product is on
     * the wishlist.
     */
    fun updateActions(product: Product) {
        val enabled = SdkSession.state.featureToggles.wishlist &&
                !SdkSession.isSessionActive &&
                !product.isResaleItem
        val showWishlist = !product.articleNo.isNullOrEmpty()
        val isWishlistItem = preferences.containsProduct(product)

        // stockEnabled follows the stock information toggle alone, independent of the wishlist
        // checks above.
        uiState.update { current ->
            current.copy(
                enableWishlist = enabled,
                showWishlist = showWishlist,
                isWishlistItem = isWishlistItem,
                stockEnabled = SdkSession.state.featureToggles.stockInformation
            )
        }
    }

    /**
     * Returns at once when in-store stock is not available, leaving the current stock state as it
     * is.
     */
    fun updateExpansion(product: Product) {
        if (!uiState.value.inStoreAvailable) {
            return
        }

        productCheckJob?.cancel()
        levelUpJob?.cancel()
        // Looks up stock for the first value emitted by storeRepository.stores. It gives up
        // quietly when the variant has no sapVariantNo or that value is null.
        productCheckJob = viewModelScope.launch {
            val variantNo = product.sapVariantNo ?: return@launch
            val store = storeRepository.stores.first() ?: return@launch
            val stock = loadStoreStock(store, variantNo)
            uiState.update { current ->
                current.copy(stock = current.stock.copy(selectedStore = stock))
            }
        }

        // This runs straight after the launch and does not wait for it. A collapsed list is
        // cleared so that the next expand loads stock for the new variant, and an expanded list is
        // reloaded at once.
        when (uiState.value.stockListState) {
            ExpansionState.Collapsed -> {
                uiState.update { current ->
                    current.copy(
                        stock = current.stock.copy(stores = emptyList())
                    )
                }
            }
            ExpansionState.Expanded -> loadAllStoresStock(product)
            else -> {
            }
        }
    }

    private fun loadAllStoresStock(product: Product) {
        // Runs on the IO dispatcher. If getAllStores is not a Success, the list becomes empty.
        levelUpJob = viewModelScope.launch(Dispatchers.IO) {
            val variantNo = product.sapVariantNo ?: return@launch
            // Stores are queried one after another. For example, 3 stores mean 3 inventory calls
            // in sequence, then a single state update with all 3 results.
            val stocks = (storeRepository.getAllStores() as? Result.Success)?.value.orEmpty().map { store -> loadStoreStock(store, variantNo) }
            uiState.update { current ->
                current.copy(stock = current.stock.copy(stores = stocks))
            }
        }
    }

    fun updateProduct(product: Product) {
        uiState.update { current ->
            current.copy(selectedProduct = product)
        }
    }

    fun updateSize(product: Product) {
        // In store, the size selector is shown with the product's size only while in-store stock
        // is available. Otherwise only the selector is hidden and selectedSize is kept.
        when (uiState.value.mode) {
            FulfilmentType.InStore -> {
                if (uiState.value.inStoreAvailable) {
                    uiState.update { current ->
                        current.copy(
                            selectedSize = product.getSize(),
                            sizeSelectorVisible = true
                        )
                    }
                } else {
                    uiState.update { current ->
                        current.copy(sizeSelectorVisible = false)
                    }
                }
            }
            else -> {
                uiState.update { current ->
                    val sizeSelectorVisible = !product.isOnlineOnly
                    current.copy(
                        selectedSize = if (sizeSelectorVisible) product.getSize() else null,
                        sizeSelectorVisible = sizeSelectorVisible
                    )
                }
            }
        }
    }

    fun updateColorSwatch(product: Product) {
        when (uiState.value.mode) {
            FulfilmentType.InStore -> {
                // The swatch follows the same in-store rule as the size selector. Outside store
                // mode the colour selector is always visible.
                if (uiState.value.inStoreAvailable) {
                    uiState.update { current ->
                        current.copy(
                            selectedColor = product.getColorSwatch(colorType),
                            colorSelectorVisible = true
                        )
                    }
                    // The copy above reads colorType before this assignment, so the first call
                    // picks its swatch with a null type. The type of the default swatch is then
                    // remembered for later calls.
                    colorType = colorType ?: product.getColorSwatch().type
                } else {
                    uiState.update { current ->
                        current.copy(colorSelectorVisible = false)
                    }
                }
            }
            else -> {
                uiState.update { current ->
                    current.copy(
                        selectedColor = product.getColorSwatch(colorType),
                        colorSelectorVisible = true
                    )
                }
                colorType = colorType ?: product.getColorSwatch().type
            }
        }
    }

    /**
     * Builds the size list for the product's colour: variants with the same non-null articleNo
     * that have a named size, sorted by variantNo and deduplicated. A product with a null
     * articleNo gets an empty list.
     */
    fun updateSizes(product: Product) {
        val sizes = products.asSequence()
            .filter { item -> item.articleNo != null && item.articleNo == product.articleNo }
            .mapNotNull { item -> item.getSize() }
            .filter { size -> size.sizeName != null }
            .sortedBy { size -> size.variantNo }
            .distinct()
            .toList()

        uiState.update { current ->
            current.copy(sizesState = SizesState.Available(sizes))
        }
    }

    /**
     * Adds the loaded product with its first barcode, or with none when barCodes is empty.
     */
    fun addBrowsedProduct() {
        val product = uiState.value.product ?: return
        viewModelScope.launch {
            val result = basketRepository.addItem(product, product.barCodes.firstOrNull())
            onAddToBagResult(result)
        }
    }

    fun addScannedProduct() {
        val product = uiState.value.product ?: return
        viewModelScope.launch {
            // The last scanned barcode decides the call. DataMatrix also passes its tag type and
            // tag information, ITF and EAN-13 pass only the GTIN, and no barcode or another type
            // adds the product alone.
            val result = when (val current = lastBarcode) {
                is ProcessedBarcode.DataMatrix -> {
                    basketRepository.addItem(
                        product,
                        current.gtin,
                        current.tagType,
                        current.tagInformation
                    )
                }
                is ProcessedBarcode.Itf -> {
                    basketRepository.addItem(product, current.gtin)
                }
                is ProcessedBarcode.Ean13 -> {
                    basketRepository.addItem(product, current.gtin)
                }
                else -> {
                    basketRepository.addItem(product)
                }
            }
            onAddToBagResult(result)
        }
    }

    /**
     * On success, a sound plays, the price is taken from the basket, and the button becomes
     * disabled in AddedToBag mode. On failure, the button is re-enabled, the dialog flag is
     * cleared and an alert is shown.
     */
    private fun onAddToBagResult(result: Result<Basket>) {
        when (result) {
            is Result.Success -> {
                val baseContext: Context? = app.baseContext
                // The sound plays only when a base context exists, and an IOException from the
                // player is printed, not propagated, so the basket update still reaches the state.
                if (baseContext != null) {
                    try {
                        SdkSession.soundPlayer.play(baseContext, AnalyticsEvent.ADD_ITEM)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                val basketItem = findBasketItem(result.data)
                uiState.update { current ->
                    current.copy(productDiscountPrice = resolvePrice(basketItem))
                }

                uiState.update { current ->
                    current.copy(
                        addToBagButtonState = current.addToBagButtonState.copy(
                            state = ButtonState.Disabled,
                            mode = AddToBagMode.AddedToBag
                        ),
                        isLoading = false
                    )
                }
            }

            is Result.Failure -> {
                uiState.update { current ->
                    current.copy(
                        addToBagButtonState = current.addToBagButtonState.copy(state = ButtonState.Enabled),
                        showAddToBagDialog = false,
                        isLoading = false
                    )
                }
                navigateTo(ShowAlertEffect)
            }
        }
    }

    fun findBasketItem(basket: Basket): BasketItem? {
        val product = uiState.value.product ?: return null
        // findLast picks the latest basket line with the product's id, so if the same product sits
        // on several lines, the newest one supplies the price. Returns null when no product is
        // loaded.
        return basket.items.findLast { item -> item.product.id == product.id }
    }

    fun resolvePrice(basketItem: BasketItem?): Price? {
        // Prefers the basket line's price and falls back to the product's discountPrice. Both
        // missing gives null.
        return basketItem?.basketPrice ?: uiState.value.product?.discountPrice
    }

    internal suspend fun fetchColorsAndSizes(product: Product) {
        // Without a productNo, nothing is fetched and products keeps its previous contents.
        if (product.productNo == null) {
            return
        }
        when (val result = productRepository.getColorsAndSizes(product.productNo, product.season)) {
            is Result.Success -> {
                products = result.data
            }
            is Result.Failure -> {
                // On failure, products is left unchanged and the screen is dismissed.
                Timber.d("Failed to fetch product color and sizes for productNo: %s", product.productNo)
                navigateTo(DismissAction)
            }
        }
    }

    internal suspend fun loadStoreStock(store: Store, variantNo: String): StoreStock {
        // A missing quantity counts as 0. A failed lookup is kept as a failed kotlin.Result, so
        // the UI can tell unknown stock apart from zero stock.
        return when (val result = inventoryRepository.getInventoryLevel(store.id, variantNo)) {
            is Result.Success -> StoreStock(storeName(store), kotlin.Result.success(result.data.quantity ?: 0))
            is Result.Failure -> StoreStock(storeName(store), kotlin.Result.failure(Exception()))
        }
    }

    fun applyProductDetails(product: Product) {
        // inStoreAvailable is written first because updateColorSwatch, updateSize and
        // updateExpansion below read it to choose their branch.
        uiState.update { current ->
            current.copy(
                product = product,
                productDiscountPrice = product.discountPrice,
                inStoreAvailable = SdkSession.state.featureToggles.stockInformation && !product.isOnlineOnly
            )
        }

        val images = product.imageCollection()

        uiState.update { current ->
            current.copy(
                imageUrls = images.map { item -> item.url },
                imageUsernames = images.map { item -> if (item.username != null) "@" + item.username else null }
            )
        }

        uiState.update { current ->
            current.copy(
                productInfo = ProductFormatter.formatDetails(app, product)
            )
        }

        uiState.update { current ->
            current.copy(
                tags = productTags(product.tags)
            )
        }

        updateColorSwatch(product)
        updateSize(product)
        updateExpansion(product)
        updateProduct(product)
        updateActions(product)

        // A null or empty styleWith clears the list. Otherwise the style-with products are
        // resolved in a coroutine.
        if (product.styleWith.isNullOrEmpty()) {
            uiState.update { current ->
                current.copy(
                    styleWith = emptyList()
                )
            }
        } else {
            val styleWith = product.styleWith
            viewModelScope.launch {
                UpdateStyleWithCoroutine(this@ProductDetailsViewModel, styleWith, product).run()
            }
        }

        // Blank composition gives null. Otherwise the first letter of each ", "-separated part is
        // capitalised, for example "cotton 95%, elastane 5%" becomes "Cotton 95%, Elastane 5%".
        val compositionText = product.composition.composition
            ?.takeIf { s -> !s.isBlank() }
            ?.split(", ")
            ?.joinToString(", ") { part -> part.replaceFirstChar { it.uppercase() } }

        uiState.update { current -> current.copy(composition = compositionText) }
        uiState.update { current -> current.copy(careInstructions = product.careInstructions) }
    }
}
