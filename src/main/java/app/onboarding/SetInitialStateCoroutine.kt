/*
 * Suspends until the stored user token flow emits, then returns that first value, possibly null.
 */
package app.onboarding

import kotlinx.coroutines.flow.first

internal class SetInitialStateCoroutine(
    private val viewModel: StartViewModel,
) {
    public suspend operator fun invoke(): String? = viewModel.userRepository.preferenceUserToken.first()
}
