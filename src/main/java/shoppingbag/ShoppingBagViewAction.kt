package shoppingbag

import app.viewmodel2.UiAction

/**
 * Common base type for the actions this dialog posts.
 */
sealed class ShoppingBagViewAction : UiAction
