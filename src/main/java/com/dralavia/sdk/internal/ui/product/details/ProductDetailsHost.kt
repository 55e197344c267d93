package com.dralavia.sdk.internal.ui.product.details

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import productdetails.ProductDetailsContent
import theme.SlThemeContent as SdkTheme

internal class ProductDetailsHost(private val fragment: ProductDetailsFragment) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The theme adds no padding, so the surface and content fill the host edge to edge.
        SdkTheme {
            Surface {
                ProductDetailsContent(
                    viewState = fragment.viewModel.uiState,
                    postViewAction = fragment.viewModel::postViewAction
                )
            }
        }
    }
}

/** The product details of the fragment's view model, in the SDK theme. */
@Composable
internal fun ProductDetailsFragment.ProductDetailsScreen() = ProductDetailsHost(this).invoke()
