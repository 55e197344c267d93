/*
 * Dismissing the error dialog advances the start view model to its next fragment.
 */
package app.onboarding

class DismissClaimBasketErrorDialogAction(private val viewModel: StartViewModel) {
    suspend operator fun invoke() {
        viewModel.navigateToNextFragment()
    }
}
