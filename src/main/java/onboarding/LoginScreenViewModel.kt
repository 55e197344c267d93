package onboarding

import android.app.Application
import app.config.SlSession
import app.viewmodel2.DralaViaNavViewModel

class LoginScreenViewModel (
    application: Application
): DralaViaNavViewModel<LoginState>(application) {
    val lazyRepository by lazy { services.loginRepository() }
    /**
     * Both flags are read once at construction and not tracked afterwards.
     */
    val featureFlagOne = SlSession.state.featureFlags.onboardingIntro
    val featureFlagTwo = SlSession.state.featureFlags.onboardingLogin
}
