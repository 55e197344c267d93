/*
 * Loads stock for the other stores in the selected store's country and writes it into the view
 * model's UI state in two steps. It takes the first emitted selected store and the product's
 * sapVariantNo, and returns early with no state change if either is missing. Matching stores are
 * sorted nearest first and written as placeholders with null stock. Then each store's stock is
 * loaded one at a time, and the finished list replaces the placeholders. If fetching the store
 * list fails, the stores list ends up empty.
 */
package productdetails

import app.repository.Result
import app.repository.Store
import com.dralavia.sdk.internal.repository.Product
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import mapper.toLocation
import mapper.toStoreName

class FetchOtherStoresStockCoroutine(
    private val viewModel: ProductDetailsViewModel,
    private val product: Product,
) {
    /**
     * Stores are fetched one after another, so total time grows with the number of stores in the
     * country.
     */
    suspend fun invokeSuspend() {
        val selectedStore = viewModel.storeRepository.stores.firstOrNull() ?: return

        val colorSwatch = product.sapVariantNo ?: return
        val stateFlow = viewModel.uiState
        val allStores = mutableListOf<StoreStock>()

        when (val storesResult = viewModel.storeRepository.getAllStores()) {
            is Result.Success -> {
                // Other stores in the selected store's country, nearest first
                val otherStores =
                    storesResult.value.filter {
                        it.id != selectedStore.id && it.countryCode == selectedStore.countryCode
                    }.sortedWith(StoreDistanceComparator(selectedStore))

                stateFlow.update { state ->
                    state.copy(
                        stock =
                            state.stock.copy(
                                stores =
                                    otherStores.map { StoreStock(it.toStoreName(), null) },
                            ),
                    )
                }

                // Results collect in allStores and appear only in the final update, so the
                // placeholders stay visible until every store has loaded.
                for (store in otherStores) {
                    allStores.add(viewModel.loadStoreStock(store, colorSwatch))
                }
            }
            is Result.Failure -> Unit
        }

        // This also runs after a failure, when allStores is empty, and then clears any stores list
        // shown before.
        stateFlow.update { state ->
            state.copy(stock = state.stock.copy(stores = allStores))
        }
    }

    // Orders stores by distance to the given store; stores without a location sort last.
    class StoreDistanceComparator(private val store: Store) : Comparator<Store> {
        override fun compare(first: Store, second: Store): Int {
            // If the reference store has no location, every store gets Float.MAX_VALUE and all
            // compare equal, so the stable sortedWith keeps the input order.
            val coordinate = store.toLocation()

            val delta1 = if (coordinate != null) {
                // For example, distances of 2000 and 500 give compareValues(2000, 500) > 0, so the
                // 500 store comes first, and a store without a location sorts last.
                first.toLocation()?.distanceTo(coordinate) ?: Float.MAX_VALUE
            } else {
                Float.MAX_VALUE
            }

            val delta2 = if (coordinate != null) {
                second.toLocation()?.distanceTo(coordinate) ?: Float.MAX_VALUE
            } else {
                Float.MAX_VALUE
            }

            return compareValues(delta1, delta2)
        }
    }
}
