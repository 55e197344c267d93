/*
 * Navigation target for deals, emitted when a ShowDealsAction arrives.
 */
package app.explore

internal object ShowDealsDestination : ExploreDestination()
