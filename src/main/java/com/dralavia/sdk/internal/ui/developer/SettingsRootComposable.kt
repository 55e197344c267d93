/*
 * Wraps the developer settings root content in the theme and a Surface, reading state and posting
 * actions through the given fragment's viewModel. Because it is an invoke operator, an instance is
 * called like a composable function.
 */
package com.dralavia.sdk.internal.ui.developer

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import theme.SlThemeContent as ThemedSurface
import app.devsettings.DevSettingsContent

/**
 * Composable class for displaying the DeveloperSettings root
 */
internal class SettingsRootComposable(private val fragment: DeveloperSettingsFragment) {

    @Composable
    operator fun invoke() {
        ThemedSurface {
            Surface {
                DevSettingsContent(
                    viewState = fragment.viewModel.getViewState(),
                    postViewAction = fragment.viewModel::postViewAction
                )
            }
        }
    }
}
