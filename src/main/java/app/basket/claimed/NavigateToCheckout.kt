/*
 * Navigation target that leads from the claimed screen to checkout.
 */
package app.basket.claimed

internal object NavigateToCheckout : ClaimedAction()
