/*
 * Deletes the account in the view model's scope with a loading flag set, then clears the basket
 * and dispatches a navigation action, or routes to the failure destination.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import app.config.NavigationRouter
import app.config.SlSession
import app.repository.DeleteAccountAction
import kotlinx.coroutines.launch

internal fun ProfileManageAccountViewModel.deleteAccount() {
    viewModelScope.launch {
        _state.value = _state.value.copy(isLoading = true)

        // Any exception from the delete action is caught and treated as a failure.
        val result = runCatching {
            DeleteAccountAction(accountRepository)()
        }

        if (result.isSuccess) {
            userDetailsRepository.resetBasket()
            SlSession.navigator.dispatchEvent(NavigationRouter.NavigationEvent.ActionEvent)
        } else {
            navigateTo(ProfileManageAccountViewModel.DeleteAccountFailed)
        }

        _state.value = _state.value.copy(isLoading = false)
    }
}
