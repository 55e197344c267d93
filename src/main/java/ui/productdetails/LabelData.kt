/*
 * Holds the colors and text that LabelText draws as a badge.
 */
package ui.productdetails

import androidx.compose.ui.graphics.Color

data class LabelData(
    val textColor: Color,
    val backgroundColor: Color,
    val text: String
)
