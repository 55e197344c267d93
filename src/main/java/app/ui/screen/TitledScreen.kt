/*
 * Builds a full-width column with a top bar above an optional store row. The caller's title,
 * visibility and navigation flags go straight to the bar. The store row appears only when a store
 * is given, and its selection, enabled state and click handling come from the caller, so this
 * composable keeps no state of its own.
 */
package app.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.repository.Store
import app.sheet.TopBar
import bralavex.StoreDetails

@Composable
fun TitledScreen(
    title: String,
    store: Store?,
    isSelected: Boolean,
    isEnabled: Boolean,
    isVisible: Boolean,

    showNavigation: Boolean = true,

    onCloseClick: () -> Unit = {},
    onStoreClick: () -> Unit  = {},

    showCloseIcon: Boolean = false,
    showBackIcon: Boolean = false,
    onBackClick: () -> Unit = {},
) {

    // The context is used only to build the store's opening-status text.
    val context = LocalContext.current

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        TopBar(
            title,
            isVisible,
            showNavigation = showNavigation,
            onCloseClick = { onCloseClick() },
            showCloseIcon = showCloseIcon,
            showBackIcon = showBackIcon,
            onBackClick = onBackClick
        )

        // With a null store, nothing is drawn below the bar.
        store?.let {
            StoreDetails(
                title = store.name,
                isSelected = isSelected,
                isEnabled = isEnabled,
                address = store.address,
                openingStatus = store.getOpeningStatusText(context),
                onClick = { onStoreClick() }
            )
        }
    }
}
