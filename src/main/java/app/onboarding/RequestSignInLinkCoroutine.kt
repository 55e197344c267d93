/*
 * Requests a sign-in link for an email from the login screen and applies the outcome to the
 * fragment. On success it logs a sign-in analytics event, clears loading and switches the form to
 * EMAIL_SENT. On failure it clears loading and shows an error dialog chosen by the error code. The
 * fragment's view model supplies the repository API used for the request.
 */
package app.onboarding

import analytics2.AnalyticsEvent
import analytics2.AppAnalytics
import app.repository.requestSignInLink
import com.hm.checkout.R
import errors.createErrorDialog
import com.hm.dralavia.onboarding.LoginFragment
import com.dralavia.common.RennorioException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RequestSignInLinkCoroutine(
    private val fragment: LoginFragment,
    private val email: String,
) {
    public suspend operator fun invoke(): Unit {
        val result =
            runCatching {
                // The request runs on the IO dispatcher. Any throw is captured in result; only
                // cancellation is propagated afterwards.
                withContext(Dispatchers.IO) {
                    requestSignInLink(fragment.viewModel.repository.api, email)
                }
            }

        if (result.isSuccess) {
            AppAnalytics.logEvent(AnalyticsEvent.SignInEvent)
            fragment.setLoading(false)
            fragment.currentForm = LoginFragment.FormMode.EMAIL_SENT
            // The form mode is stored even when the view is gone. Visibility is refreshed only
            // while a view exists.
            if (fragment.view != null) {
                fragment.updateFormVisibility(true)
            }
        }
        val failureCause = result.exceptionOrNull()
        // This is rethrown before any dialog code runs, so a cancelled request shows no error and
        // leaves loading untouched.
        if (failureCause is CancellationException) throw failureCause
        if (failureCause != null) {
            fragment.setLoading(false)
            // Only a RennorioException with USER_NOT_FOUND gets the specific dialog. Anything else
            // gets the generic one.
            val err = failureCause as? RennorioException
            if (err?.errorCode == RennorioException.ErrorCode.USER_NOT_FOUND) {
                createErrorDialog(fragment.activity, R.string.user_not_found_title, R.string.user_not_found_message).show()
            } else {
                createErrorDialog(fragment.activity, R.string.request_token_failed_title, R.string.request_token_failed_message).show()
            }
        }

        return Unit
    }
}
