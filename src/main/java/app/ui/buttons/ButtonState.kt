package app.ui.buttons

/**
 * An enumerated type that represents possible states for a button.
 */
enum class ButtonState {
    Enabled,
    Disabled,
    /**
     * Loading is not Disabled, so ButtonContent gives it the normal contentColor.
     */
    Loading,
}
