/*
 * Root type for every action the dialog posts to its view model.
 */
package shoppingbag

import app.common.ui.ViewAction as UiAction

sealed class ShoppingBagViewAction : UiAction
