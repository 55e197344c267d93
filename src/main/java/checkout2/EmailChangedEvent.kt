/*
 * Checkout event carrying an email; as a plain class, it compares by identity.
 */
package checkout2

class EmailChangedEvent(
    val email: String,
) : CheckoutEvent()
