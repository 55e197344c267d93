/*
 * Keeps the loaded user's details in a state flow and the auth token in a DataStore, exposing the
 * token as a flow that is null when empty. Details survive recreation through the Bundle
 * callbacks, and each successful updateUser replaces them. From init on, every change in the
 * student flag is sent to analytics. resetUser clears both the token and the details.
 */
package app.repository

import analytics.AnalyticsDispatcher
import android.os.Bundle
import androidx.datastore.core.DataStore
import app.event.Outcome
import app.rennorio.DralaViaApiService
import app.storeconfig.UserToken
import com.dralavia.sdk.internal.repository.UserDetails
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

class UserRepository(
    val api: DralaViaApiService,
    private val dataStore: DataStore<UserToken>,
) : LifecycleRepository() {

    /**
     * Null means no user is loaded, and updateUser then returns null without calling the API.
     */
    val userDetailsState = MutableStateFlow<UserDetails?>(null)

    /**
     * Skips null details and repeats, so a student flag sequence of true, true, false yields only
     * true, then false.
     */
    private val studentStatusChanged = userDetailsState.asStateFlow().mapNotNull { it?.isStudent }.distinctUntilChanged()

    val preferenceUserToken = dataStore.data
        .catch {
            // A read IOException becomes the default token message so the flow keeps emitting; any
            // other error is rethrown to the collector.
            if (it is IOException) {
                emit(UserToken.getDefaultInstance())
            } else {
                throw it
            }
        }.map {
            // An empty token maps to null, and the distinct step after it drops repeated tokens.
            if (it.userToken.isNotEmpty()) {
                it.userToken
            } else {
                null
            }
        }.distinctUntilChanged()

    init {
        // Collects in the inherited scope, reporting each new student flag as a successful
        // outcome.
        studentStatusChanged.onEach { AnalyticsDispatcher.setUserProperty(Outcome.Success(it)) }.launchIn(scope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restores details only when the Bundle holds them; a null Bundle or a missing key leaves
        // the state unchanged.
        savedInstanceState?.getParcelable<UserDetails>(SAVED_USER_DETAILS_STATE)?.let { userDetails ->
            userDetailsState.value = userDetails
        }
    }

    override fun onSaveState(outState: Bundle) {
        outState?.putParcelable(SAVED_USER_DETAILS_STATE, userDetailsState.value)
    }

    suspend fun saveUserToken(token: String) {
        dataStore.updateData { user ->
            user.toBuilder()
                .setUserToken(token)
                .build()
        }
    }

    suspend fun resetUser() {
        dataStore.updateData { user ->
            user.toBuilder()
                .clearUserToken()
                .build()
        }
        // Runs only after the DataStore write completes; if that write throws, the details are
        // kept.
        userDetailsState.value = null
    }

    suspend fun updateUser(
        email: String? = null,
        name: String? = null,
        isStudent: Boolean? = null,
        isTermsAccepted: Boolean? = null,
    ): Result<UserDetails>? {
        // Returns the wrapped call's result, or null when no details are loaded.
        return userDetailsState.value?.let { userDetails ->
            wrapApiCall {
                val response = api.updateUser(
                    id = userDetails.id,
                    email = email ?: userDetailsState.value?.email,
                    name = name ?: userDetailsState.value?.name,
                    isStudent = isStudent,
                    isTermsAccepted = isTermsAccepted
                )
                UserDetails(
                    id = response.id,
                    userToken = response.userToken,
                    userId = response.userId,
                    isVerified = !response.email.isNullOrEmpty(),
                    name = response.name,
                    email = response.email,
                    isStudent = response.isStudent ?: false,
                    capabilities = response.capabilities,
                    termsAcceptedDate = response.termsAcceptedDate
                ).also { userDetailsState.value = it }
            }
        }
    }

    /** Signs the user up: the backend mails a verification link to [email]. */
    suspend fun signUp(email: String, name: String, termsAccepted: Boolean, isStudent: Boolean) =
        RequestUserVerificationBlock(this, email, name, termsAccepted, isStudent)()

    /** Whether [email] belongs to a student ("VALID"). */
    suspend fun studentStatus(email: String): Result<StudentStatus> = wrapApiCall { requestStudentStatus(api, email) }

    companion object {
        const val SAVED_USER_DETAILS_STATE = "saved_user_details_state"
    }
}
