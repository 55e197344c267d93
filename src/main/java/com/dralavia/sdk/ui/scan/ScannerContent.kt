package com.dralavia.sdk.ui.scan

import androidx.compose.runtime.Composable
import app.repository.Store
import scanner.State as ScannerState
import bralavex.StoreDetails

/**
 * Shows the selected store with its verification and personal shopper flags; a tap opens the
 * store picker.
 */
@Composable
internal fun ScannerContent(store: Store, fragment: ScannerFragment, state: ScannerState) {
    val storeTypeName = store.name
    val isVelnoRo = state.isVelnoRo
    val isStoreVerified = state.isStoreVerified
    StoreDetails(
        storeName = storeTypeName,
        isLocationVerified = isStoreVerified,
        isVelnoRo = isVelnoRo,
        city = store.region,
        onClick = BralaVexNavigator(fragment),
    )
}
