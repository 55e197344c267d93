/*
 * Keeps the store-picker screen state in a StateFlow and fills it from three sources: store
 * updates from the store repository, countries collected from a replaying shared flow, and a
 * closest-store search based on the device location. The shared isSearching flag is raised before
 * each lookup and lowered when it ends, and store updates that arrive while it is raised are
 * dropped. A failed closest-store search sends a RetryEvent through the navigation destinations,
 * and its callback runs the search again. Confirm passes the chosen store to setStoreCoroutine.
 */
package bralavex

import android.annotation.SuppressLint
import android.app.Application
import android.location.Location
import androidx.lifecycle.viewModelScope
import app.basket3.NavDestination
import app.cache.SelectStoreUseCase
import app.repository.BasketRepository
import app.repository.LocationRepository
import app.repository.Result
import app.repository.Store
import app.repository.StoreRepository
import app.util.getValue
import app.util.setValue
import app.viewmodel2.DralaViaNavViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@SuppressLint("MissingPermission")
class BralaVexViewModel(application: Application): DralaViaNavViewModel<BralaVexViewModel.Event>(application) {
    val repository: StoreRepository by lazy { services.storeRepository() }
    private val preferences: BasketRepository by lazy { services.basketRepository() }
    private val locationProvider: LocationRepository by lazy { services.locationRepository() }
    /**
     * The use case is built on the first access to value, from the repository and preferences
     * above.
     */
    val storeFetcher: Lazy<SelectStoreUseCase> = lazy { SelectStoreUseCase(repository, preferences) }
    val mutableState: MutableStateFlow<BralaVexUIState> = MutableStateFlow(BralaVexUIState())
    /**
     * Reads and writes are delegated to mutableState through the imported getValue/setValue
     * operators, so updates assign a copied state here.
     */
    var state: BralaVexUIState by mutableState

    // Set while a store lookup runs so that incoming store updates don't overwrite its result.
    var isSearching: Boolean = false
    /**
     * With replay = 1, a collector that starts late still gets the most recent country.
     * DROP_OLDEST keeps emitters from suspending and replaces an unread country with a newer one.
     */
    private val events = MutableSharedFlow<AppCountry>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    init {
        repository.stores.onEach {
            showStoreDetails(it)
        }.launchIn(viewModelScope)

        viewModelScope.launch {
            // collectLatest only cancels this short block. The lookup runs in its own
            // viewModelScope child, so a newer country does not cancel an earlier lookup.
            events.collectLatest { country ->
                isSearching = true
                viewModelScope.launch {
                    val storesInCountry: List<Store>? = getStoresInCountry(country.code)
                    // Null means getAllStores failed, and the current store list is kept.
                    if (storesInCountry != null) {
                        state = state.copy(stores = storesInCountry)
                    }
                    isSearching = false
                }
            }
        }
    }

    fun onFindClosestStoreClicked() {
        // A tap while any lookup is running is ignored.
        if (isSearching) return

        isSearching = true
        viewModelScope.launch {
            val currentLocation: Location? = locationProvider.getCurrentLocation()
            // A missing location, or no store found, leaves closest null and takes the retry
            // branch.
            val closest: Store? = currentLocation?.let { findClosestStore(it) }

            val storesInCountry: List<Store>? = closest?.let { getStoresInCountry(it.countryCode) }
            if (closest != null && storesInCountry != null) {
                state = state.copy(selectedStore = closest, stores = storesInCountry)
            } else {
                navigateTo(RetryEvent{onFindClosestStoreClicked()})
            }
            isSearching = false
        }
    }

    /**
     * Scans all stores linearly for the smallest distance. For distances 500, 200 and 800 it
     * returns the second store. An empty list returns null, and a single store is returned without
     * any distance being measured.
     */
    private suspend fun findClosestStore(location: Location): Store? {
        val storesResult: Result<List<Store>> = repository.getAllStores()
        if (storesResult is Result.Success) {
            val stores: List<Store> = storesResult.value
            var closest: Store? = stores.firstOrNull()

            // Stores without coordinates are treated as infinitely far away.
            fun getDistance(store: Store): Float {
                // If no store has coordinates, every distance is MAX_VALUE and the first store
                // wins.
                val longitude: Double = store.longitude ?: return Float.MAX_VALUE
                val latitude: Double = store.latitude ?: return Float.MAX_VALUE

                return location.distanceTo(Location("storeLocation").apply {
                    this.longitude = longitude
                    this.latitude = latitude
                })
            }

            if (stores.size > 1) {
                // closest is non-null here because the list has at least two stores.
                var closestDistance: Float = getDistance(closest!!)

                stores.drop(1).forEach { currentStore ->
                    val currentDistance = getDistance(currentStore)
                    // The comparison is strict, so on a tie the earlier store is kept.
                    if (closestDistance.compareTo(currentDistance) > 0) {
                        closest = currentStore
                        closestDistance = currentDistance
                    }
                }
            }

            return closest
        }
        return null
    }

    /**
     * Fetches every store on each call and keeps exact countryCode matches. A failure gives null,
     * while a country with no stores gives an empty list.
     */
    suspend fun getStoresInCountry(countryCode: String): List<Store>? {
        val storesResult: Result<List<Store>> = repository.getAllStores()
        return when (storesResult) {
            is Result.Success -> storesResult.value.filter { it.countryCode == countryCode }
            is Result.Failure -> null
        }
    }

    fun showStoreDetails(store: Store?) {
        // Updates that arrive during a search are dropped, not queued.
        if (!isSearching) {
            viewModelScope.launch { setInitialStoreState(this@BralaVexViewModel, store) }
        }
    }

    fun eventFlow() = destinations
    fun sendEvent(event: Event) = navigateTo(event)

    // The pickers and the confirm button of BralaVexFragment.
    fun onCountrySelected(index: Int) = SetBralaVexStateRetry(this, state.countries[index])()
    fun onStoreSelected(index: Int) { state = state.copy(selectedStore = state.stores[index]) }
    fun onConfirm() {
        // Falls back to the first listed store and does nothing if there are no stores.
        val store = state.selectedStore ?: state.stores.firstOrNull() ?: return
        isSearching = true
        viewModelScope.launch { setStoreCoroutine(this@BralaVexViewModel, store) }
    }

    data class BralaVexUIState(
        val showProgressBar: Boolean = true,
        val selectedStore: Store? = null,
        val countries: List<AppCountry> = emptyList(),
        val stores: List<Store> = emptyList(),
    ) {
        val isLoading get() = showProgressBar
    }

    data class AppCountry(val code: String, val country: String) {
        val countryCode get() = code
        val name get() = country
    }

    sealed class Event: NavDestination

    object Idle: Event()
    /**
     * The callback lets the receiver repeat the failed action.
     */
    class RetryEvent(val callback: () -> Unit): Event()
    object Dismissed: Event()
}
