/*
 * Callable that runs the start view model's verifyUser with a null argument.
 */
package app.onboarding

internal class VerifyUserContinuation(
    private val viewModel: StartViewModel,
) {
    public suspend operator fun invoke() = viewModel.verifyUser(null)
}
