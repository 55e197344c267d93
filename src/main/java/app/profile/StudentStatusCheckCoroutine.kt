package app.profile

import androidx.lifecycle.viewModelScope
import app.repository.Result
import kotlinx.coroutines.launch

internal fun ProfileDetailsViewModel.checkStudentStatusAndUpdateUserDetails(
    isStudent: Boolean,
    userToken: String,
    emailAddress: String,
    useCafCredential: Boolean
) {
    viewModelScope.launch {
        setState(getState().copy(isLoading = true))

        val isIsStudent = getUserRepository().userDetailsState.value?.isStudent
        // The remote check runs only when switching to student. An unchanged status, or turning it
        // off, saves directly. Unknown stored details (null) differ from true, so they still
        // trigger the check.
        if (isIsStudent == isStudent || !isStudent) {
            updateUserDetails(
                isStudent = isStudent, emailAddress = emailAddress, useCafCredential = useCafCredential,
            )
        } else {
            // The repository wraps the API call and reports success or failure as a Result
            val response = getUserRepository().studentStatus(userToken)
            when (response) {
                is Result.Success<StudentStatusResponse> -> {
                    // Any result other than "VALID" is treated as not a student, and nothing is
                    // saved.
                    if (response.value.result == "VALID") {
                        updateUserDetails(
                            isStudent = isStudent, emailAddress = emailAddress, useCafCredential = useCafCredential,
                        )
                    } else {
                        navigateTo(InvalidStudentStatus)
                    }
                }

                is Result.Failure -> navigateTo(ShowErrorEffect)
            }
        }

        // Every branch reaches this line, so the loading flag is always cleared.
        setState(getState().copy(isLoading = false))
    }
}
