/*
 * Immutable explore screen state; every field has a default, so ViewState() is the empty starting
 * state.
 */
package app.explore

import androidx.compose.foundation.lazy.LazyListState
import app.config.InstantAppExploreConfiguration

internal data class ViewState(
    val storeState: StoreState = StoreState.NoStore,
    val config: InstantAppExploreConfiguration? = null,
    val logotypeResource: Int? = null,
    val lazyListState: LazyListState? = null
)
