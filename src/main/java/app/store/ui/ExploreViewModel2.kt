/*
 * Holds the explore screen state for the selected store, plus a welcome message state and a coffee
 * card state, each as a StateFlow. The init block turns UI events into navigation or loads, and
 * copies into the state what it observes from stores, the store option, store verification, user
 * details, geofence transitions and the wishlist. A new store clears the sections and restarts the
 * explore load through resetAndLoad, which cancels any earlier load. Paging jobs are kept per
 * section so a section loads at most one page at a time, and coffee card loading is handed to
 * CoffeeCardLoader.
 */
package app.store.ui

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.common.ui.BaseViewModel
import app.ui.collectFlow as observe
import app.config.Environment2
import app.config.SlSession
import app.checkout.ui.CoffeeCardState
import alneto.ViewOption
import app.location.StoreRegionState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.WishlistItem

internal class ExploreViewModel2(app: Application) : BaseViewModel<UiEvent, ExploreDestination>(app) {

    internal val mutableUiState = MutableStateFlow(ViewState())
    val uiState = mutableUiState
    /**
     * Maps a section id to its latest load-more job, so a running page load for that section can
     * be detected.
     */
    private var productJobs = mutableMapOf<String, Job?>()
    /**
     * The running full explore load, kept so resetAndLoad can cancel it before starting another.
     */
    private var exploreJob: Job? = null

    internal val wishlistRepo by lazy { dependencies.wishlistRepository() }
    internal val productRepo by lazy { dependencies.exploreRepository() }
    internal val userRepo by lazy { dependencies.userRepository() }
    internal val storeRepo by lazy { dependencies.storeRepository() }
    internal val loyaltyRepo by lazy { dependencies.coffeeCardRepository() }

    internal val maxItems = SlSession.state.textConfiguration.logotype

    private val mutableFavoriteState = MutableStateFlow(WelcomeMessageState())
    val favoriteState = mutableFavoriteState
    internal val mutableCoffeeCardState = MutableStateFlow<CoffeeCardState>(CoffeeCardState.Loading)
    val coffeeCardState = mutableCoffeeCardState

