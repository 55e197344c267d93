/*
 * Checkout modes; CheckoutInfo uses SelfCheckout when no type is given.
 */
package checkout2

enum class CheckoutType {
    SelfCheckout,
    HomeDelivery,
}
