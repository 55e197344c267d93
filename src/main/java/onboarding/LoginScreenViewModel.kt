package onboarding

import android.app.Application
import app.config.SlSession
import app.viewmodel2.DralaViaNavViewModel

class LoginScreenViewModel (
    application: Application
): DralaViaNavViewModel<LoginState>(application) {
    val lazyRepository by lazy { services.userRepository() }
    /**
     * Both flags are read once at construction and not tracked afterwards.
     */
    val featureFlagOne = SlSession.state.featureToggles.onboardingIntro
    val featureFlagTwo = SlSession.state.featureToggles.onboardingLogin

    // The names OnboardingStoreFragment reads: the navigation it is sent, and whether the intro
    // comes before the store screen (then Back returns to it).
    val loginState get() = destinations
    val isStandaloneModeEnabled get() = featureFlagOne
}
