package productdetails

/**
 * Stock of the selected store and of the other stores (empty until the list is first expanded).
 */
data class StockState(
    val selectedStore: StoreStock? = null,
    val stores: List<StoreStock> = emptyList(),
) {
    val selectedStoreStock get() = selectedStore
    val otherStores get() = stores
    val nearbyStoresStock get() = stores
}
