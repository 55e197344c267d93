/*
 * Explore action asking to open the map; it is handled by navigating to MapDestination.
 */
package app.explore

internal object MapAction : ExploreAction()
