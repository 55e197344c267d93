/*
 * Renders the themed transfer screen from the fragment's view model state and forwards screen
 * actions back to that view model.
 */
package com.dralavia.sdk.internal.ui.basketTransfer

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import theme.SlThemeContent as Theme
import app.basket.transfer.TransferScreen

@Composable
internal fun RootContent(fragment: BasketTransferFragment) {
    Theme {
        Surface {
            TransferScreen(fragment.viewModel.getViewState(), fragment.viewModel::postViewAction)
        }
    }
}
