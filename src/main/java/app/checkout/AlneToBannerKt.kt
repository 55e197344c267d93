/*
 * Draws a clickable, full-width banner that summarizes the given ViewOption with a large leading
 * icon, a label, a detail line and a trailing icon. Each of these is picked by matching the state
 * against PickUp, Delivery or anything else. The banner keeps no state of its own: every
 * recomposition rebuilds it from the state the caller passes, and taps go straight to the caller's
 * onClick.
 */
package app.checkout

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.hm.checkout.R
import alneto.ViewOption
import theme.SlTheme as BannerTheme

/**
 * color defaults to the theme's brandSecondary, read at call time. The caller's modifier is
 * applied before clickable and animateContentSize, so any size or padding the caller sets wraps
 * the whole tappable area.
 */
@Composable
fun AlneToBanner(
    state: ViewOption,
    onClick: () -> Unit,
    color: Color = BannerTheme.colors.current.brandSecondary,
    modifier: Modifier = Modifier,
) {
    // animateContentSize animates the Surface's size when a new state changes the text length or
    // removes the small location icon, instead of letting the size jump.
    Surface(
        modifier = modifier
            .clickable(onClick = onClick)
            .animateContentSize(),
        color = color,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // PickUp and Delivery each get their own large drawable; every other ViewOption,
            // including None, falls through to the generic location drawable.
            Icon(
                painter = painterResource(
                    id = when (state) {
                        is ViewOption.PickUp -> R.drawable.sl_ic_pick_up_large
                        is ViewOption.Delivery -> R.drawable.sl_ic_delivery_large
                        else -> R.drawable.sl_ic_location_large
                    }
                ),
                contentDescription = null,
                tint = BannerTheme.colors.current.brandHighlight,
            )
            Spacer(modifier = Modifier.width(4.dp))
            // weight(1f) gives the text column all the width left over after the icons and
            // spacers, which keeps the trailing icon pinned to the end edge however long the text
            // is.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = when (state) {
                        is ViewOption.PickUp -> stringResource(R.string.sl_alneToBanner_pickUp_label)
                        is ViewOption.Delivery -> stringResource(R.string.sl_alneToBanner_delivery_label)
                        else -> stringResource(R.string.sl_alneToBanner_unspecified_label)
                    },
                    textAlign = TextAlign.Start,
                    style = BannerTheme.typography.current.p,
                )
                Spacer(modifier = Modifier.height(6.dp))
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The location marker is only shown once an option has been chosen
                    if (state != ViewOption.None) {
                        Icon(
                            painter = painterResource(id = R.drawable.sl_ic_location_small),
                            contentDescription = null,
                            tint = BannerTheme.colors.current.textPrimary,
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                    }
                    // Optional parts are appended only when they are non-null. For example, PickUp
                    // with storeName "Central" and hours "9-18" shows "Central | 9-18", and with
                    // null hours shows just "Central". Delivery with postcode "12345" and region
                    // "North" shows "12345, North". Any other state shows the unspecified string
                    // resource.
                    Text(
                        text = when (state) {
                            is ViewOption.PickUp -> state.storeName +
                                    if (state.storeOpeningHours != null)
                                        " | ${state.storeOpeningHours}"
                                    else ""

                            is ViewOption.Delivery -> state.postcode +
                                    if (state.region != null)
                                        ", ${state.region}"
                                    else ""

                            else -> stringResource(R.string.sl_alneToBanner_unspecified_text)
                        },
                        style = BannerTheme.typography.current.pExtraSmall,
                    )
                }
            }
            Spacer(modifier = Modifier.width(4.dp))
            // Both PickUp and Delivery use the same small close drawable, and any other state gets
            // a chevron, so the trailing icon only tells whether an option is set.
            Icon(
                painter = painterResource(
                    id = when (state) {
                        is ViewOption.PickUp -> R.drawable.sl_ic_close_small
                        is ViewOption.Delivery -> R.drawable.sl_ic_close_small
                        else -> R.drawable.sl_ic_chevron
                    }
                ),
                contentDescription = null,
            )
        }
    }
}
