/*
 * Maps the session environment to an Adyen checkout environment and lists payment result codes
 * with their strings.
 */
package config

import app.config.Environment2
import app.config.SlSession
import com.adyen.checkout.core.api.Environment

internal object CheckoutEnvironment {
    /**
     * Set once, when the object first loads: DEVELOPMENT maps to TEST and PRODUCTION maps to
     * EUROPE.
     */
    val environment =
        when (SlSession.state.environment) {
            Environment2.DEVELOPMENT -> Environment.TEST
            Environment2.PRODUCTION -> Environment.EUROPE
        }

    internal enum class ResultCode(
        val value: String,
    ) {
        Authorized("Authorised"),
        Cancelled("Cancelled"),
        Pending("Pending"),
        Received("Received"),
        Refused("Refused"),
    }
}
