/*
 * Holds reusable composable lambdas for the shopping bag: an empty bag view and a close icon
 * tinted with the theme's primary text colour.
 */
package shoppingbag

import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.hm.checkout.R
import theme.SlTheme

object ShoppingBagStyles {

    @Composable
    private fun bagTitleContent() {
        // Wraps the empty bag content in a Surface.
        Surface(content = emptyBagContent)
    }

    /**
     * With a bag count of zero, the dialog content renders its empty case. IgnoreEffect drops any
     * view actions it posts.
     */
    val emptyBagContent: @Composable () -> Unit = {
        ShoppingBagDialogContent(
            ShoppingBagViewState(bagCount = 0),
            postViewAction = IgnoreEffect,
        )
    }


    val closeIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.sl_ic_close),
            contentDescription = "Close",
            tint = SlTheme.colors.textPrimary,
        )
    }

}
