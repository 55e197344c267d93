/*
 * Explore destination carrying an arbitrary callback, created from an ActionViewAction.
 */
package app.explore

internal class ActionDestination(val action: () -> Unit) : ExploreDestination()
