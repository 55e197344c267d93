package app.repository

import analytics.AnalyticsDispatcher
import app.event.ScreenEvent
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.data.Basket
import mapper.toBasket

/**
 * Adds the product to the basket, resolving the basket's store id first, then tracks and publishes
 * the result.
 */
internal class BasketAddProduct(
    private val basketRepository: BasketRepository,
    private val fromWishlist: Boolean,
    private val product: Product,
    private val gtin: String?,
    private val tagType: String?,
    private val tagInformation: String?
) {
    suspend fun add(): Basket {
        // Step 1 — get basket storeId (reuse if already loaded, otherwise create/fetch).
        val cachedStoreId = basketRepository.basketFlow.value?.storeId
        // The fetch runs only when no basket is loaded or its storeId is null.
        val basketStoreId = cachedStoreId
            ?: run {
                basketRepository.api
                    .getOrCreateBasket(fromWishlist)
                    .toBasket()
                    .storeId
            }

        // Step 2 — add the item to the basket. Returns RennorioBasket.
        val rennorioResult = basketRepository.api.createBasketItem(
            storeId = basketStoreId,
            variantNo = product.variantNo!!,
            season = product.season,
            gtin = gtin,
            tagType = tagType,
            tagInformation = tagInformation
        )

        // Step 3 — map the response to the domain basket.
        val basket = rennorioResult.toBasket()

        // Step 4 — track the add-to-basket event.
        AnalyticsDispatcher.track(ScreenEvent.AddToBasket(product, basket), null)

        // Step 5 — publish the basket.
        basketRepository.basketState.value = basket

        return basket
    }
}
