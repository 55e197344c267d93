/*
 * Immutable screen state for the explore view. Defaults start in loading with empty lists and no
 * store or error. Several flags read SlSession when each instance is built, unless values are
 * passed in.
 */
package app.store.ui

import app.config.ExploreContentItem
import app.config.ExploreMenuItem
import app.config.SlSession
import app.repository.FetchFailure
import app.repository.Store
import com.dralavia.sdk.internal.repository.Product
import model.ExploreSection
import model.WishlistItem
import alneto.ViewOption

internal data class ViewState(
    val store: Store? = null,
    val exploreId: String? = null,
    val sections: List<ExploreSection> = emptyList(),
    val localContentItems: List<ExploreContentItem> = emptyList(),
    val localMenuItems: List<ExploreMenuItem> = emptyList(),
    val lo: List<ExploreSection> = emptyList(),
    val showWishlist: Boolean = SlSession.state.featureToggles.wishlist && !SlSession.isSessionActive,
    val showProfile: Boolean = SlSession.state.featureToggles.profile,
    val wishlist: List<WishlistItem> = emptyList(),
    val isLoading: Boolean = true,
    val error: FetchFailure? = null,
    val isVelnoRo: Boolean = SlSession.isSessionActive,
    val isStoreVerified: Boolean = false,
    val alneToState: ViewOption? = null,
    val isCoffeeCardEnabled: Boolean = SlSession.state.featureToggles.coffeeCard,
    val isUserVerified: Boolean = false
) {
    /**
     * Matches wishlist entries by articleNo, so an empty wishlist always gives false.
     */
    fun containsProduct(product: Product): Boolean =
        wishlist.any { it.item.articleNo == product.articleNo }

}
