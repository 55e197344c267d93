/*
 * Explore view action carrying a callback, which the view model turns into an ActionDestination.
 */
package app.explore

internal class ActionViewAction(val action: () -> Unit) : ExploreAction()
