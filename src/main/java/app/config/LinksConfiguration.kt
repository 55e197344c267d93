/*
 * Holds one CountryLink per Country; an absent country yields no link.
 */
package app.config

data class SlLinks(
    val countryLinks: Map<Country, CountryLink> = mapOf()
)
