/*
 * Draws the developer store picker. The layout is a header row with a back icon, a title and a
 * text button, then a "Coordinates" label over a divider, then a scrolling list with one tappable
 * row for each entry in viewState.stores. The screen holds no state of its own. Every tap becomes
 * a StoreSelectorViewModel action handed to postViewAction, and the list is redrawn from whatever
 * ViewState is passed in. StoreDetailsCard renders a single store and posts StoreClickedAction for
 * it.
 */
package app.devsettings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dralavia.sdk.R
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStore
import checkout.theme.AppColors
import checkout.theme.AppTypography

/**
 * Developer screen that lists the available stores and lets one of them be selected.
 */
@Composable
fun StoreSelectorScreen(
    viewState: StoreSelectorViewModel.ViewState,
    postViewAction: (StoreSelectorViewModel.StoreSelectorAction) -> Unit,
) {
    // The padding is applied before fillMaxWidth, so the content spans the full width minus 20dp
    // on each side. The label, the dividers and the card icons each add another 20dp inset of
    // their own.
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 40.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // SpaceBetween pushes the icon button to the start and the text button to the end, with
        // the title placed midway between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The back icon posts LoadStoresAction, which the view model answers by navigating
            // with CloseEvent.
            IconButton(onClick = {
                postViewAction(StoreSelectorViewModel.LoadStoresAction)
            }) {
                Icon(
                    ImageVector.vectorResource(R.drawable.arrow_back_24px),
                    modifier = Modifier.size(24.dp),
                    contentDescription = "Back to settings"
                )
            }

            Text(
                "Store locations",
                style = AppTypography.Default.labelLarge
            )

            // Posts OpenSettingsAction, which the view model handles by launching
            // StoreSelectorResetJob in a new coroutine. The content colour is set to onBackground
            // instead of the default button tint.
            TextButton(onClick =
                           {
                               postViewAction(StoreSelectorViewModel.OpenSettingsAction)
                           },
                       colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.onBackground)
            ) {
                Text(
                    textAlign = TextAlign.Center,
                    text = "Back to main settings"
                )
            }
        }

        // The chained padding calls add up: 16dp above the label and 20dp on each side, on top of
        // the column's own padding.
        Text(
            "Coordinates",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .padding(horizontal = 20.dp),
            style = AppTypography.Default.labelMedium
        )

        Divider(
            modifier = Modifier
                .padding(top = 5.dp)
                .padding(horizontal = 20.dp),
            thickness = 1.dp,
        )

        // Items have no key, so they are tracked by position and follow list order. An empty
        // stores list leaves nothing under the header divider.
        LazyColumn(verticalArrangement = Arrangement.Top) {
            items(viewState.stores) { store ->
                StoreDetailsCard(
                    store,
                    postViewAction
                )

                // Each store row gets its own divider below it, the last row included.
                Divider(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    thickness = 1.dp,
                )
            }
        }

    }
}

/**
 * Renders one store row: a location icon beside the store's name, latitude and longitude. The
 * whole row acts as a single button that posts StoreClickedAction carrying this store, which the
 * view model turns into StoreSelectedEvent.
 */
@Composable
fun StoreDetailsCard(
    store: DeveloperSettingsStore,
    postViewAction: (StoreSelectorViewModel.StoreSelectorAction) -> Unit,
) {
    // clickable comes before the vertical padding, so the tap target and the ripple also cover the
    // 12dp above and below the text. The interaction source is remembered, so the same instance
    // survives recomposition.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                role = Role.Button
            ) {
                postViewAction(StoreSelectorViewModel.StoreClickedAction(store))
            }
            .padding(vertical = 12.dp)
    ) {
        Icon(
            Icons.Filled.LocationOn,
            contentDescription = "",
            modifier = Modifier
                .padding(end = 16.dp)
                .padding(start = 20.dp),
            tint = MaterialTheme.colors.onBackground
        )
        Column {
            Text(store.name, modifier = Modifier, style = AppTypography.Default.labelLarge)
            // A null coordinate prints only the prefix, so a store with no latitude shows just
            // "lat: ".
            Text(
                "lat: ${store.latitude ?: ""}",
                modifier = Modifier.padding(top = 2.dp),
                color = AppColors.Light.textSecondary,
                style = AppTypography.Default.pLarge
            )
            // Longitude follows the same null rule. It sits directly under latitude with no extra
            // top padding.
            Text(
                "long: ${store.longitude ?: ""}",
                modifier = Modifier,
                color = AppColors.Light.textSecondary,
                style = AppTypography.Default.pLarge
            )
        }
    }
}
