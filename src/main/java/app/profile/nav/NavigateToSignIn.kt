/*
 * Opens the login screen through GlobalActionToLogin, with LoginFragmentNavArgs set so the form
 * starts in SIGN_IN mode. NavigateToSignUp differs only in that mode.
 */
package app.profile.nav

import app.navigation.global.BaseActivity
import app.navigation.global.GlobalActionToLogin
import com.hm.dralavia.onboarding.LoginFragment
import com.hm.dralavia.onboarding.LoginFragmentNavArgs

class NavigateToSignIn(
    val fragment: BaseActivity
) : Function0<Unit> {

    override fun invoke() {
        fragment.getNavigator().navigate(
            GlobalActionToLogin(
                loginArgs = LoginFragmentNavArgs(
                    initialForm = LoginFragment.FormMode.SIGN_IN
                )
            )
        )
    }
}
