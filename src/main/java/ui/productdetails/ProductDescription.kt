/*
 * Shows a product's description in an expandable section titled with the description label,
 * handing the modifier and text to ExpandableSectionContent as the section's body.
 */
package ui.productdetails

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hm.checkout.R
import product.ExpandableSection

/**
 * A modifier passed by the caller replaces the default one, so the 20 dp horizontal padding is
 * then gone unless the caller adds it.
 */
@Composable
fun showDescription(
    description: String,
    modifier: Modifier = Modifier.padding(horizontal = 20.dp)
) {
    ExpandableSection(
        stringResource(id = R.string.sl_productDetails_description_label)
    ) {
        with(ExpandableSectionContent(modifier, description)) { invoke() }
    }
}
