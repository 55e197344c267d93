/*
 * Maps every ISO country code to its display name in the default locale, built once on first
 * access.
 */
package app.common.ui

import java.util.Locale

internal object CountryNames {
    val countryNames: Map<String, String> by lazy {
        val isoCountries = Locale.getISOCountries()
        val countries = isoCountries.toList()
        val titles = countries.map { code ->
            val locale = Locale("", code)
            locale.displayName
        }
        countries.zip(titles).toMap()
    }
}
