package checkout.location

/**
 * Callback that does nothing.
 */
object NoOpCallback: () -> Unit {
    /**
     * Invoking has no effect, so it fits wherever a callback is required.
     */
    override fun invoke() {}
}
