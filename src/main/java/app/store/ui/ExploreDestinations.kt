package app.store.ui

// Where ExploreViewModel2 sends the screen; ExploreFragment navigates for each.

/** The store picker (the store header was tapped). */
object OpenStorePicker : ExploreDestination()

/** The host's account screen (SlSession navigator). */
object HostNavigation : ExploreDestination()

/** The shop-local (AlneTo) options sheet. */
object OpenShopLocalOptions : ExploreDestination()

/** The coffee card screen. */
object OpenCoffeeCard : ExploreDestination()
