/*
 * Draws the pick-up store block of a modal: a title, a bordered card with a location icon, the
 * store name, an optional city and optional hours, and a closing caption. Both labels come from
 * string resources, and all colours and text styles come from the theme imported as CheckoutTheme.
 * The function holds no state, so its output depends only on its three arguments.
 */
package app.checkout

import theme.SlTheme as CheckoutTheme
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.hm.checkout.R

@Composable
fun showPickUpStore(storeName: String, city: String?, hours: String?) {
    // The minimum height of 196dp, together with SpaceBetween, keeps the title and card at the top
    // and the final caption at the bottom whenever the content is shorter than that height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 196.dp)
            .padding(horizontal = 40.dp),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.sl_alneToModal_pickUp_label),
                textAlign = TextAlign.Start,
                style = CheckoutTheme.typography.title
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The border wraps only the icon and the text column, and the icon is centred
            // vertically against however many text lines are shown.
            Row(
                modifier = Modifier.border(width = 1.dp, color = CheckoutTheme.colors.outline),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The null contentDescription lets accessibility services skip the icon. Its 6dp
                // end padding and the text column's 6dp start padding add up to a 12dp gap.
                Icon(
                    painter = painterResource(R.drawable.sl_ic_location),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 6.dp, bottom = 16.dp),
                    tint = CheckoutTheme.colors.icon
                )
                // Inside the Row, fillMaxWidth takes whatever width is left after the icon.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 6.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                ) {
                    // Store name, followed by the city when one is known
                    Text(
                        text = buildAnnotatedString {
                            append(storeName)
                            // For storeName "Central" and city "Oslo", the text is "Central,
                            // Oslo". A null city gives just "Central". An empty but non-null city
                            // still appends the separator.
                            if (city != null) {
                                append(", ")
                                append(city)
                            }
                        },
                        style = CheckoutTheme.typography.body
                    )
                    // When hours is null, no caption line is added and the card is one text line
                    // shorter.
                    if (hours != null) {
                        Text(
                            text = hours,
                            textAlign = TextAlign.Start,
                            style = CheckoutTheme.typography.caption
                        )
                    }
                }
            }
        }
        // The fixed explanatory text sits below the card and is pushed to the bottom of the outer
        // column.
        Text(
            text = stringResource(R.string.sl_alneToModal_pickUp_text),
            textAlign = TextAlign.Start,
            style = CheckoutTheme.typography.caption
        )
    }
}
