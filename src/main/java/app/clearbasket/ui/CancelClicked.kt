package app.clearbasket.ui

/**
 * Posted by the Cancel button; the view model then navigates to LoadedState (the sheet closes).
 */
object CancelClicked : ClearBasketUiAction()
