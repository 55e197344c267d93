/*
 * Optional fields for one content card: title, Int background image, button, link, body text and
 * tags.
 */
package app.config

@Suppress("MemberVisibilityCanBePrivate")
data class ExploreContentItem(
    val title: String? = null,
    val backgroundImage: Int? = null,
    val button: String? = null,
    val link: String? = null,
    val bodyText: String? = null,
    val tags: List<String>? = null,
)
