package app.config

/**
 * Links are kept per country; a country with no entry gets no links.
 */
data class SlLinks(
    val countryLinks: Map<Country, CountryLink> = mapOf()
)

data class CountryLink(
    val customerServiceUrl: String?,
    val newsletterUrl: String?,
    val coffeeCardPromotionUrl: String?,
    val termsAndConditionUrl: String?,
    val privacyPolicyUrl: String?,
    val surveyUrl: String?
)
