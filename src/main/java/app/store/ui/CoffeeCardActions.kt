package app.store.ui

/** The coffee card entry's tap: sends CoffeeCardBack, which opens the coffee card screen. */
internal class CoffeeCardBackAction(private val onEvent: (UiEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onEvent(CoffeeCardBack)
    }
}

/** The coffee card entry's retry: sends RefreshAction, which loads the card again. */
internal class CoffeeCardRetryAction(private val onEvent: (UiEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onEvent(RefreshAction)
    }
}
