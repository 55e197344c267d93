/*
 * Models a device's relation to stores: enter or exit transition events, and the current
 * containment state that GeofenceManager emits per location.
 */
package app.location

import app.repository.Store

sealed class StoreRegionState {
    sealed class StoreRegionTransition : StoreRegionState() {
        data class Exit(val store: Store) : StoreRegionTransition()
        data class Enter(val store: Store) : StoreRegionTransition()
    }

    sealed class InsideRegion : StoreRegionState() {
        object Outside : InsideRegion()
        data class InsideStoreRegion(val store: Store) : InsideRegion()
    }
}
