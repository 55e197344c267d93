/*
 * Destination that opens a link. The url may be null.
 */
package app.store.ui

data class OpenLink(val url: String?) : ExploreDestination()
