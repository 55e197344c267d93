package welnorex

/** App information to transmit with every request. */
class AppInfo(
    val appId: String,
    val appCode: String,
    val appVersion: String,
) {
    /**
     * Fixed values. They are sent together as "0.0.1 (1)" in the SDK header.
     */
    val platform: String = "1"
    val sdkVersion: String = "0.0.1"
}
