/*
 * Drives the profile details screen. updateDetails compares the edited name and switches with the
 * stored user details and the session flag to decide whether Save is enabled. updateUserDetails
 * sends the name and student switch to the user repository. When the requested transferability
 * differs from SlSession.isSessionActive, it also replaces the current basket with a new one of
 * the requested kind. The repositories are resolved lazily from services, and state holds the
 * screen flags that both paths write. Failures are reported and turned into navigation to
 * ShowErrorEffect.
 */
package app.profile

import android.app.Application
import app.repository.FetchFailure
import app.repository.wrapApiCall
import app.repository.BasketRepository
import app.repository.Result
import app.repository.UserRepository
import app.config.SlSession
import app.util.getValue
import app.util.setValue
import app.viewmodel2.DralaViaNavViewModel
import checkout.TransferabilityChecker
import com.dralavia.sdk.internal.repository.data.Basket
import kotlinx.coroutines.flow.MutableStateFlow
import logging.ErrorReporter

internal class ProfileDetailsViewModel(
    app: Application,
) : DralaViaNavViewModel<ProfileEffect>(app) {
    /**
     * Resolved on first use, and the constructor already touches it through
     * initialUserDetailsState.
     */
    private val userRepository: Lazy<UserRepository> = lazy { services.userRepository() }
    internal fun getUserRepository(): UserRepository = userRepository.value
    private val basketRepository: Lazy<BasketRepository> = lazy { services.basketRepository() }
    private val sessionHelper by lazy { TransferabilityChecker(userRepository.value, basketRepository.value) }

    val state = MutableStateFlow(ProfileDetailsState())
    private var _state by state
    /**
     * A snapshot of the repository's user details taken at construction, which does not follow
     * later repository updates.
     */
    val initialUserDetailsState = MutableStateFlow(userRepository.value.userDetailsState.value)
    private var _initialUserDetails by initialUserDetailsState

    init {
        userRepository.value.userDetailsState.value?.let {
            _initialUserDetails = it
        }
    }

    /**
     * Works in two steps: first the name and student update, then a basket swap only when the
     * requested transferability differs from the active session. With transferability unchanged, a
     * successful update force-refreshes the active basket and disables Save.
     */
    internal suspend fun updateUserDetails(name: String, isStudent: Boolean, isTransferable: Boolean) {
        when (val res = userRepository.value.updateUser(name = name, isStudent = isStudent)) {
            is Result.Failure -> {
                ErrorReporter.report(message = "Failed to update user details", exception = res.error.exception)
                navigateTo(ShowErrorEffect)
            }
            is Result.Success -> {
                // Transferability unchanged: only refresh the basket
                if (isTransferable == SlSession.isSessionActive) {
                    basketRepository.value.fetchActiveBasket(forceRefresh = true)
                    _state = _state.copy(enableSaveButton = false)
                }
            }
            // No user details loaded: nothing was sent.
            null -> Unit
        }
        // An unchanged transferability ends here, so the basket is replaced only on an actual
        // switch.
        if (isTransferable == SlSession.isSessionActive) return
        when (val res = setIsTransferable(isTransferable)) {
            is Result.Failure -> {
                ErrorReporter.report(message = "Failed to update user details", exception = res.error.exception)
                navigateTo(ShowErrorEffect)
            }
            is Result.Success -> _state = _state.copy(isLoading = false, enableSaveButton = false)
        }
        // Reached only when the requested transferability differs from the session flag.
        sessionHelper.updateTransferable()
    }

    /** Save: the name and switches go to the server once a switch to student is found VALID. */
    fun saveUserDetails(name: String, isStudent: Boolean, isTransferable: Boolean) {
        // With no user details, or no email in them, the click does nothing.
        val email = userRepository.value.userDetailsState.value?.email ?: return
        checkStudentStatusAndUpdateUserDetails(isStudent, email, name, isTransferable)
    }

    fun updateDetails(
        name: String,
        isStudent: Boolean,
        isTransferable: Boolean,
    ) {
        // Example: a stored name " Ann " trims to "Ann", so typing "Ann" is no change, and an
        // empty field never counts as a name change.
        val trimmedCurrentName = userRepository.value.userDetailsState.value?.name?.trim()
        val isNameChanged = name.isNotEmpty() && name != trimmedCurrentName

        // With no user details loaded, the student switch counts as changed, so Save is enabled.
        val studentChanged = userRepository.value.userDetailsState.value?.let {
            isStudent != it.isStudent
        } ?: true

        // Any one of name, student or transferability differing from the stored state enables
        // Save, and all three matching disables it.
        val shouldSave =
            (isNameChanged || studentChanged) || isTransferable != SlSession.isSessionActive

        _state = _state.copy(enableSaveButton = shouldSave)
    }

    suspend fun deleteCurrentBasket(currentBasketId: String, isTransferable: Boolean): Result<Basket> {
        val result = wrapApiCall { basketRepository.value.deleteBasket(currentBasketId) }
        // A NotFound on delete means the basket is already gone, so a new one is still created.
        // Any other failure is returned as it is, without creating a basket.
        return when (result) {
            is Result.Failure ->
                when (result.error) {
                    is FetchFailure.ApiError.NotFound -> {
                        basketRepository.value.createBasket(isTransferable)
                    }

                    else -> Result.Failure(result.error)
                }

            is Result.Success -> basketRepository.value.createBasket(isTransferable)
        }
    }

    /**
     * Returns a Generic failure without any server call when no basket is loaded or the basket has
     * no id. Otherwise it deletes that basket and creates one with the requested transferability.
     */
    suspend fun setIsTransferable(isTransferable: Boolean): Result<Basket> {
        val basket = basketRepository.value.basketFlow.value
            ?: return Result.Failure(FetchFailure.ApiError.Generic(Exception()))
        val basketId = basket.id ?: return Result.Failure(
            FetchFailure.ApiError.Generic(Exception())
        )
        return deleteCurrentBasket(basketId, isTransferable)
    }
}
