/*
 * Click callback that posts the closed state; the scanner fragment then opens the store picker.
 */
package com.dralavia.sdk.ui.scan

import scanner.ScannerViewModel.Closed as ClosedState

internal class BralaVexNavigator(private val fragment: ScannerFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.navigateTo(ClosedState)
    }
}
