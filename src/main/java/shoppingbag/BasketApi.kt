package shoppingbag

/** The stepper's new bag count. */
class BasketApi(val qty: Int) : ShoppingBagViewAction()
