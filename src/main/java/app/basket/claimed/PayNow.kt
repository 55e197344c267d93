package app.basket.claimed

/**
 * The sheet's Continue button, for both transfer types; the view model picks the destination.
 */
internal object PayNow : ViewAction()
