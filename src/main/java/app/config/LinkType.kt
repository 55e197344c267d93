/*
 * Kinds of country link that SlLinks.getLink turns into a URL.
 */
package app.config

enum class LinkType {
    TermsAndConditions,
    PrivacyPolicy,
    CustomerService,
    CoffeeCardPromotion,
    Newsletter,
    Survey
}
