/*
 * Sealed root for the toaster's UI actions, each a view action.
 */
package app.toaster

import app.common.ui.ViewAction as UiAction

sealed class ProductToasterAction : UiAction
