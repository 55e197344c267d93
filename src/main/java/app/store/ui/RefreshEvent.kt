/*
 * Data-free singleton destination within the ExploreDestination hierarchy.
 */
package app.store.ui

object RefreshEvent : ExploreDestination()
