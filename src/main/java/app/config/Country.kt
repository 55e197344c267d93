/*
 * Enumerates seven countries, each paired with a two-letter code string.
 */
package app.config

enum class Country(val countryCode: String) {
    Canada(countryCode = "CA"),
    Denmark(countryCode = "DK"),
    France(countryCode = "FR"),
    Germany(countryCode = "DE"),
    Netherlands(countryCode = "NL"),
    Sweden(countryCode = "SE"),
    Usa(countryCode = "US"),
    ;

    /**
     * The empty companion object lets extension functions be declared on Country.Companion.
     */
    companion object
}
