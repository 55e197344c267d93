/*
 * Saves profile details and checks student status with the server only when the user is switching
 * to student.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import app.repository.Result
import app.repository.StudentStatus
import kotlinx.coroutines.launch

internal fun ProfileDetailsViewModel.checkStudentStatusAndUpdateUserDetails(
    isStudent: Boolean,
    email: String,
    name: String,
    isTransferable: Boolean
) {
    viewModelScope.launch {
        state.value = state.value.copy(isLoading = true)

        val isIsStudent = getUserRepository().userDetailsState.value?.isStudent
        // Example: stored false with requested true makes the condition false, so the server check
        // runs. Stored null with requested true also runs the check, while requesting false never
        // does.
        if (isIsStudent == isStudent || !isStudent) {
            updateUserDetails(
                name = name, isStudent = isStudent, isTransferable = isTransferable,
            )
        } else {
            // The repository wraps the API call and reports success or failure as a Result
            val response = getUserRepository().studentStatus(email)
            when (response) {
                is Result.Success<StudentStatus> -> {
                    // Any result string other than VALID blocks the update.
                    if (response.value.result == "VALID") {
                        updateUserDetails(
                            name = name, isStudent = isStudent, isTransferable = isTransferable,
                        )
                    } else {
                        navigateTo(InvalidStudentStatus)
                    }
                }

                is Result.Failure -> navigateTo(ShowErrorEffect)
            }
        }

        // Loading is cleared after each branch, including after navigation effects.
        state.value = state.value.copy(isLoading = false)
    }
}
