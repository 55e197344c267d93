/*
 * Wraps the store details content in the SDK theme; the scanner fragment sets it as Compose
 * content whenever a store is selected.
 */
package com.dralavia.sdk.ui.scan

import androidx.compose.runtime.Composable
import app.repository.Store
import scanner.State as ScannerState
import theme.SlThemeContent

@Composable
internal fun ScannerScreen(store: Store, fragment: ScannerFragment, state: ScannerState) {
    SlThemeContent {
        ScannerContent(store = store, fragment = fragment, state = state)
    }
}
