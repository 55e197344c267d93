package app.store.ui

import app.repository.Store

/** The static explore screen's state: the selected store, if any. */
internal data class StaticExploreState(val selectedStore: Store? = null)
