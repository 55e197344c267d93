package app.store.ui

import com.dralavia.sdk.internal.repository.Product

// The explore screen's events its composables send (through the wrapper callbacks of this
// package) and ExploreViewModel2 handles.

/** The top bar's button (shown with the profile menu): opens the host's account screen. */
object ClearSearchAction : UiEvent()

/** The shop-local (AlneTo) banner was tapped. */
object OpenCartAction : UiEvent()

/** The welcome message was closed. */
object RetryAction : UiEvent()

/** The error content's retry button: loads the explore screen again. */
object BackAction : UiEvent()

/** Opens the search (sent by ExploreActionTrigger; nothing on this screen hosts a search). */
object OpenSearchAction : UiEvent()

/** Reloads the coffee card. */
object RefreshAction : UiEvent()

/** The coffee card entry was tapped: opens the coffee card screen. */
object CoffeeCardBack : UiEvent()

/** Opens [url]. */
class OpenUrlAction(val url: String) : UiEvent()

/** The heart of a product in a section. */
class WishlistClickEvent(val product: Product) : UiEvent()

/** A section's row reached its end: load its next page. */
class LoadMoreItems(val sectionId: String) : UiEvent()
