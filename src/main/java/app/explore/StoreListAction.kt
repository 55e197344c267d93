/*
 * Explore action asking for the store list; it is mapped to StoreListDestination.
 */
package app.explore

internal object StoreListAction : ExploreAction()
