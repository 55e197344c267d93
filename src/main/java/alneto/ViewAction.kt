package alneto

import app.common.ui.UiAction

/**
 * Being sealed, its subclasses must sit in this package and module.
 */
sealed class ViewAction : UiAction
