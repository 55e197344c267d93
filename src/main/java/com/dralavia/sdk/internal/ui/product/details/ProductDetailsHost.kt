package com.dralavia.sdk.internal.ui.product.details

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import productdetails.ProductDetailsContent
import theme.SlThemeContent as SdkTheme

internal class ProductDetailsHost(private val fragment: ProductDetailsFragment) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Padding is off on both axes, so the surface and content fill the host edge to edge.
        SdkTheme(
            withHorizontalPadding = false,
            withVerticalPadding = false
        ) {
            Surface {
                ProductDetailsContent(
                    uiState = fragment.viewModel.uiState,
                    postViewAction = fragment.viewModel::postViewAction
                )
            }
        }
    }
}
