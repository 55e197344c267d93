package checkout2

/**
 * Checkout event asking the screen to select the given tab's page.
 */
class NavigateToTab(val tab: CheckoutType) : CheckoutEvent()
