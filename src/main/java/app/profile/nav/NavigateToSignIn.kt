package app.profile.nav

import app.navigation.global.BaseActivity
import app.navigation.global.GlobalActionToLogin
import app.util.BasketMapper
import com.hm.dralavia.onboarding.LoginFragment
import com.hm.dralavia.onboarding.LoginFragmentNavArgs

class NavigateToSignIn(
    val fragment: BaseActivity
) : Function0<Unit> {

    /**
     * Uses the same login destination as NavigateToSignUp; only the form mode argument selects the
     * sign-in form.
     */
    override fun invoke() {
        BasketMapper.navigate(
            fragment.getNavigator(),
            GlobalActionToLogin(
                loginFragmentNavArgs = LoginFragmentNavArgs(
                    formModeArg = LoginFragment.FormMode.SIGN_IN
                )
            )
        )
    }
}
