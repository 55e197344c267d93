/*
 * Navigation arguments for the login screen. fromBundle rebuilds a LoginFragmentArgs from a
 * Bundle, reading the optional loginArgs entry, which becomes null when the key is absent.
 */
package app.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hm.dralavia.onboarding.LoginFragmentNavArgs
import java.io.Serializable

data class LoginFragmentArgs(val loginArgs:LoginFragmentNavArgs?=null):NavArgs{
    companion object {
        @JvmStatic
        public fun fromBundle(bundle:Bundle):LoginFragmentArgs{
            // The class loader is set before reading so that a parcelled loginArgs value can be
            // unmarshalled with this app's classes.
            bundle.setClassLoader(LoginFragmentArgs::class.java.getClassLoader())
            val __loginArgs: LoginFragmentNavArgs?
            if (bundle.containsKey("loginArgs")) {
                // The check is on the LoginFragmentNavArgs class itself, not the stored value, so
                // it gives the same answer on every call.
                if (!Parcelable::class.java.isAssignableFrom(LoginFragmentNavArgs::class.java) &&
                    !Serializable::class.java.isAssignableFrom(LoginFragmentNavArgs::class.java)) {
                    throw UnsupportedOperationException(LoginFragmentNavArgs::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null yields null. A value of another type makes this cast
                // throw ClassCastException.
                __loginArgs = bundle.get("loginArgs") as LoginFragmentNavArgs?
            } else {
                __loginArgs = null
            }
            return LoginFragmentArgs(__loginArgs)
        }
    }
}
