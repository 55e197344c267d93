/*
 * Requests the user's data through the account repository's API and navigates to the success or
 * failure destination according to the wrapped Result.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import app.repository.Result
import app.repository.requestUserData
import app.repository.wrapApiCall
import kotlinx.coroutines.launch

internal fun ProfileManageAccountViewModel.onRequestMyDataClicked() {
    viewModelScope.launch {
        val response = wrapApiCall { requestUserData(accountRepository.api) }
        when (response) {
            is Result.Success -> navigateTo(ProfileManageAccountViewModel.RequestDataSuccess)
            is Result.Failure -> navigateTo(ProfileManageAccountViewModel.RequestDataFailure)
        }
    }
}
