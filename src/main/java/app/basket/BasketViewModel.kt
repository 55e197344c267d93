package app.basket

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.config.SlSession
import app.repository.BasketRepository
import app.repository.FetchFailure
import app.repository.Result
import app.repository.wrapApiCall
import app.ui.collectFlow
import app.viewmodel2.DralaViaNavViewModel
import com.dralavia.sdk.internal.repository.data.Basket
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class BasketViewModel(app: Application) :
    DralaViaNavViewModel<BasketDestination>(app) {

    var isInitialized = false

    // Resolved lazily on first access.
    private val basketRepositoryProvider by lazy { services.basketRepository }
    private val userDetailsState by lazy { services.userDetails }
    private val storeConfigState by lazy { services.storeConfig }
    private val storeProviderState by lazy { services.storeProvider }

    private val topBarStateFlow = MutableStateFlow(BasketTopBarState())
    val topBarState = topBarStateFlow

    private val basketStateFlow = MutableStateFlow(BasketState())
    val basketState = basketStateFlow

    /**
     * Shorthand for basketState.value. Each assignment replaces the whole state.
     */
    private var _state: BasketState
        get() = basketState.value
        set(newValue) { basketState.value = newValue }

    val repository: BasketRepository
        get() = basketRepositoryProvider

    init {
        // Each store emission also re-reads store verification, so the two fields stay consistent.
        collectFlow(storeConfigState.stores) { store ->
            topBarState.update { it.copy(store = store, isStoreVerified = SlSession.analytics.isStoreVerified() ) }
        }
        // The emitted value is ignored and verification is queried again.
        collectFlow(SlSession.analytics.verifiedState) {
            topBarState.update { it.copy(isStoreVerified = SlSession.analytics.isStoreVerified() ) }
        }
        collectFlow(userDetailsState.userDetailsState) { _state = _state.copy(userDetails = it) }
        // isTaxIncluded suspends until stores emits, so each update runs in its own coroutine.
        collectFlow(repository.basketFlow) { basket ->
            viewModelScope.launch {
                _state = _state.copy(
                    isLoading = false,
                    activeBasket = basket,
                    isTaxIncludedInPrice = basket.isTaxIncluded(),
                )
            }
        }
    }

    // Refreshes the user details; on success the active basket is fetched
    private suspend fun resolveCheckout() {
        // Forces a fresh fetch instead of reusing cached user details.
        val result = userDetailsState.updateUser(forceRefresh = true)
        when (result) {
            is Result.Success -> repository.fetchActiveBasket()
            is Result.Failure -> {
                // Loading is cleared before navigating away, so the basket screen never stays on a
                // spinner.
                _state = _state.copy(isLoading = false)
                navigateTo(StoreOverride)
            }
        }
    }

    // A new basket is created on success and also when the request failed with NotFound
    private suspend fun addItemByCode(barcode: String?): Result<Basket> =
        when (val result = wrapApiCall { repository.deleteBasket(barcode) }) {
            is Result.Success -> repository.createBasket(SlSession.isSessionActive)
            is Result.Failure -> when (result.error) {
                is FetchFailure.ApiError.NotFound -> repository.createBasket(SlSession.isSessionActive)
                else -> Result.Failure(result.error)
            }
        }

    /**
     * Falls back to the previous flag when the basket is null or stores completes without a value.
     */
    private suspend fun Basket?.isTaxIncluded(): Boolean =
        storeConfigState.stores.firstOrNull()
            ?.let { this?.isTaxIncluded(it) }
            ?: _state.isTaxIncludedInPrice

    /**
     * Self checkout takes precedence. Redeem is only offered when self checkout is off.
     */
    fun getCheckoutRoute(): CheckoutRoute =
        // If the user is not verified we return the CheckoutResolver route.
        if (isSelfCheckoutEnabled()) with (SlSession.configState) {
            // The check uses != true, so null user details count as not verified.
            if (userDetailsState.userDetailsState.value?.isVerified() != true && features.profile && features.loginAtCheckout) CheckoutRoute.CheckoutResolver
            else CheckoutRoute.Checkout
        } else if (SlSession.configState.features.redeem) CheckoutRoute.Redeem else CheckoutRoute.None

    /**
     * Blocks the calling thread until stores emits or completes. Needs both adyenAvailable and a
     * non-empty paymentKey.
     */
    fun isSelfCheckoutEnabled(): Boolean =
        runBlocking {
            storeConfigState.stores.firstOrNull()?.adyenAvailable == true && ( !(SlSession.configState.paymentKey).isNullOrEmpty())
        }

    /**
     * Returned by getCheckoutRoute. None means neither self checkout nor redeem applies.
     */
    enum class CheckoutRoute {
        Checkout,
        CheckoutResolver,
        Redeem,
        None,
    }

    enum class CheckoutButtonType {
        Redeem,
        RedeemNoDiscount,
        Payment,
        None,
    }
}
