/*
 * Looks up the URL of the requested kind for the country of the first store the store repository
 * emits.
 */
package app.config

import kotlinx.coroutines.flow.firstOrNull

suspend fun SlLinks.getLink(type: LinkType): String? {
    // Each step returns null when data is missing: no store emitted, a country code no Country
    // entry matches, or no links configured for that country. getRepositoryProvider throws if no
    // provider was set up.
    val countryCode = SlSession.getRepositoryProvider().storeRepository().stores.firstOrNull()?.countryCode ?: return null
    val country = Country.entries.find { it.countryCode == countryCode } ?: return null
    val countryLinks = countryLinks[country] ?: return null

    return when (type) {
        LinkType.TermsAndConditions -> countryLinks.termsAndConditionUrl
        LinkType.PrivacyPolicy -> countryLinks.privacyPolicyUrl
        LinkType.CustomerService -> countryLinks.customerServiceUrl
        LinkType.CoffeeCardPromotion -> countryLinks.coffeeCardPromotionUrl
        LinkType.Newsletter -> countryLinks.newsletterUrl
        LinkType.Survey -> countryLinks.surveyUrl
    }
}
