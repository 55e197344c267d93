/*
 * Holds drawable resource IDs for the logo, scanner, payment result, onboarding, resale and
 * loyalty artwork, each null when unset. Discount images sit in a string-keyed map whose values
 * may be null and carry no @DrawableRes check.
 */
package app.config

import androidx.annotation.DrawableRes

@Suppress("MagicNumber")
data class Images(
    @DrawableRes val logotype: Int? = null,
    val itemDiscounts: Map<String, Int?> = emptyMap(),
    @DrawableRes val scannerParticles: Int? = null,
    @DrawableRes val paymentSuccess: Int? = null,
    @DrawableRes val paymentFailed: Int? = null,
    @DrawableRes val onboardingIntroBackgroundImage: Int? = null,
    @DrawableRes val onboardingStoreBackgroundImage: Int? = null,
    @DrawableRes val resaleIcon: Int? = null,
    @DrawableRes val loyaltyCardContentBlockBackground: Int? = null,
)
