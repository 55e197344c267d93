package ui.productdetails

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import theme.LocalSlColors
import theme.LocalSlTypography

/** A product's name over its image in the carousels. */
@Composable
fun ProductName(name: String) {
    Text(text = name, color = LocalSlColors.current.textPrimary, style = LocalSlTypography.current.productTitleMedium)
}
