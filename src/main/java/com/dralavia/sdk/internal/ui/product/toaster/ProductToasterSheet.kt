/*
 * Wraps ProductToasterContent in the SDK theme and a Material surface, passing it the fragment
 * view model's view state and its postViewAction handler.
 */
package com.dralavia.sdk.internal.ui.product.toaster

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import theme.SlThemeContent as SdkTheme
import app.toaster.ProductToasterContent

@Composable
internal fun ProductToasterSheet(
    fragment: ProductToasterFragment,
) {
    SdkTheme {
        Surface {
            ProductToasterContent(
                viewState = fragment.viewModel.getViewState(),
                postViewAction = fragment.viewModel::postViewAction,
            )
        }
    }
}
