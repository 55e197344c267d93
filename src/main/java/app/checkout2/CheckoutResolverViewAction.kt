/*
 * Root of the user actions that the resolver screen sends to its view model.
 */
package app.checkout2

import app.common.ui.ViewAction

sealed class CheckoutResolverViewAction : ViewAction
