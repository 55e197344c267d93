/*
 * Logs in with the token held in userTokenStateHolder through viewModelHelper, and tracks loading
 * in userTokenLoginState. Success tracks the user id, resets the state and closes the profile,
 * while failure stops loading and stores the exception's localized message.
 */
package app.profile

import analytics.AnalyticsDispatcher
import app.event.ScreenEvent
import app.repository.Result

internal class UserTokenLoginCoroutine(private val viewModel: ProfileViewModel) {
    suspend fun run() {
        viewModel.userTokenLoginState = viewModel.userTokenLoginState.copy(isLoading = true)
        val token = viewModel.userTokenStateHolder.value.token
        when (val result = viewModel.viewModelHelper.value.login(token = token)) {
            is Result.Success -> {
                AnalyticsDispatcher.track(ScreenEvent.SetUserId(result.value.id), null)
                // These positional arguments overwrite the state's first four fields in order, so
                // reordering its constructor changes what gets reset.
                viewModel.userTokenLoginState = viewModel.userTokenLoginState.copy("", null, false, false)
                viewModel.navigateTo(ProfileViewModel.ProfileClosedEvent)
                return
            }
            is Result.Failure -> {
                viewModel.userTokenLoginState = viewModel.userTokenLoginState.copy(isLoading = false, errorMessage = result.error.exception.localizedMessage)
                return
            }
        }
    }
}
