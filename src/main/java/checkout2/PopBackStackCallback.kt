package checkout2

/**
 * Callable that pops the source fragment's back stack when invoked.
 */
internal class PopBackStackCallback(private val sourceFragment: SelfCheckoutFragment) : () -> Unit {

    override fun invoke() {
        sourceFragment.backMixin.popBackStack()
    }
}
