/*
 * Runs once the start view is created. If the launch arguments name a stored store, it refreshes
 * that store and, when location verification is toggled on, marks it verified in analytics.
 */
package app.onboarding

import app.config.SlSession

internal class StartOnViewCreatedCoroutine(
    private val viewModel: StartViewModel,
) {
    public suspend operator fun invoke(): Unit {
        val storeId = viewModel.launchArgs.storeId
        if (storeId == null) {
            viewModel.navigateToNextFragment()
            return Unit
        }
        // A missing storeId or an unknown store skips the refresh, but every path still navigates
        // to the next fragment.
        val store = viewModel.preferencesRepository.getStore(storeId)
        if (store == null) {
            viewModel.navigateToNextFragment()
            return Unit
        }
        viewModel.preferencesRepository.refreshStore(store)
        if (SlSession.state.featureToggles.locationVerification) {
            SlSession.analytics.markStoreVerified(store)
        }
        viewModel.navigateToNextFragment()
        return Unit
    }
}
