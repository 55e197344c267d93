/*
 * Accepts the terms through the view model's repository and, when the updated user has an
 * acceptance date, tells the screen to navigate back.
 */
package app.privacy

import app.repository.Result
import com.dralavia.sdk.internal.repository.UserDetails

internal class OnTermsAcceptedContinuation(private val viewModel: UserPrivacyViewModel) {

  suspend operator fun invoke() {
    val result = viewModel.repository.updateUser(isTermsAccepted = true)

    // A failed update or a null date leaves the state unchanged.
    if (result is Result.Success && result.value.termsAcceptedDate != null) {
      viewModel.stateFlow.value = UserPrivacyState(navigateBack = true)
    }
  }
}
