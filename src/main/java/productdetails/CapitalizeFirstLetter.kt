/*
 * Capitalizes only the first character of a string and can be used as a (String) -> String
 * function. The rest of the string is kept as is, and empty input is returned unchanged.
 */
package productdetails

import java.util.Locale

object CapitalizeFirstLetter : (String) -> String {
    override fun invoke(part: String): String {
        // Capitalize the first letter of the part
        return if (part.isNotEmpty()) {
            val firstChar = part.first()
            val capitalizedFirstChar = if (firstChar.isLowerCase()) {
                firstChar.toString().uppercase(Locale.getDefault()).let {
                    // When the uppercase form is several characters, the first is kept and the
                    // rest lowercased, so "ßa" becomes "Ssa". The multi-character form of 'ŉ' is
                    // kept whole.
                    if (it.length > 1) {
                        if (firstChar == 'ŉ') {
                            it
                        } else it[0] + it.substring(1).lowercase()
                    } else {
                        // If the default-locale uppercase equals the root-locale one, the
                        // titlecase form is used, so 'ǆ' gives 'ǅ'. Otherwise the locale result is
                        // kept, as with 'i' under a Turkish locale.
                        if (it == firstChar.toString().uppercase()) firstChar.titlecaseChar().toString() else it
                    }
                }
            } else {
                firstChar.toString()
            }
            capitalizedFirstChar + part.substring(1)
        } else {
            part
        }
    }
}
