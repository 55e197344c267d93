/*
 * Explore action asking to show deals; it is mapped to ShowDealsDestination.
 */
package app.explore

internal object ShowDealsAction : ExploreAction()