    init {
        // Events are collected in viewModelScope, so handling stops when the view model is
        // cleared.
        viewActions.onEach { event ->
            when (event) {
                ReloadEvent -> navigateTo(OpenStorePicker)
                ClearSearchAction -> navigateTo(HostNavigation)
                is OpenSectionEvent -> navigateTo(OpenLink(uiState.value.sections.firstOrNull { it.id == event.sectionId }?.link))
                is ProductDetailsEvent -> navigateTo(ProductDetails(event.product))
                is LoadMoreItems -> {
                    val sectionId = event.sectionId
                    // A page is requested only when no full load is running, the section exists
                    // with hasMore true, its previous job is not active and an exploreId is known.
                    // For example, a second LoadMoreItems for "s1" while the first is still active
                    // is dropped.
                    if (!uiState.value.isLoading) {
                        val section = uiState.value.sections.firstOrNull { it.id == sectionId }
                        if (section?.hasMore == true) {
                            val job = productJobs[sectionId]
                            // Skip when a load for this section is still running
                            if (job?.isActive != true) {
                                val exploreId = uiState.value.exploreId
                                if (exploreId != null) {
                                    // Storing the job under the section id lets the active check
                                    // above see it on the next request.
                                    productJobs[sectionId] = viewModelScope.launch {
                                        loadMoreItems(exploreId, sectionId)
                                    }
                                }
                            }
                        }
                    }
                }
                // RetryAction only hides the welcome message and marks it dismissed for the
                // current store.
                RetryAction -> markRefreshing()
                // BackAction clears the sections and loads the explore content again from scratch.
                BackAction -> resetAndLoad()
                is OpenUrlAction -> navigateTo(OpenLink(event.url))
                OpenCartAction -> {
                    // With no option chosen the banner opens the options; otherwise it clears the
                    // chosen option.
                    if (uiState.value.alneToState is ViewOption.None) {
                        navigateTo(OpenShopLocalOptions)
                    } else {
                        viewModelScope.launch { onAlneToBannerClicked() }
                    }
                }
                is WishlistClickEvent -> viewModelScope.launch { onWishlistClicked(event.product) }
                CoffeeCardBack -> navigateTo(OpenCoffeeCard)
                // RefreshAction reloads only the coffee card.
                RefreshAction -> loadCoffeeCard()
                else -> Unit
            }
        }.launchIn(viewModelScope)

        // User verification is tracked only when the locationVerification toggle is on, and a null
        // user counts as unverified.
        if (SlSession.state.featureToggles.locationVerification) {
            observe(userRepo.userDetailsState) { user ->
                mutableUiState.update {
                    it.copy(isUserVerified = user?.isVerified ?: false)
                }
            }
        }

        // Every emission first clears the sections and sets isLoading. With a null store the state
        // stays cleared and loading, and no load is started.
        observe(storeRepo.stores) { store ->
            mutableUiState.update { it.copy(exploreId = null, sections = emptyList(), isLoading = true, error = null) }
            store?.let {
                mutableUiState.update {
                    it.copy(store = store, isStoreVerified = SlSession.analytics.isStoreVerified())
                }
                resetAndLoad()
            }
            // In the DEVELOPMENT environment an unverified store dismisses the welcome message.
            if (SlSession.state.environment == Environment2.DEVELOPMENT && !SlSession.analytics.isStoreVerified()) markRefreshing()
        }

        observe(storeRepo.getStoreState()) { alneTo ->
            mutableUiState.update {
                it.copy(alneToState = alneTo)
            }
        }

        // The emitted value is not used; isStoreVerified is read again on each emission.
        observe(SlSession.analytics.verifiedState) {
            mutableUiState.update { it.copy(isStoreVerified = SlSession.analytics.isStoreVerified()) }
        }

        // Geofence observation runs only when a store region is present. States other than
        // InsideStoreRegion and Outside leave the message unchanged.
        SlSession.storeRegion?.let { region ->
            viewModelScope.launch {
                observe(region.getGeofenceTransitions()) { event ->
                    if (event is StoreRegionState.InsideRegion.InsideStoreRegion) {
                        // Show the welcome message for a new store, or again when it was not dismissed
                        if (favoriteState.value.store != event.store || !favoriteState.value.hasBeenClosed) {
                            mutableFavoriteState.value =
                                favoriteState.value.copy(isVisible = true, hasBeenClosed = false, store = event.store)
                        }
                    } else if (event is StoreRegionState.InsideRegion.Outside && favoriteState.value.isVisible) {
                        // Exiting only hides the message. Store and hasBeenClosed are kept, so
                        // re-entering the same store after a dismissal keeps it hidden.
                        mutableFavoriteState.value = favoriteState.value.copy(isVisible = false)
                    }
                }
            }
        }

        observe(wishlistRepo.wishlistStateFlow) { wishlist ->
            mutableUiState.update {
                // A null wishlist is shown as an empty list.
                it.copy(wishlist = wishlist?.items ?: emptyList())
            }
        }
    }
    private fun markRefreshing() {
        // hasBeenClosed marks the message as dismissed for the current store until a different
        // store is entered.
        mutableFavoriteState.value = favoriteState.value.copy(isVisible = false, hasBeenClosed = true)
    }
    private fun resetAndLoad() {
        mutableUiState.update { it.copy(exploreId = null, sections = emptyList(), isLoading = true, error = null) }
        // Cancelling first keeps an earlier load from finishing after the reset and writing stale
        // sections.
        exploreJob?.cancel()
        exploreJob = viewModelScope.launch { loadExplore() }
    }
    private fun loadCoffeeCard() {
        // Setting Loading first means the UI shows loading until the loader writes Card or
        // Unavailable.
        mutableCoffeeCardState.update { CoffeeCardState.Loading }
        viewModelScope.launch { CoffeeCardLoader(this@ExploreViewModel2).load() }
    }
}
