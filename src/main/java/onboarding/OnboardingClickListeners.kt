package onboarding

import android.view.View
import androidx.navigation.findNavController
import app.config.SlSession
import app.navigation.global.GlobalActionToLogin
import app.navigation.global.GlobalActionToMain
import app.navigation.global.GlobalActionToMainInstant
import app.navigation.global.GlobalActionToMainVelnoRo
import app.ui.isCompactDevice
import com.hm.dralavia.onboarding.LoginFragment
import com.hm.dralavia.onboarding.LoginFragmentNavArgs

/** "Sign up" on the onboarding login screen: the e-mail form in its sign-up mode. */
internal class SignupClickListener : View.OnClickListener {
    override fun onClick(view: View) = view.findNavController()
        .navigate(GlobalActionToLogin(LoginFragmentNavArgs(LoginFragment.FormMode.SIGN_UP)))
}

/** "Log in" on the onboarding login screen: the e-mail form in its sign-in mode. */
internal class LoginClickListener : View.OnClickListener {
    override fun onClick(view: View) = view.findNavController()
        .navigate(GlobalActionToLogin(LoginFragmentNavArgs(LoginFragment.FormMode.SIGN_IN)))
}

/** "Later" on the onboarding login screen (kind 0): on to the app's shell, as the start chooses it. */
internal class OnboardingClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = view.findNavController().navigate(
        when {
            view.context.isCompactDevice() -> GlobalActionToMainInstant()
            SlSession.isSessionActive -> GlobalActionToMainVelnoRo()
            else -> GlobalActionToMain()
        }
    )
}
