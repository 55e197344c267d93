/*
 * Requires a scan section, while the download section and menu entries may be null.
 */
package app.config

@Suppress("MemberVisibilityCanBePrivate")
data class InstantAppExploreConfiguration(
    val scanSection: InstantAppExploreSection,
    val downloadSection: InstantAppExploreSection?,
    val menuItems: List<ExploreItem>?
)
