/*
 * Callbacks for screen changes, list item events and outcomes.
 */
package app.event

interface NavigationListener {

  fun onScreenChanged(screen: Screen)

  fun onListItemChanged(event: ScreenEvent, info: ItemListInfo?)

  fun onOutcome(outcome: Outcome)
}
