/*
 * Navigation target that leads from the claimed screen to the basket.
 */
package app.basket.claimed

internal object NavigateToBasket : ClaimedAction()
