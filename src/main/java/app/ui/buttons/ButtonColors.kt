/*
 * Holds the six colors of a text button: a normal and a disabled value each for background,
 * content and border. The secondary constructor sets both border colors to Color.Unspecified for
 * buttons drawn without an outline. As a data class, its equality and copy use all six primary
 * properties.
 */
package app.ui.buttons

import androidx.compose.ui.graphics.Color

/**
 * Colors of a text button, with separate values for the disabled state.
 */
data class ButtonColors(
    val backgroundColor: Color,
    val contentColor: Color,
    val borderColor: Color,
    val disabledBackgroundColor: Color,
    val disabledContentColor: Color,
    val disabledBorderColor: Color,
) {
    /**
     * Colors with unspecified border colors.
     */
    constructor(
        backgroundColor: Color,
        contentColor: Color,
        disabledBackgroundColor: Color,
        disabledContentColor: Color,
    ) : this(
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        borderColor = Color.Unspecified,
        disabledBackgroundColor = disabledBackgroundColor,
        disabledContentColor = disabledContentColor,
        disabledBorderColor = Color.Unspecified,
    )

    /**
     * Prints all six colors, both border colors included, under its own fixed prefix rather than
     * the class name.
     */
    override fun toString(): String =
        "SlButtonColors(backgroundColor=$backgroundColor, contentColor=$contentColor, borderColor=$borderColor, " +
            "disabledBackgroundColor=$disabledBackgroundColor, disabledContentColor=$disabledContentColor, " +
            "disabledBorderColor=$disabledBorderColor)"
}
