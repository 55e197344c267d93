/*
 * Shows the product details in an expandable section that starts expanded by default. Its header
 * is always the localized details label, not the title argument. Each part of the content (title,
 * care lines, price and footer) appears only when it is present.
 */
package ui.productdetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.hm.checkout.R

@Composable
fun expandableDetails(
    title: String?,
    details: List<String>?,
    price: String?,
    footer: String?,
    expanded: Boolean = true
) {
    ExpandableProductSection(
        title = stringResource(R.string.sl_productDetails_details_label),
        expanded = expanded,
        content = {
            title?.let {
                DetailsTitle(it)
            }
            if (!details.isNullOrEmpty()) {
                CareInstructions(details)
            }
            price?.let {
                DetailsPrice(it)
            }
            footer?.let {
                DetailsFooter(it)
            }
        }
    )
}
