package app.store.ui

import alneto.ViewOption

/**
 * Handles the click of the AlneTo banner.
 */
internal suspend fun ExploreViewModel2.onAlneToBannerClicked() {
    // Each banner click sets the local store view option to None.
    val localStoreState = ViewOption.None
    storeRepo.setLocalStoreState(localStoreState)
}
