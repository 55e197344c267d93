/*
 * Optional Int values for the signup image and colours; each defaults to null.
 */
package app.config

data class SignupConfiguration(
    val image: Int? = null,
    val bannerBackgroundColor: Int? = null,
    val backgroundColor: Int? = null
)
