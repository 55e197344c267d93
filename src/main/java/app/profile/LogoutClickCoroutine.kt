/*
 * Runs the profile screen's logout by marking the profile state as loading, calling the
 * repository's logoutUser through wrapApiCall and branching on the Result. Success, and an
 * Unauthorized failure carrying a RennorioException, both end by clearing the loading flag,
 * resetting the basket, navigating to LOGIN and tracking a Logout event. Any other failure is
 * reported and handed to the view model as a retry request.
 */
package app.profile

import analytics.AnalyticsDispatcher
import androidx.lifecycle.viewModelScope
import app.config.NavigationTarget
import app.config.SlSession
import logging.ErrorReporter
import app.event.ScreenEvent
import app.repository.FetchFailure
import app.repository.Result
import app.repository.logoutUser
import app.repository.wrapApiCall
import com.dralavia.common.RennorioException
import kotlinx.coroutines.launch

internal class LogoutClickCoroutine(private val viewModel: ProfileViewModel) {
    suspend fun run() {
        // Loading is set before the suspending call, and every branch below sets it back to false
        // before leaving.
        viewModel.profileState = viewModel.profileState.copy(isLoading = true)
        val result = wrapApiCall { viewModel.repository.logoutUser() }
        when (result) {
            is Result.Success -> {
                viewModel.profileState = viewModel.profileState.copy(isLoading = false)
                viewModel.sessionStateLazy.value.resetBasket()
                SlSession.navigator.navigate(NavigationTarget.LOGIN)
                AnalyticsDispatcher.track(ScreenEvent.Logout(), null)
            }

            is Result.Failure -> {
                val error = result.error
                // The server no longer accepts the session: clear it locally and finish the logout.
                if (error is FetchFailure.ApiError.Unauthorized && error.exception is RennorioException) {
                    // Within this file, the user is reset only here; the success path relies on
                    // logoutUser alone.
                    viewModel.repository.resetUser()
                    viewModel.sessionStateLazy.value.resetBasket()
                    viewModel.profileState = viewModel.profileState.copy(isLoading = false)
                    SlSession.navigator.navigate(NavigationTarget.LOGIN)
                    AnalyticsDispatcher.track(ScreenEvent.Logout(), null)
                    return
                }

                ErrorReporter.report(error.exception, "Failed to log out user")
                viewModel.profileState = viewModel.profileState.copy(isLoading = false)
                // Offer the user a retry of the logout.
                viewModel.navigateTo(
                    ProfileViewModel.ActionRequest {
                        // The retry launches a new instance in viewModelScope, so it starts again
                        // from the loading step.
                        viewModel.viewModelScope.launch {
                            LogoutClickCoroutine(viewModel).run()
                        }
                    }
                )
            }
        }
    }
}
