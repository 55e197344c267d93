/*
 * Event handler that accepts any ProductDetailsEvent and does nothing with it.
 */
package productdetails

object NoOpViewActionHandler : (ProductDetailsEvent) -> Unit {
    override fun invoke(it: ProductDetailsEvent) {
        // NO-OP
    }

}
