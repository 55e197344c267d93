/*
 * Triggers the fragment's sign-up request with null details and both flags false.
 */
package app.onboarding

import com.hm.dralavia.onboarding.LoginFragment

internal class SignUpContinuation(val loginFragment: LoginFragment) {
        suspend operator fun invoke() = loginFragment.sendSignUpRequest(null, null, false, false)
    }
