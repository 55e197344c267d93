/*
 * Describes a navigation to the login destination as a NavDirections value: the action id names
 * the route, and the arguments getter builds a fresh Bundle holding the optional login arguments.
 * Equality, hash and text form depend only on those arguments, so two instances with equal
 * arguments are interchangeable.
 */
package app.navigation.global

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.checkout.R
import com.hm.dralavia.onboarding.LoginFragmentNavArgs
import java.io.Serializable

class GlobalActionToLogin(
    val loginArgs: LoginFragmentNavArgs? = null,
) : NavDirections {
    override val actionId: Int = R.id.globalActionToLogin

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // The type checks run at runtime; if the arguments type is neither Parcelable nor
            // Serializable, the Bundle is returned empty.
            if (Parcelable::class.java.isAssignableFrom(LoginFragmentNavArgs::class.java)) {
                bundle.putParcelable("loginArgs", this.loginArgs)
            } else if (Serializable::class.java.isAssignableFrom(LoginFragmentNavArgs::class.java)) {
                bundle.putSerializable("loginArgs", this.loginArgs as Serializable?)
            }

            return bundle
        }

    override fun toString(): String = java.lang.StringBuilder().apply {
        append("GlobalActionToLogin(")
        append("loginArgs=")
        append(loginArgs)
        append(")")
    }.toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other is GlobalActionToLogin) {
            if (loginArgs != other.loginArgs) {
                return false
            }
        } else {
            return false
        }

        return true
    }

    override fun hashCode(): Int = loginArgs?.hashCode() ?: 0
}
