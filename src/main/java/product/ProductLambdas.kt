/*
 * Holds composable lambdas as properties so sections can pass them around as values. The icon
 * lambda receives the open flag from the Crossfade in ExpandableSection and picks a minus drawable
 * when open and a plus drawable when closed. The two model lambdas each wrap one body lambda in an
 * ExpandableSection titled "Description".
 */
package product

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.hm.checkout.R
import theme.SlTheme as BannerTheme

/** Composable lambdas shared by [ExpandableSection] and the description sections. */
object ProductLambdas {

    val expandIconContent: @Composable (Boolean) -> Unit =
        { expanded: Boolean ->
            if (expanded) {
                Icon(
                    painterResource(R.drawable.sl_ic_minus_medium),
                    contentDescription = "Expanded"
                )
            } else {
                Icon(
                    painterResource(R.drawable.sl_ic_plus_medium),
                    contentDescription = "Collapsed"
                )
            }
        }

    /**
     * Emits nothing, so when its section is open the body is only the 13 dp and 5 dp spacers that
     * ExpandableSection adds around it.
     */
    val descriptionSection: @Composable ColumnScope.() -> Unit = {}

    val hoodieDescriptionSection: @Composable ColumnScope.() -> Unit =
        {
            Text(
                "Alisa Hoodie is a cosy oversized hooded sweatshirt fashioned from an organic cotton and recycled polyester blend. " +
                        "With a brushed inside for extra warmth, it is styled with a double-layered hood, ribbed cuffs and hem, and a roomy kangaroo pocket at front.\n" +
                        "The model wears size small that measures 135 cm in chest circumference, 67 cm in length and 58 cm in sleeve length.",
                style = BannerTheme.LocalTypography.current.pSmall
            )
        }

    val descriptionSectionModel: @Composable () -> Unit = {
        ExpandableSection(
            title = "Description",
            expandedContent = descriptionSection
        )
    }

    /**
     * Unlike descriptionSectionModel, which keeps the default and starts open, this section starts
     * collapsed until tapped.
     */
    val hoodieDescriptionSectionModel: @Composable () -> Unit = {
        ExpandableSection(
            title = "Description",
            initiallyExpanded = false,
            expandedContent = hoodieDescriptionSection
        )
    }
}
