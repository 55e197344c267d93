/*
 * Renders a developer settings screen in Jetpack Compose from a ViewState and reports each user
 * interaction back as an Action through the postViewAction callback, without keeping any settings
 * values of its own. DevSettingsContent builds a scrollable column with a close button, a
 * clear-storage button, an optional location warning and the developer-mode switch. Only when the
 * settings report developerSettingsEnabled does it add the feature flag toggles, the store
 * detection fields and the backend URL field. Toggles and edits only post actions, so displayed
 * values change only when the caller supplies a new ViewState. One BringIntoViewRequester created
 * at the top is passed down to the backend URL field.
 */
package app.devsettings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material.icons.outlined.Http
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material.icons.outlined.Map
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.devsettings.DeveloperSettingsViewModel.Action
import app.devsettings.DeveloperSettingsViewModel.ViewState
import app.devsettings.DeveloperSettingsViewModel.FeatureFlag
import app.devsettings.DeveloperSettingsViewModel.Action.FeatureFlagAction
import app.devsettings.DeveloperSettingsViewModel.Action.CloseAction
import app.devsettings.DeveloperSettingsViewModel.Action.ClearStorageAction
import app.devsettings.DeveloperSettingsViewModel.Action.ToggleDeveloperModeAction
import app.devsettings.DeveloperSettingsViewModel.Action.UrlChangedAction
import app.devsettings.DeveloperSettingsViewModel.Action.FloatValueAction
import app.devsettings.DeveloperSettingsViewModel.Action.LongValueAction
import app.devsettings.DeveloperSettingsViewModel.Action.IntegerValueAction
import app.devsettings.DeveloperSettingsViewModel.Action.StoreLocationOverridesAction
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.derivedWindowInsetsTypeOf
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.hm.checkout.R
import theme.SlTheme
import ui.developer.settings.EditableStringSetting
import ui.developer.settings.EditableStringSettingWithFocus

/**
 * Top-level screen composable. All child composables share the same viewState and postViewAction,
 * so any state change has to arrive as a new ViewState from the caller.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DevSettingsContent(viewState: ViewState, postViewAction: (Action) -> Unit) {
    // Remembered so the same requester survives recomposition. It is handed through
    // BackendUrlField to the URL editor, which can ask this scrolling column to bring the field
    // into view.
    val focusRequester = remember { BringIntoViewRequester() }

    // The inset paddings come before verticalScroll, so the scrollable area itself is inset and
    // content scrolls inside the padded region instead of under the system bars or the keyboard.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            // Keep the content clear of the status bar at the top
            .composed {
                // Only the top edge takes the status bar inset. The side and bottom edges are
                // handled by the next modifier, so no edge is padded twice.
                padding(
                    rememberInsetsPaddingValues(
                        insets = LocalWindowInsets.current.statusBars,
                        applyStart = false,
                        applyTop = true,
                        applyEnd = false,
                        applyBottom = false
                    )
                )
            }
            // Keep the content clear of the navigation bar and the keyboard
            .composed {
                val ime = LocalWindowInsets.current.ime
                val navigationBars = LocalWindowInsets.current.navigationBars
                // Keyed on both inset sources so the combined type is rebuilt only when either one
                // changes. With the keyboard open, the bottom padding follows it and the last
                // field stays reachable by scrolling.
                val insets = remember(ime, navigationBars) { derivedWindowInsetsTypeOf(ime, navigationBars) }
                padding(
                    rememberInsetsPaddingValues(
                        insets = insets,
                        applyStart = true,
                        applyTop = false,
                        applyEnd = true,
                        applyBottom = true
                    )
                )
            }
            .verticalScroll(rememberScrollState())
    ) {
        // The close button and the title share one full-width Box, so the title is centred on the
        // whole row rather than on the space left beside the button.
        Box(modifier = Modifier.fillMaxWidth()) {
            IconButton(
                onClick = { postViewAction(CloseAction) },
                modifier = Modifier.align(Alignment.CenterStart)
            ) {
                Icon(Icons.Default.Close, contentDescription = null)
            }

            Text(
                modifier = Modifier.align(Alignment.Center),
                text = "Dev settings",
                style = SlTheme.typography.h1
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            TextButton(
                onClick = { postViewAction(ClearStorageAction) },
                colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.onBackground)
            ) {
                Text("Clear storage")
            }
        }

        // Read once into a local so the null check covers the Text below. The warning row appears
        // only when the view state carries a warning string.
        val locationWarning = viewState.warningString
        if (locationWarning != null) {
            Row(
                modifier = Modifier.background(Color.White, RoundedCornerShape(10.dp)),
                horizontalArrangement = Arrangement.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.sl_ic_location_warning),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
                Text(locationWarning, modifier = Modifier.padding(8.dp))
            }
        }

        // The switch is shown whenever settings exist. The '== true' check below treats missing
        // settings the same as developer mode being off, so the sections that follow stay hidden.
        DeveloperSettingsSwitch(viewState, postViewAction)

        if (viewState.settings?.developerSettingsEnabled == true) {
            FeatureFlagsSection(viewState, postViewAction)
            StoreDetectionSection(viewState, postViewAction)
            BackendUrlField(viewState, postViewAction, focusRequester)
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Shows three numeric store detection settings as editable text. Each field displays its current
 * value as a string, or the literal text null when settings or the value is absent. Every edit
 * posts the raw string unchanged inside the action chosen for that field; this code does no
 * parsing or validation.
 */
