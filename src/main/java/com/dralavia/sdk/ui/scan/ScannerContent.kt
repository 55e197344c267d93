package com.dralavia.sdk.ui.scan

import androidx.compose.runtime.Composable
import app.repository.Store
import scanner.ScannerState
import app.bralavex.StoreDetails

/**
 * Shows the selected store with its verification and personal shopper flags. It always sits in
 * picker mode with the action button shown.
 */
@Composable
internal fun ScannerContent(store: Store, fragment: ScannerFragment, state: ScannerState) {
    val storeTypeName = store.name
    val isVelnoRo = state.isVelnoRo
    val isStoreVerified = state.isStoreVerified
    StoreDetails(
        storeTypeName = storeTypeName,
        isStoreVerified = isStoreVerified,
        isVelnoRo = isVelnoRo,
        region = store.region,
        openingStatusText = store.getOpeningStatusText(fragment.requireContext()),
        onSwitchStore = BralaVexNavigator(fragment),
        showActionButton = true,
        isInPickerMode = true,
        textStyle = n1.t_2.h
    )
}
