package app.productlist

import alneto.ViewOption

/**
 * Sets the shop repository's local store state to ViewOption.None.
 */
internal suspend fun DiscoverCategoriesViewModel.resetAlneToState() {
  shopRepository.setLocalStoreState(ViewOption.None)
}
