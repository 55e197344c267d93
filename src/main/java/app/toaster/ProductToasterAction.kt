package app.toaster

import app.viewmodel2.UiAction

/**
 * Sealed base for the actions sent through postViewAction. Subclasses must share this package and
 * module.
 */
sealed class ProductToasterAction : UiAction
