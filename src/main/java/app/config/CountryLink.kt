/*
 * Bundles optional URL strings for terms, privacy, customer service, promotion, newsletter and
 * survey pages.
 */
package app.config

@Suppress("MemberVisibilityCanBePrivate")
data class CountryLink(
    val termsAndConditionUrl: String? = null,
    val privacyPolicyUrl: String? = null,
    val customerServiceUrl: String? = null,
    val coffeeCardPromotionUrl: String? = null,
    val newsletterUrl: String? = null,
    val surveyUrl: String? = null,
)
