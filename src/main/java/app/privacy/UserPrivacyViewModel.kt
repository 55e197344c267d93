/*
 * Owns the privacy screen's state flow and user repository, and runs terms acceptance as a
 * coroutine that writes its outcome back into that flow.
 */
package app.privacy

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.viewmodel2.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class UserPrivacyViewModel(
  app: Application,
) : BaseViewModel(app) {

  internal val repository by lazy { services.userRepository() }
  internal val stateFlow = MutableStateFlow(UserPrivacyState())

  internal val uiState = stateFlow

  internal fun onTermsAcceptedByUser() {
    // Runs in viewModelScope, so the update is cancelled if the view model is cleared.
    viewModelScope.launch { OnTermsAcceptedContinuation(this@UserPrivacyViewModel).invoke() }
  }
}
