/*
 * Holds the one required navigation argument, userEmail, and rebuilds it from a Bundle. fromBundle
 * throws IllegalArgumentException when the key is absent or its value is null, so a built instance
 * always has a non-null email. equals, hashCode and toString depend on userEmail alone.
 */
package app.checkout.success

import android.os.Bundle
import androidx.navigation.NavArgs

class PaymentSuccessFragmentArgs(
    val userEmail: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentSuccessFragmentArgs {
            // The class loader is set before any read, so values are unparcelled with this class's
            // loader.
            bundle.classLoader = PaymentSuccessFragmentArgs::class.java.classLoader
            // A missing key and an explicit null are checked separately, so each case gets its own
            // error message.
            if (!bundle.containsKey("userEmail")) {
                throw IllegalArgumentException("Required argument \"userEmail\" is missing and does not have an android:defaultValue")
            }
            val userEmail = bundle.getString("userEmail")
            if (userEmail == null) {
                throw IllegalArgumentException("Argument \"userEmail\" is marked as non-null but was passed a null value.")
            }
            return PaymentSuccessFragmentArgs(userEmail)
        }
    }

    override fun toString(): String {
        return "PaymentSuccessFragmentArgs(userEmail=$userEmail)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentSuccessFragmentArgs) return false
        if (userEmail != other.userEmail) return false
        return true
    }

    override fun hashCode(): Int {
        return userEmail.hashCode()
    }
}
