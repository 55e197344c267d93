package app.store.ui

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.common.ui.BaseViewModel
import app.ui.collectFlow as observe
import app.config.SlSession
import app.checkout.ui.CoffeeCardState
import app.region.RegionEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.WishlistItem
import app.checkout.AlneToBanner

class ExploreViewModel2(app: Application) : BaseViewModel<UiEvent, ExploreDestination>(app) {

    private val mutableUiState = MutableStateFlow(ViewState())
    val uiState = mutableUiState
    /**
     * Holds one page-load job per section id. A null, finished or cancelled entry means no load is
     * running for that section.
     */
    private var productJobs = mutableMapOf<String, Job?>()

    private val wishlistRepo by lazy { repositoryProvider.wishlist() }
    internal val productRepo by lazy { repositoryProvider.products() }
    private val userRepo by lazy { repositoryProvider.users() }
    private val storeRepo by lazy { repositoryProvider.stores() }
    internal val loyaltyRepo by lazy { repositoryProvider.loyalty() }

    internal val maxItems = SlSession.config.limits.maxItems

    private val mutableFavoriteState = MutableStateFlow(WelcomeMessageState())
    val favoriteState = mutableFavoriteState
    internal val mutableCoffeeCardState = MutableStateFlow<CoffeeCardState>(CoffeeCardState.Loading)
    val coffeeCardState = mutableCoffeeCardState

    init {
        uiEvents.onEach { event ->
            when (event) {
                StoreClicked -> navigate(BralaVex)
                ProfileClicked -> navigate(Profile)
                is SectionClicked -> navigate(SectionDetails(event.sectionId))
                is ProductClicked -> {
                    val product = event.product
                    viewModelScope.launch { ProductLoader(this@ExploreViewModel2, product).load() }
                }
                is LoadMoreItems -> {
                    val sectionId = event.sectionId
                    // Page loads are ignored during a full load, because a full load clears
                    // sections and exploreId.
                    if (!uiState.value.isLoading) {
                        val section = uiState.value.sections.firstOrNull { it.id == sectionId }
                        if (section?.hasMore == true) {
                            val job = productJobs[sectionId]
                            // Skip when a load for this section is still running
                            if (job?.isActive != true) {
                                val exploreId = uiState.value.exploreId
                                // exploreId is null after every reset, so no page load can start
                                // until a new explore id is in the state.
                                if (exploreId != null) {
                                    productJobs[sectionId] = viewModelScope.launch {
                                        SectionItemsLoader(this@ExploreViewModel2, exploreId, sectionId).load()
                                    }
                                }
                            }
                        }
                    }
                }
                is DismissWelcome -> markRefreshing()
                is Reload -> resetAndLoad()
                is ItemClicked -> navigate(ItemDetails(event.item))
                AlneToClicked -> {
                    // Enrolled users go straight to the info screen. Any other banner state is
                    // loaded again instead.
                    if (uiState.value.alneToState is AlneToBanner.Enrolled) {
                        navigate(AlneToInfo)
                    } else {
                        viewModelScope.launch { AlneToLoader(this@ExploreViewModel2).load() }
                    }
                }
                OpenSearchAction -> navigate(Search)
                RefreshAction -> loadCoffeeCard()
                else -> Unit
            }
        }.launchIn(viewModelScope)

        if (SlSession.config.features.verifiedStoreEnabled) {
            observe(userRepo.userDetailsState) { user ->
                mutableUiState.update {
                    // A null user counts as unverified.
                    it.copy(isUserVerified = user?.isVerified() ?: false)
                }
            }
        }

        // Every store emission clears sections first. For a null store this leaves an empty,
        // loading state and starts no reload.
        observe(storeRepo.storeState) { store ->
            mutableUiState.update { it.copy(exploreId = null, sections = emptyList(), isLoading = true, error = null) }
            store?.let {
                mutableUiState.update {
                    it.copy(store = store, isStoreVerified = SlSession.verified.isVerified())
                }
                resetAndLoad()
            }
            // With developer settings on and the store unverified, the welcome message is hidden
            // and marked as dismissed.
            if (SlSession.config.features.developerSettings && !SlSession.verified.isVerified()) markRefreshing()
        }

        observe(storeRepo.favoriteState) { alneTo ->
            mutableUiState.update {
                it.copy(alneToState = alneTo)
            }
        }

        observe(SlSession.verified.flow) {
            mutableUiState.update { it.copy(isStoreVerified = SlSession.verified.isVerified()) }
        }

        SlSession.storeRegion?.let { region ->
            viewModelScope.launch {
                // The region observation runs inside viewModelScope, so it ends with the view
                // model.
                observe(region.load()) { event ->
                    if (event is RegionEvent.Geofence.Entered) {
                        // Show the welcome message for a new store, or again when it was not dismissed
                        if (favoriteState.value.store != event.store || !favoriteState.value.isRefreshing) {
                            mutableFavoriteState.value =
                                favoriteState.value.copy(isVisible = true, isRefreshing = false, store = event.store)
                        }
                    } else if (event is RegionEvent.Geofence.Exited && favoriteState.value.isVisible) {
                        // Exiting only hides the message. Store and isRefreshing are kept, so
                        // re-entering the same store after a dismissal keeps it hidden.
                        mutableFavoriteState.value = favoriteState.value.copy(isVisible = false)
                    }
                }
            }
        }

        observe(wishlistRepo.wishlistStateFlow) { wishlist ->
            mutableUiState.update {
                // A null wishlist or item list becomes an empty list.
                it.copy(wishlist = wishlist?.items?.map { entry -> WishlistItem(entry.rennorioItem) } ?: emptyList())
            }
        }
    }
    private fun markRefreshing() {
        // isRefreshing marks the message as dismissed for the current store until a different
        // store is entered.
        mutableFavoriteState.value = favoriteState.value.copy(isVisible = false, isRefreshing = true)
    }
    private fun resetAndLoad() {
        // State is cleared before the launch, so page loads stop until the new explore load fills
        // it.
        mutableUiState.update { it.copy(exploreId = null, sections = emptyList(), isLoading = true, error = null) }
        viewModelScope.launch { ExploreLoader(this@ExploreViewModel2).load() }
    }
    private fun loadCoffeeCard() {
        // Loading is set before each fetch, so a refresh replaces any card shown earlier.
        mutableCoffeeCardState.update { CoffeeCardState.Loading }
        viewModelScope.launch { CoffeeCardLoader(this@ExploreViewModel2).load() }
    }
}
