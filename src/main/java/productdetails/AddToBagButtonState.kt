/*
 * Holds the add-to-bag button's state and mode; by default it is disabled and in AddToBag mode.
 */
package productdetails

import app.ui.buttons.ButtonState

data class AddToBagButtonState(
    val state: ButtonState = ButtonState.Disabled,

    val mode: AddToBagMode = AddToBagMode.AddToBag
)