@Composable
fun StoreDetectionSection(
    viewState: ViewState,
    postViewAction: (Action) -> Unit
) {
    Text(
        "Store detection",
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        style = SlTheme.typography.pLarge
    )
    Divider(modifier = Modifier.padding(vertical = 5.dp), thickness = 1.dp)

    EditableStringSetting(
        icon = rememberVectorPainter(Icons.Outlined.Map),
        text = "Distance to store (m)",
        value = viewState.settings?.distanceToStore?.toString() ?: "null",
        onValueChange = { postViewAction(FloatValueAction(it)) }
    )

    EditableStringSetting(
        icon = rememberVectorPainter(Icons.Outlined.Timer),
        text = "Store validation period (s)",
        value = viewState.settings?.periodOfValidity?.toString() ?: "null",
        onValueChange = { postViewAction(LongValueAction(it)) }
    )

    EditableStringSetting(
        icon = rememberVectorPainter(Icons.Outlined.Timer),
        text = "Geofencing update interval (s)",
        value = viewState.settings?.geofencingUpdateInterval?.toString() ?: "null",
        onValueChange = { postViewAction(IntegerValueAction(it)) }
    )

    // The overrides entry has no value of its own; tapping it only posts
    // StoreLocationOverridesAction for the caller to act on.
    StoreLocationOverrides(postViewAction)
}

@Composable
fun StoreLocationOverrides(
    postViewAction: (Action) -> Unit
) {
    // Remembered so the clickable row keeps one interaction source across recompositions and its
    // ripple state is not reset. Role.Button tells accessibility services that the row acts as a
    // button.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                role = Role.Button,
                onClick = { postViewAction(StoreLocationOverridesAction) }
            )
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Outlined.LocationOn,
            contentDescription = "",
            modifier = Modifier.padding(end = 8.dp),
            tint = MaterialTheme.colors.onBackground
        )
        Text(
            text = "Store location overrides",
            modifier = Modifier.weight(1f),
            style = SlTheme.typography.pSmall
        )
        Icon(
            imageVector = Icons.Outlined.ChevronRight,
            contentDescription = ""
        )
    }
}

