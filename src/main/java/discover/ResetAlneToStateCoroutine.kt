/*
 * Suspending helper that sets the store's local view option back to None.
 */
package discover

import alneto.ViewOption

suspend fun DiscoverViewModel.resetAlneToState() {
    shopSessionRepository.setLocalStoreState(ViewOption.None)
}
