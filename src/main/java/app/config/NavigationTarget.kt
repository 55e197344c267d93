package app.config

/** Session-navigator targets named by what happened rather than by a screen. */
object NavigationTarget {
    /** The user has signed out: the host registers where that leads (the start). */
    object LOGIN : NavigationRouter.Destination()
}
