/*
 * Checks student status, when the user claims it, before signing up from the login screen.
 * Non-students go straight to sendSignUpRequest. For students, the status is checked through
 * wrapApiCall, and only a VALID result proceeds to sign-up. A failed call or any other result
 * stops loading and queues either a generic error dialog or the invalid-status destination on the
 * fragment's action queue.
 */
package app.onboarding

import app.repository.Result
import app.repository.StudentStatusContinuation
import app.repository.wrapApiCall
import com.hm.checkout.R
import com.hm.dralavia.onboarding.LoginFragment
import app.dialog.alertDialogBuilder as createDialogBuilder
import destinations.invalidStudentStatusDestination as invalidStudentStatusAction

internal class VerifyStudentCoroutine(
    private val fragment: LoginFragment,
    private val email: String,
    private val name: String,
    private val agreedToTerms: Boolean,
    private val isStudent: Boolean,
) {
    public suspend operator fun invoke(): Unit {
        if (!isStudent) {
            fragment.sendSignUpRequest(email, name, agreedToTerms, isStudent)
            return Unit
        }
        val result = wrapApiCall(StudentStatusContinuation(fragment.viewModel.repository,email))
        when (result) {
            is Result.Failure -> {
                fragment.setLoading(false)
                // The OK button's listener is empty, so tapping it only closes the dialog.
                fragment.actionQueue.offer(createDialogBuilder(fragment.requireContext()).setTitle(R.string.sl_general_undefinedProblem_error_label).setMessage(R.string.sl_general_undefinedProblem_error_text).setPositiveButton(R.string.sl_general_ok_action) { _, _ -> }.create())
                return Unit
            }
            is Result.Success -> {
                // The match is exact and case-sensitive, so "valid" or any other string takes the
                // invalid-status path.
                if (result.value.result == "VALID") {
                    fragment.sendSignUpRequest(email, name, agreedToTerms, isStudent)
                    return Unit
                }
                fragment.setLoading(false)
                fragment.actionQueue.offer(invalidStudentStatusAction(fragment))
            }
        }

        return Unit
    }
}
