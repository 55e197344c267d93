/*
 * Renders a developer screen for one store's name, latitude, longitude and two boolean flags,
 * built only from the given view state. The screen holds no state of its own. Every button, text
 * edit and switch only posts a StoreSettingsViewModel.ViewAction through postViewAction, and
 * changed values reach the screen only as a new viewState that triggers recomposition.
 * LabeledSwitch supplies the row used for both flags.
 */
package app.devsettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import theme.SlTheme as BannerTheme
import ui.developer.settings.EditableStringSetting

@Composable
fun DeveloperSettingsScreen(
    viewState: StoreSettingsViewModel.ViewState,
    postViewAction: (StoreSettingsViewModel.ViewAction) -> Unit
) {
    val typography = BannerTheme.LocalSlTypography.current
    // store is nullable, and every field read below falls back to an empty string or false while
    // it is null, so the screen renders blank fields instead of failing.
    val store = viewState.store

    Column(
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 40.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween places the first and last of the three controls at the row's edges and
        // spreads the title between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = { postViewAction(StoreSettingsViewModel.ViewAction.InitialLoadAction) }) {
                Text("Back")
            }
            Text("Store location", style = typography.labelLarge)
            TextButton(
                onClick = { postViewAction(StoreSettingsViewModel.ViewAction.ApplyClickedAction) },
                colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.onBackground)
            ) {
                Text("Apply")
            }
        }
        // Reset gets its own row, pushed to the end by Arrangement.End, so it sits under the Apply
        // button.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextButton(
                onClick = { postViewAction(StoreSettingsViewModel.ViewAction.ResetClickedAction) },
                colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.onBackground)
            ) {
                Text("Reset to default")
            }
        }
        // An absent store or name shows as empty text, which still takes the 16 dp top padding.
        Text(
            store?.name ?: "",
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            style = typography.pLarge
        )
        Divider(
            modifier = Modifier.padding(vertical = 5.dp),
            thickness = 1.dp
        )
        // The field shows the latitude's toString form, and each edit is posted as the raw string
        // in LatitudeChangedAction without being parsed here. Both coordinate fields receive the
        // same viewState.resetStore as resetValue.
        EditableStringSetting(
            icon = rememberVectorPainter(Icons.Filled.LocationOn),
            text = "Latitude",
            value = store?.latitude?.toString() ?: "",
            weight = 120f,
            resetValue = viewState.resetStore,
            onValueChange = { postViewAction(StoreSettingsViewModel.ViewAction.LatitudeChangedAction(it)) }
        )
        EditableStringSetting(
            icon = rememberVectorPainter(Icons.Filled.LocationOn),
            text = "Longitude",
            value = store?.longitude?.toString() ?: "",
            weight = 120f,
            resetValue = viewState.resetStore,
            onValueChange = { postViewAction(StoreSettingsViewModel.ViewAction.LongitudeChangedAction(it)) }
        )
        // The toggle action carries no new value, and the checked state comes only from store. The
        // switch therefore stays put until a new viewState arrives with the flag changed.
        LabeledSwitch(
            label = "BOPIS",
            checked = store?.bopis ?: false,
            onToggle = { postViewAction(StoreSettingsViewModel.ViewAction.BopisToggledAction) }
        )
        LabeledSwitch(
            label = "BOSS",
            checked = store?.boss ?: false,
            onToggle = { postViewAction(StoreSettingsViewModel.ViewAction.BossToggledAction) }
        )
    }
}

/**
 * Draws a label-and-switch row, and weight(1f) gives the label all spare width so the switch
 * always sits at the end.
 */
@Composable
fun LabeledSwitch(
    label: String,
    checked: Boolean,
    onToggle: () -> Unit
) {
    val typography = BannerTheme.LocalSlTypography.current

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = label,
            style = typography.p,
        )
        // Keeps a fixed gap so a long label never touches the switch.
        Spacer(modifier = Modifier.width(8.dp))
        Switch(
            checked = checked,
            onCheckedChange = { onToggle() },
            modifier = Modifier.padding(horizontal = 8.dp)
        )
    }
}
