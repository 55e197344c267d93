/*
 * A font family whose string form is only its label.
 */
package font

class NamedFontFamily (
    val name: String,
    val label: String
) : FontFamily() {
    override fun toString() = label
}