@Composable
fun FeatureFlagsSection(
    viewState: ViewState,
    postViewAction: (Action) -> Unit
) {
    // Draws nothing when settings are null. DevSettingsContent only calls this after
    // developerSettingsEnabled was true, which already implies settings are present.
    val settings = viewState.settings ?: return

    Text(
        "Feature flags",
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        style = SlTheme.typography.pLarge
    )

    Divider(modifier = Modifier.padding(vertical = 5.dp), thickness = 1.dp)

    // Each row reads its checked state from one settings field and posts a FeatureFlagAction
    // naming the matching flag. The action carries no new value, so whoever handles it decides the
    // resulting state.
    FeatureFlagRow(
        label = "Location verification",
        checked = settings.locationVerification,
        onToggled = { postViewAction(FeatureFlagAction(FeatureFlag.LocationVerification)) }
    )

    FeatureFlagRow(
        label = "Home delivery",
        checked = settings.homeDelivery,
        onToggled = { postViewAction(FeatureFlagAction(FeatureFlag.HomeDelivery)) }
    )

    FeatureFlagRow(
        label = "Student discount",
        checked = settings.studentDiscountEnabled,
        onToggled = { postViewAction(FeatureFlagAction(FeatureFlag.StudentDiscount)) }
    )

    FeatureFlagRow(
        label = "Wishlist",
        checked = settings.wishlistEnabled,
        onToggled = { postViewAction(FeatureFlagAction(FeatureFlag.Wishlist)) }
    )

    FeatureFlagRow(
        label = "Basket progress bar",
        checked = settings.basketProgressBarEnabled,
        onToggled = { postViewAction(FeatureFlagAction(FeatureFlag.BasketProgressBar)) }
    )

    FeatureFlagRow(
        label = "Category in item details",
        checked = settings.showCategoryInProductDetails,
        onToggled = { postViewAction(FeatureFlagAction(FeatureFlag.ShowCategoryInProductDetails)) }
    )

    FeatureFlagRow(
        label = "Geofencing",
        checked = settings.geofencingEnabled,
        onToggled = { postViewAction(FeatureFlagAction(FeatureFlag.Geofencing)) }
    )

    FeatureFlagRow(
        label = "Stock information",
        checked = settings.stockInformation,
        onToggled = { postViewAction(FeatureFlagAction(FeatureFlag.StockInformation)) }
    )

    FeatureFlagRow(
        label = "BOSS/BOPIS",
        checked = settings.alneTo,
        onToggled = { postViewAction(FeatureFlagAction(FeatureFlag.AlneTo)) }
    )
}

/**
 * The label takes all remaining width through weight(1f), which keeps every switch aligned at the
 * end edge whatever the label length.
 */
@Composable
fun FeatureFlagRow(label: String, checked: Boolean, onToggled: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            style = SlTheme.typography.pSmall
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The Boolean from onCheckedChange is dropped. The switch is controlled by checked, so it
        // keeps showing the old position until a new ViewState with the updated flag arrives.
        Switch(
            checked = checked,
            onCheckedChange = { onToggled() },
            modifier = Modifier.padding(horizontal = 8.dp)
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BackendUrlField(
    viewState: ViewState,
    postViewAction: (Action) -> Unit,
    focusRequester: BringIntoViewRequester
) {
    Text(
        "Backend",
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        style = SlTheme.typography.pLarge
    )
    Divider(modifier = Modifier.padding(vertical = 5.dp), thickness = 1.dp)
    // Remembered with postViewAction as the key, so the same lambda instance is passed down on
    // every recomposition while the callback is unchanged. A fresh lambda is built only when the
    // callback itself changes.
    val onValueChanged: (String) -> Unit = remember(postViewAction) { { postViewAction(UrlChangedAction(it)) } }
    // Missing settings or a missing URL show as an empty field here, unlike the store detection
    // fields, which show the text null. Every keystroke posts UrlChangedAction with the full
    // current text.
    EditableStringSettingWithFocus(
        icon = rememberVectorPainter(Icons.Outlined.Http),
        text = "Main API base url",
        value = viewState.settings?.backendBaseUrl ?: "",
        onValueChange = onValueChanged,
        bringIntoViewRequester = focusRequester,
    )
    Text(
        "Expected format: http://example/",
        style = SlTheme.typography.p
    )
}

@Composable
fun DeveloperSettingsSwitch(viewState: ViewState, postViewAction: (Action) -> Unit) {
    // Renders nothing without settings. The early return also lets the Switch below read
    // viewState.settings without a null check.
    viewState.settings ?: return

    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("Enable developer settings", style = SlTheme.typography.pLarge)
        // Like the feature flag rows, the new checked value is ignored. ToggleDeveloperModeAction
        // carries no value, and the switch only moves once the caller sends updated settings.
        Switch(
            checked = viewState.settings.developerSettingsEnabled,
            onCheckedChange = { postViewAction(ToggleDeveloperModeAction) },
            modifier = Modifier.padding(horizontal = 8.dp)
        )
    }
}
