/*
 * Wishlist screen state: the loaded data, loading and loaded flags, and any fetch failure.
 */
package app.wishlist

import app.repository.FetchFailure

import model.Wishlist

data class WishlistState(
    val wishlist: Wishlist? = null,
    val isLoading: Boolean = false,
    val isDataLoaded: Boolean = false,
    val error: FetchFailure? = null
)
