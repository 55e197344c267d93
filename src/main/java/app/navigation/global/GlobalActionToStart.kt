/*
 * Describes a navigation to the start destination with one flag, skipOnboardingLogin, false by
 * default. Equality, hash and text form depend only on that flag.
 */
package app.navigation.global

import android.os.Bundle
import androidx.navigation.NavDirections
import com.hm.checkout.R

class GlobalActionToStart(
    val skipOnboardingLogin: Boolean = false,
) : NavDirections {
    override val actionId: Int = R.id.globalActionToStart

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // Written with no type check, so a receiver always finds the key, even when it holds
            // false.
            bundle.putBoolean("skipOnboardingLogin", this.skipOnboardingLogin)
            return bundle
        }

    override fun toString(): String = java.lang.StringBuilder().apply {
        append("GlobalActionToStart(")
        append("skipOnboardingLogin=")
        append(skipOnboardingLogin)
        append(")")
    }.toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other is GlobalActionToStart) {
            if (skipOnboardingLogin != other.skipOnboardingLogin) {
                return false
            }
        } else {
            return false
        }

        return true
    }

    /**
     * Hashes true to 1 and false to 0, matching equals, which compares only the flag.
     */
    override fun hashCode(): Int = if (skipOnboardingLogin) 1 else 0
}
