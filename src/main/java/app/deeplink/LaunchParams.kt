package app.deeplink

/**
 * Extracted [android.net.Uri] parameters used in application.
 *
 * @property storeId Store id.
 * @property countryCode Country code.
 * @property transferSessionId Transfer session id.
 *
 * @constructor Creates an instance of [LaunchParams] class.
 *
 */
data class LaunchParams(
    val storeId: String?,
    val countryCode: String?,
    val transferSessionId: String?
)
