/*
 * Navigation arguments for the start screen. fromBundle reads skipOnboardingLogin from a Bundle.
 */
package app.onboarding

import android.os.Bundle
import androidx.navigation.NavArgs

data class StartFragmentArgs constructor(val skipOnboardingLogin:Boolean = false) :NavArgs{
    companion object {
        @JvmStatic
        public fun fromBundle(bundle:Bundle):StartFragmentArgs{
            bundle.setClassLoader(StartFragmentArgs::class.java.getClassLoader())
            // An absent key gives false, matching the constructor default, so an empty bundle
            // yields StartFragmentArgs(false).
            val __skipOnboardingLogin = if (bundle.containsKey("skipOnboardingLogin")) bundle.getBoolean("skipOnboardingLogin") else false
            return StartFragmentArgs(__skipOnboardingLogin)
        }
    }
}
