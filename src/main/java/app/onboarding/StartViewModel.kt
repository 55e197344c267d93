/*
 * Signs the user in when the start screen launches, then emits one or more navigation
 * destinations. logInUser puts the state into loading and picks exactly one sign-in path:
 * verification code, then launch token, then persisted token, else a new anonymous user. On
 * success, each path either claims a basket when launchArgs carries a transferSessionId, or runs
 * StartOnViewCreatedCoroutine. A NotFound failure resets the user and basket and falls back to
 * createAnonymousUser; any other failure clears loading and emits ShowError. The lateinit
 * launchArgs must be assigned before logInUser's coroutine or navigateToNextFragment reads it.
 */
package app.onboarding

import android.app.Application
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsDispatcher
import analytics2.AnalyticsEvent.AutoSignInEvent
import analytics2.AnalyticsEvent.SignInEvent
import analytics2.AppAnalytics
import app.basket3.NavDestination
import app.config.SlSession
import app.event.ScreenEvent
import logging.ErrorReporter
import app.repository.BasketRepository
import app.repository.CreateAnonymousUserAction
import app.repository.FetchFailure
import app.repository.GetUserAction
import app.repository.Result
import app.repository.SetUserBlock
import app.repository.StoreRepository
import app.repository.TransferDataContinuation
import app.repository.TransferRepository
import app.repository.UserRepository
import app.repository.UserVerifier
import app.repository.WishlistRepository
import app.repository.wrapApiCall
import app.ui.isCompactDevice
import app.claim.ClaimService as ClaimBasketUseCase
import app.viewmodel2.DralaViaNavViewModel
import checkout.TransferabilityChecker
import com.hm.dralavia.onboarding.StartFragment
import com.dralavia.sdk.internal.repository.UserDetails
import com.dralavia.sdk.internal.repository.data.Basket
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class StartViewModel(application: Application) : DralaViaNavViewModel<StartViewModel.LaunchAction>(application) {
    /**
     * Each object below is a destination passed to navigateTo and delivered to observers through
     * destinations.
     */
    sealed class LaunchAction : NavDestination
    object NavigateToHome : LaunchAction()
    object NavigateToClaimedBasket : LaunchAction()
    object NavigateToSignIn : LaunchAction()
    object NavigateToOnboardingComplete : LaunchAction()
    object NavigateToBasket : LaunchAction()
    object NavigateToWelcome : LaunchAction()
    object ShowError : LaunchAction()
    object NavigateToStore : LaunchAction()

    internal val userRepository: UserRepository by lazy { services.userRepository() }
    /**
     * Holds the BasketRepository; every basket fetch, reset and basketFlow read in this class goes
     * through it.
     */
    private val authRepository: BasketRepository by lazy { services.basketRepository() }
    /**
     * Holds the TransferRepository, used only when data is transferred to a launch-token user.
     */
    private val basketRepository: TransferRepository by lazy { services.transferRepository() }
    internal val preferencesRepository: StoreRepository by lazy { services.storeRepository() }
    private val navigationUseCase: WishlistRepository by lazy { services.wishlistRepository() }

    /**
     * Built lazily from the user and basket repositories, so it is first created when
     * navigateToNextFragment calls updateTransferable.
     */
    private val transferabilityChecker by lazy {
        TransferabilityChecker(
            userRepository,
            authRepository,
        )
    }

    /**
     * Built lazily and used only by claimBasket, so it is created only when a transferSessionId is
     * present.
     */
    private val claimBasketUseCase by lazy {
        ClaimBasketUseCase(
            preferencesRepository,
            authRepository,
        )
    }

    lateinit var launchArgs: StartFragment.LaunchArgs
    /**
     * Third in logInUser's priority order. shouldTransferBasket also uses it to find the user who
     * was signed in before, and any non-null value turns off basket redirection.
     */
    var loginFromPersistedToken: String? = null
    /**
     * While true, navigateToNextFragment never plans a basket redirection; skipLogin reads and
     * writes this same field.
     */
    var hasNavigated = false

    /**
     * True on a compact device, and evaluated once per view model; a true value also turns off
     * basket redirection.
     */
    val featureFlags: Boolean by lazy {
        getApplication<Application>().isCompactDevice()
    }

    /**
     * Starts in loading so the screen shows progress before any sign-in result arrives.
     */
    val mutableUiState = MutableStateFlow(
        StartViewState(isLoading = true)
    )
    val uiState: StateFlow<StartViewState> = mutableUiState

    // The names StartFragment calls.
    // skipOnboardingLogin: a start navigated to (not the launch) doesn't redirect to onboarding login.
    var skipLogin by ::hasNavigated
    /**
     * Returns whatever invoking SetInitialStateCoroutine on this view model yields.
     */
    suspend fun readPersistedToken(): String? = SetInitialStateCoroutine(this)()
    fun checkLoginState() = logInUser()
    fun events() = destinations
    /**
     * homeMode is not read; this call and checkLoginState both just start logInUser.
     */
    fun setInitialState(homeMode: StartState) = logInUser()

    fun logInUser() {
        // Resets to loading on every call, so a repeated sign-in attempt shows progress again even
        // after an error cleared it.
        mutableUiState.value = StartViewState(isLoading = true)

        viewModelScope.launch {
            val verificationCode: String? = launchArgs.verificationCode
            val userTokenFromLaunch: String? = launchArgs.userToken
            val userTokenFromSharedPrefs: String? = loginFromPersistedToken

            // Only the first non-null source is used. For example, when both verificationCode and
            // userToken are set, only the code is tried.
            when {
                verificationCode != null -> {
                    // Log in with the verification code
                    loginWithVerificationCode(verificationCode)
                }

                userTokenFromLaunch != null -> {
                    // External login with token from launch args
                    loginWithUserToken(userTokenFromLaunch)
                }

                userTokenFromSharedPrefs != null -> {
                    // Auto login with persisted token
                    loginWithPersistedToken(userTokenFromSharedPrefs)
                }

                else -> {
                    // No token available, create anonymous user
                    createAnonymousUser()
                }
            }
        }
    }

    private suspend fun loginWithUserToken(userToken: String) {
        // A basket transfer happens only when shouldTransferBasket finds an unverified earlier
        // user and a different, verified token user; otherwise the token user is set directly.
        if (shouldTransferBasket(userToken)) {
            val activeBasket: Result<Basket> = authRepository.fetchActiveBasket()
            // The id is null when the basket fetch fails, and the transfer is still attempted with
            // that null id.
            val basketId = (activeBasket as? Result.Success)?.value?.id

            val result: Result<Any> = wrapApiCall(
                TransferDataContinuation(basketRepository, userToken, basketId)
            )
            when (result) {
                is Result.Success<Any> -> {
                    loginUserFromLaunchArgToken(userToken)   // login new user
                }
                is Result.Failure -> {
                    ErrorReporter.logSink.report(
                        result.error.exception,
                        "Failed to transfer data to user during login"
                    )
                    // NotFound counts as an invalid token: the user and basket are reset and an
                    // anonymous user is created. NavigateToStore is emitted after whatever
                    // destination createAnonymousUser already emitted.
                    if (result.error is FetchFailure.ApiError.NotFound) {
                        // Invalid token
                        mutableUiState.value = uiState.value.copy(isLoading = true)
                        logoutUser()
                        createAnonymousUser()
                        navigateTo(NavigateToStore)
                    } else {
                        // Any other failure leaves the current user and basket untouched and only
                        // ends loading.
                        mutableUiState.value = uiState.value.copy(isLoading = false)
                        navigateTo(ShowError)
                    }
                }
            }
        } else {
            loginUserFromLaunchArgToken(userToken)
        }
    }

    private suspend fun loginUserFromLaunchArgToken(token: String) {
        val result: Result<UserDetails> = wrapApiCall {
            SetUserBlock(userRepository, token).execute()
        }
        when (result) {
            is Result.Success<UserDetails> -> {
                // When AppAnalytics.instance is null, no analytics user id is set and sign-in
                // continues.
                AppAnalytics.instance?.let { it.analytics.setUserId(result.value.id) }
                StartOnViewCreatedCoroutine(this)()
            }
            is Result.Failure -> {
                ErrorReporter.logSink.report(result.error.exception, "Failed to login user from launch arg token")
                if (result.error is FetchFailure.ApiError.NotFound) {
                    // Invalid token
                    mutableUiState.value = uiState.value.copy(isLoading = true)
                    logoutUser()
                    createAnonymousUser()
                    navigateTo(NavigateToStore)
                } else {
                    mutableUiState.value = uiState.value.copy(isLoading = false)
                    navigateTo(ShowError)
                }
            }
        }
    }

    /**
     * Clears the user first and then the basket, so the anonymous user that follows starts with
     * both reset.
     */
    private suspend fun logoutUser() {
        userRepository.resetUser()
        authRepository.resetBasket()
    }

    internal suspend fun navigateToNextFragment() {
        // With a persisted store, the basket is reset and fetched again and the wishlist is
        // fetched before any destination is chosen.
        val hasSavedGeneralStore: Boolean = preferencesRepository.hasPersistedStore()
        val isStoreSelectionSkipped: Boolean =
            SlSession.state.featureToggles.onboardingIntro

        if (hasSavedGeneralStore) {
            authRepository.resetBasket()
            authRepository.fetchActiveBasket()
            navigationUseCase.fetchWishlist()
        }

        // True only on a first, unnavigated start that had no persisted token, launch token or
        // verification code, and only on a non-compact device.
        val isBasketRedirectionPlanned = !hasNavigated
            && loginFromPersistedToken == null
            && launchArgs.userToken == null
            && launchArgs.verificationCode == null
            && !featureFlags

        // Runs before every branch below, so transferability is refreshed whichever destination
        // wins.
        transferabilityChecker.updateTransferable()
        // Branches are checked in order. Worked cases: no store with onboardingIntro on gives
        // OnboardingComplete; no store with it off gives Welcome; a store on a plain first launch
        // gives Basket; anything else gives SignIn.
        when {
            !hasSavedGeneralStore && isStoreSelectionSkipped -> navigateTo(NavigateToOnboardingComplete)
            !hasSavedGeneralStore -> navigateTo(NavigateToWelcome)
            isBasketRedirectionPlanned -> navigateTo(NavigateToBasket)
            else -> navigateTo(NavigateToSignIn)
        }
    }

    /**
     * Returns true only for an earlier unverified user replaced by a different verified user. For
     * example, persisted anonymous user A and launch-token verified user B gives true. With no
     * persisted token, a failed lookup, or a success value that is not UserDetails, the user is
     * null and the result is false.
     */
    private suspend fun shouldTransferBasket(userToken: String): Boolean {
        // User of the persisted token if there is one, otherwise null
        val preLoginUser: UserDetails? = loginFromPersistedToken?.let { token ->
            val result: Result<Any> = wrapApiCall {
                GetUserAction(userRepository, token).execute()
            }
            if (result is Result.Success<Any>) {
                result.value as? UserDetails
            } else {
                null
            }
        }

        val tokenResult: Result<Any> = wrapApiCall {
            GetUserAction(userRepository, userToken).execute()
        }
        // A failed lookup or a non-UserDetails value leaves tokenUser null, which forces false.
        val tokenUser = (tokenResult as? Result.Success<Any>)?.value as? UserDetails

        return preLoginUser != null &&
            !preLoginUser.isVerified &&
            tokenUser != null &&
            tokenUser.isVerified &&
            preLoginUser.id != tokenUser.id
    }

    private suspend fun loginWithPersistedToken(persistedToken: String) {
        val result: Result<UserDetails> = wrapApiCall {
            SetUserBlock(userRepository, persistedToken).execute()
        }
        when (result) {
            is Result.Success<UserDetails> -> {
                // Logged only after the persisted token has been set successfully.
                AppAnalytics.logEvent(AutoSignInEvent)
                // claimBasket returns Unit, so the elvis branch runs only when transferSessionId
                // is null.
                launchArgs.transferSessionId?.let { claimBasket(it) } ?: StartOnViewCreatedCoroutine(this)()
            }
            is Result.Failure -> {
                ErrorReporter.logSink.report(result.error.exception, "Failed to login user from persisted token")
                // Unlike the launch-token paths, this branch emits no NavigateToStore; only
                // createAnonymousUser's own navigation follows.
                if (result.error is FetchFailure.ApiError.NotFound) {
                    // Invalid token
                    mutableUiState.value = uiState.value.copy(isLoading = true)
                    logoutUser()
                    createAnonymousUser()
                } else {
                    mutableUiState.value = uiState.value.copy(isLoading = false)
                    navigateTo(ShowError)
                }
            }
        }
    }

    private suspend fun loginWithVerificationCode(verificationCode: String) {
        val result: Result<UserDetails> = wrapApiCall {
            UserVerifier(userRepository, verificationCode).execute()
        }
        when (result) {
            is Result.Success<UserDetails> -> {
                // A verified sign-in sets the analytics user id when an instance exists and then
                // logs SignInEvent.
                AppAnalytics.instance?.let { it.analytics.setUserId(result.value.id) }
                AppAnalytics.logEvent(SignInEvent)
                StartOnViewCreatedCoroutine(this)()
            }
            is Result.Failure -> {
                // NotFound here means the verification code was rejected and is handled the same
                // way as an invalid token.
                if (result.error is FetchFailure.ApiError.NotFound) {
                    // Invalid token
                    mutableUiState.value = uiState.value.copy(isLoading = true)
                    logoutUser()
                    createAnonymousUser()
                    navigateTo(NavigateToStore)
                } else {
                    mutableUiState.value = uiState.value.copy(isLoading = false)
                    navigateTo(ShowError)
                }
            }
        }
    }

    /**
     * Also the fallback after every NotFound reset; on success it takes the same claim-or-continue
     * branch as the persisted-token path.
     */
    private suspend fun createAnonymousUser() {
        val result: Result<UserDetails> = wrapApiCall {
            CreateAnonymousUserAction(userRepository).execute()
        }
        when (result) {
            is Result.Success<UserDetails> -> {
                launchArgs.transferSessionId?.let { claimBasket(it) } ?: StartOnViewCreatedCoroutine(this)()
            }
            is Result.Failure -> {
                ErrorReporter.logSink.report(result.error.exception, "Failed to create anonymous user")
                // Loading ends only on failure; on success, loading is left to the claim or
                // continue step.
                mutableUiState.value = uiState.value.copy(isLoading = false)
                navigateTo(ShowError)
            }
        }
    }

    private suspend fun claimBasket(claimToken: String) {
        val result = claimBasketUseCase.execute(claimToken)
        when(result) {
            is Result.Success -> {
                // The claimed basket is stored in SlSession before any navigation. The success
                // event is tracked only when basketFlow currently holds a basket.
                SlSession.claimedBasket = result.value
                authRepository.basketFlow.value?.let { basket ->
                    AnalyticsDispatcher.track(ScreenEvent.BasketClaimSuccess(basket), null)
                }
                navigateTo(NavigateToHome)
            }
            is Result.Failure -> {
                val error = result.error
                // The failure event carries the exception's localized message, or an empty string
                // when it has none.
                AnalyticsDispatcher.track(ScreenEvent.BasketClaimFailed(error.exception.localizedMessage ?: ""), null)
                mutableUiState.value = uiState.value.copy(isLoading = false)
                // A failed claim goes to NavigateToClaimedBasket rather than ShowError, and the
                // signed-in user is kept.
                navigateTo(NavigateToClaimedBasket)
            }
        }
    }

}
