/*
 * Draws a full-width clickable store summary in Compose: an optional icon, then a wrapping flow of
 * store name, city and distance texts. The flags reduce to a StoreDetailsType, which only sets the
 * icon tint. isVelnoRo alone picks the icon image, and isLightStore alone picks the text color
 * through detailsTextColor. The city text and the comma after the name both depend on one test:
 * the city must be non-empty and must differ from the store name, ignoring case.
 */
package bralavex

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowMainAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.hm.checkout.R
import theme.SlTheme as BannerTheme

@Composable
internal fun StoreDetails(
    storeName: String,
    isLocationVerified: Boolean,
    isVelnoRo: Boolean = false,
    city: String? = null,
    distance: String? = null,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    showIcon: Boolean = true,
    isLightStore: Boolean = false,
    backgroundColor: Color = BannerTheme.LocalSlColors.current.surfacePrimary
) {
    // Order decides ties: with both isVelnoRo and isLocationVerified true the type is
    // VelnoRo; isLightStore matters only when both are false.
    val storeDetailsType: StoreDetailsType = when {
        isVelnoRo -> StoreDetailsType.VelnoRo
        isLocationVerified -> StoreDetailsType.LocationVerified
        isLightStore -> StoreDetailsType.LightStoreDetails
        else -> StoreDetailsType.DarkStoreDetails
    }

    // The box is at least 48 dp tall. When enabled is false, clicks do nothing but the background
    // still draws.
    val clickableModifier =
        Modifier.fillMaxWidth().heightIn(min = 48.dp).background(backgroundColor)
            .clickable(enabled = enabled, onClick = { onClick() })

    val typography = BannerTheme.LocalSlTypography.current

    Box(clickableModifier, contentAlignment = Alignment.Center) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 24.dp)
                .padding(horizontal = 4.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            if (showIcon) {
                // size(20.dp) comes before the 6 dp end padding, so the 20 dp total includes the
                // padding and the glyph itself gets 14 dp.
                Icon(
                    painter = painterResource(
                        id = if (isVelnoRo) {
                            R.drawable.sl_ic_personal_shopper
                        } else {
                            R.drawable.sl_ic_location
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp).padding(end = 6.dp),
                    tint = when (storeDetailsType) {
                        // VelnoRo and LocationVerified share brandHighlight, while the light type
                        // uses surfacePrimary, the same color as the default row background.
                        StoreDetailsType.VelnoRo -> BannerTheme.LocalSlColors.current.brandHighlight
                        StoreDetailsType.LocationVerified -> BannerTheme.LocalSlColors.current.brandHighlight
                        StoreDetailsType.LightStoreDetails -> BannerTheme.LocalSlColors.current.surfacePrimary
                        StoreDetailsType.DarkStoreDetails -> BannerTheme.LocalSlColors.current.textPrimary
                    }
                )
            }

            FlowRow(
                mainAxisAlignment = FlowMainAxisAlignment.Start,
                crossAxisAlignment = FlowCrossAxisAlignment.Center,
            ) {
                val storeNameAndCity = buildAnnotatedString {
                    append(storeName)
                    // Example: storeName "Mall" with city "mall" gives "Mall " because the
                    // case-insensitive match hides the city. City "Oslo" gives "Mall, " and the
                    // city follows as its own Text.
                    if ((city != null) && city.isNotEmpty() && (storeName.equals(city, true).not())) {
                        append(", ")
                    } else {
                        append(" ")
                    }
                }

                Text(
                    text = storeNameAndCity,
                    color = detailsTextColor(isLightStore),
                    style = typography.pExtraSmall
                )
                // This repeats the separator test above, so changing only one of them leaves a
                // dangling comma or drops the city after a comma.
                if (city != null && city.isNotEmpty() && storeName.equals(
                        city, true
                    ).not()
                ) {
                    Text(
                        text = buildAnnotatedString {
                            append(city)
                            // The trailing space only separates the city from the distance text
                            // that follows.
                            if (distance != null) append(" ")
                        },
                        color = detailsTextColor(isLightStore),
                        style = typography.pExtraSmall
                    )
                }
                // Distance shows whenever it is non-null, even if empty. With storeName "Mall",
                // city "Oslo" and distance "2 km" the row reads "Mall, Oslo | 2 km".
                if (distance != null) {
                    Text(
                        text = buildAnnotatedString {
                            append("| ")
                            append(distance)
                        },
                        color = detailsTextColor(isLightStore),
                        style = typography.pExtraSmall
                    )
                }
            }
        }
    }
}

/**
 * Light stores get surfacePrimary text and all others get textPrimary. isVelnoRo and
 * isLocationVerified play no part in the text color.
 */
@Composable
private fun detailsTextColor(isLightStore: Boolean) =
    if (isLightStore) BannerTheme.LocalSlColors.current.surfacePrimary
    else BannerTheme.LocalSlColors.current.textPrimary
