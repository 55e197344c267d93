/*
 * Either no store, or a store's name, region and optional opening-hours text.
 */
package app.explore

sealed interface StoreState {
    object NoStore : StoreState
    data class Available(
        val storeName: String,
        val storeRegion: String,
        val storeOpeningHours: String?
    ) : StoreState
}
