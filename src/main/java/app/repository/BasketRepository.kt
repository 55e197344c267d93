package app.repository

import app.rennorio.DralaViaApiService
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.data.Basket
import com.dralavia.sdk.internal.repository.data.BasketItem
import com.dralavia.sdk.internal.repository.data.SlAdditionalItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mapper.toBasket
import model.CachedBasketForPaymentConfirmation
import model.FulfilmentType

/** The shopper's basket in the current store (getTokenRepository in the first commit's naming). */
class BasketRepository(
    val api: DralaViaApiService,
) : LifecycleRepository() {

    val basketState = MutableStateFlow<Basket?>(null)
    val basketFlow: StateFlow<Basket?> = basketState

    /** The basket being paid, kept for the payment result screens. */
    var callbackHandler: CachedBasketForPaymentConfirmation? = null

    /** Polls the basket until it is redeemed (paid at the till or claimed). */
    val redeemObserver = PollingLauncher(scope)

    /** Emits when [redeemObserver] finds the basket redeemed (the screens then leave for "redeem completed"). */
    val basketEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** The basket of the current store: the one held unless [forceRefresh], else fetched or created. */
    suspend fun fetchActiveBasket(forceRefresh: Boolean = false): Result<Basket> = wrapApiCall {
        val current = basketState.value
        if (!forceRefresh && current != null && current.storeId == api.getStoreCode()) {
            current
        } else {
            api.getOrCreateBasket().toBasket().also { basketState.value = it }
        }
    }

    fun resetBasket() {
        basketState.value = null
    }

    suspend fun createBasket(isTransferable: Boolean): Result<Basket> = wrapApiCall {
        api.createBasket(null, isTransferable).toBasket().also { basketState.value = it }
    }

    suspend fun deleteBasket(basketId: String): Boolean = api.deleteBasket(basketId)

    /** Deletes the basket and starts an empty one in [mode]. */
    suspend fun clearBasket(basketId: String, mode: FulfilmentType): Result<Basket> = wrapApiCall {
        api.deleteBasket(basketId)
        api.createBasket(null, basketState.value?.isTransferable ?: false, mode.name).toBasket()
            .also { basketState.value = it }
    }

    suspend fun changeShoppingMode(basket: Basket, mode: FulfilmentType): Result<Basket> =
        wrapApiCall { UpdateBasketModeAction(this, basket.id, mode)() }

    suspend fun execute(
        fromWishlist: Boolean,
        product: Product,
        gtin: String? = null,
        tagType: String? = null,
        tagInformation: String? = null,
    ): Result<Basket> = wrapApiCall { BasketAddProduct(this, fromWishlist, product, gtin, tagType, tagInformation).add() }

    suspend fun addItem(
        product: Product,
        gtin: String? = null,
        tagType: String? = null,
        tagInformation: String? = null,
    ): Result<Basket> = execute(false, product, gtin, tagType, tagInformation)

    /** The store's basket (a new transferable one when [isTransfer] and there is none) as the current basket. */
    suspend fun fetchBasket(isTransfer: Boolean): Result<Basket> = wrapApiCall {
        api.getOrCreateBasket(isTransfer).toBasket().also { basketState.value = it }
    }

    /** Removes [item] from the basket (the item sheet's Remove). */
    suspend fun removeBasketItem(item: BasketItem): Basket = RemoveBasketItemContinuation(this, item).invoke()

    /** Pauses [item]: it stays in the basket but is left out of the totals. */
    suspend fun pauseBasketItem(item: BasketItem): Basket = PauseBasketItemContinuation(this, item).invoke()

    suspend fun unpauseBasketItem(item: BasketItem): Basket = UnPauseItemAction(this, item)()

    /** The URL (shown as QR code) another device opens to take over the basket. */
    suspend fun transferBasket(basketId: String, action: String, items: List<SlAdditionalItem>): Result<String> =
        wrapApiCall { TransferableBasketUrlContinuation(this, action, basketId, items).invoke() }

    suspend fun checkIfRedeemIsCompleted(): Boolean = api.getBasket(basketState.value?.id).isRedeemed
}
