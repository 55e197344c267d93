/*
 * Renders a full-width footer framed by a divider above and below. Between them, an optional image
 * sits beside a title and subtitle taken from string resources and themed with the shared
 * typography and colors. A null iconRes drops the image, so the text then starts right at the
 * row's start padding.
 */
package ui.productdetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hm.checkout.R
import theme.LocalSlColors
import theme.LocalSlTypography

@Composable
fun showFooter(
    iconRes: Int?
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Divider above
        sectionDivider()

        // Icon and text row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, top = 16.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only a non-null id is passed to painterResource. Without the image, the 12 dp
            // spacing is not applied.
            if (iconRes != null) {
                // A null contentDescription marks the image as decorative for accessibility
                // services.
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null
                )
            }

            // Inside the Row, fillMaxWidth takes only the width left after the image and spacing,
            // so long text wraps within the end padding.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Title
                Text(
                    text = stringResource(R.string.sl_productDetails_resaleFooterTitle_label),
                    style = LocalSlTypography.current.label,
                    color = LocalSlColors.current.textPrimary
                )
                // Subtitle
                Text(
                    text = stringResource(R.string.sl_productDetails_resaleFooterSubtitle_text),
                    style = LocalSlTypography.current.pSmall,
                    color = LocalSlColors.current.textPrimary
                )
            }
        }

        // Divider below
        sectionDivider()
    }
}
