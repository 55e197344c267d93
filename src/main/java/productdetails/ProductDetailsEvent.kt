/*
 * Base type for product details events, each one a ViewAction.
 */
package productdetails

import app.common.ui.ViewAction

sealed class ProductDetailsEvent : ViewAction
