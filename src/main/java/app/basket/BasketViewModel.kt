package app.basket

import analytics.AnalyticsDispatcher
import android.app.Application
import app.event.ScreenEvent
import androidx.lifecycle.viewModelScope
import app.config.SlSession
import app.repository.BasketRepository
import app.repository.FetchFailure
import app.repository.Result
import app.repository.wrapApiCall
import app.ui.collectFlow
import app.viewmodel2.DralaViaNavViewModel
import com.dralavia.sdk.internal.repository.data.Basket
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BasketViewModel(app: Application) :
    DralaViaNavViewModel<BasketDestination>(app) {

    var isInitialized = false

    // Resolved lazily on first access.
    private val basketRepositoryProvider by lazy { services.basketRepository() }
    internal val userDetailsState by lazy { services.userRepository() }
    private val storeConfigState by lazy { services.storeRepository() }
    internal val storeProviderState by lazy { services.wishlistRepository() }

    /** Set by the first tap on the student link, so the status is asked for once. */
    var studentDiscountRequested = false

    /** Completed once the first store is in the top bar state, which the checkout route reads. */
    internal val storeLoaded = CompletableDeferred<Unit>()

    internal val topBarStateFlow = MutableStateFlow(BasketTopBarState())
    val topBarState = topBarStateFlow

    private val basketStateFlow = MutableStateFlow(BasketState())
    val basketState = basketStateFlow

    /**
     * Shorthand for basketState.value. Each assignment replaces the whole state.
     */
    internal var _state: BasketState
        get() = basketState.value
        set(newValue) { basketState.value = newValue }

    val repository: BasketRepository
        get() = basketRepositoryProvider

    init {
        // Each store emission also re-reads store verification, so the two fields stay consistent.
        collectFlow(storeConfigState.stores) { store ->
            topBarState.update { it.copy(store = store, isStoreVerified = SlSession.analytics.isStoreVerified() ) }
            storeLoaded.complete(Unit)
        }
        // The emitted value is ignored and verification is queried again.
        collectFlow(SlSession.analytics.verifiedState) {
            topBarState.update { it.copy(isStoreVerified = SlSession.analytics.isStoreVerified() ) }
        }
        collectFlow(userDetailsState.userDetailsState) { _state = _state.copy(userDetails = it) }
        // isTaxIncluded suspends until stores emits, so each update runs in its own coroutine.
        collectFlow(repository.basketFlow) { basket ->
            viewModelScope.launch { updateUiState(basket) }
        }
    }

    // Refreshes the user details; on success the active basket is fetched
    private suspend fun resolveCheckout() {
        // Forces a fresh fetch instead of reusing cached user details.
        val result = userDetailsState.updateUser()
        when (result) {
            is Result.Success -> repository.fetchActiveBasket()
            is Result.Failure, null -> {
                // Loading is cleared before navigating away, so the basket screen never stays on a
                // spinner.
                _state = _state.copy(isLoading = false)
                navigateTo(StoreOverride)
            }
        }
    }

    // A new basket is created on success and also when the request failed with NotFound
    internal suspend fun addItemByCode(barcode: String): Result<Basket> =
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
    internal suspend fun Basket?.isTaxIncluded(): Boolean =
        storeConfigState.stores.firstOrNull()
            ?.let { this?.isTaxIncluded(it) }
            ?: _state.isTaxIncludedInPrice

    /**
     * Self checkout takes precedence. Redeem is only offered when self checkout is off.
     */
    fun getCheckoutRoute(): CheckoutRoute =
        // If the user is not verified we return the CheckoutResolver route.
        if (isSelfCheckoutEnabled()) with (SlSession.state.featureToggles) {
            // The check uses != true, so null user details count as not verified.
            if (userDetailsState.userDetailsState.value?.isVerified != true && profile && loginAtCheckout) CheckoutRoute.CheckoutResolver
            else CheckoutRoute.Checkout
        } else if (SlSession.state.featureToggles.redeem) CheckoutRoute.Redeem else CheckoutRoute.None

    /**
     * Reads the last store emitted to the top bar, so it is false until stores emits. Needs both
     * adyenAvailable and a non-empty paymentKey.
     */
    fun isSelfCheckoutEnabled(): Boolean =
        topBarState.value.store?.adyenAvailable == true && ( !(SlSession.state.adyenClientKey).isNullOrEmpty())

    /** Recomputes the screen state and the top bar for [basket]. */
    internal suspend fun updateUiState(basket: Basket?) = BasketUiStateCoroutine(this, basket).run()

    /** Asks whether [email] is a student's; "VALID" activates the discount. */
    suspend fun activateStudentDiscount(email: String) = ActivateStudentDiscountClickedCoroutine(this, email).run()

    /** Marks the user as a student and reloads the basket, which then carries the student discount. */
    suspend fun activateStudentDiscount() {
        userDetailsState.updateUser(isStudent = true)
        repository.fetchActiveBasket(forceRefresh = true)
    }

    /** Deletes [basket] and starts an empty one. */
    fun deleteBasket(basket: Basket) {
        viewModelScope.launch { DeleteBasketCoroutine(this@BasketViewModel, basket).run() }
    }

    /** The clear-bag dialog's Yes: deletes the active basket, if there is one. */
    fun onClearBasketConfirmed() {
        _state.activeBasket?.let { deleteBasket(it) }
    }

    /** The transfer button: opens the QR transfer of the basket. */
    fun onGoToBasketClicked() {
        _state.activeBasket?.let { AnalyticsDispatcher.track(ScreenEvent.BasketTransferBegin(it), null) }
        navigateTo(RetryItem)
    }

    /** The empty basket's button: back to the start tab. */
    fun onPrimaryButtonClicked() {
        navigateTo(LoadingItem)
    }

    /**
     * The checkout button ([label] is its text) and, in a session, transfer-and-pay (shopping bags
     * first, then the transfer).
     */
    fun onCheckoutButtonClicked(label: String? = null) {
        if (SlSession.isSessionActive) {
            navigateTo(EmptyItem)
            return
        }
        when (getCheckoutRoute()) {
            CheckoutRoute.Checkout -> navigateTo(BasketEventNone)
            CheckoutRoute.CheckoutResolver -> navigateTo(DefaultItemState)
            CheckoutRoute.Redeem -> navigateTo(DividerItem)
            CheckoutRoute.None -> Unit
        }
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
