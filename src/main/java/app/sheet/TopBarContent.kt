package app.sheet

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.hm.checkout.R
import theme.LocalSlColors

/** The end-most button of [TopBar]: closes the sheet or screen. */
@Composable
fun NavigationIconContent(enabled: Boolean) {
    Icon(
        painter = painterResource(R.drawable.sl_ic_close_small),
        contentDescription = stringResource(R.string.sl_general_close_action),
        tint = if (enabled) LocalSlColors.current.textPrimary else LocalSlColors.current.textDisabled,
    )
}

/** The button before it: goes back one step. */
@Composable
fun TrailingIconContent(enabled: Boolean) {
    Icon(
        painter = painterResource(R.drawable.sl_ic_arrow_back_small),
        contentDescription = stringResource(R.string.sl_general_back_action),
        tint = if (enabled) LocalSlColors.current.textPrimary else LocalSlColors.current.textDisabled,
    )
}

/**
 * The top bar of [app.ui.screen.TitledScreen]: hidden unless [isVisible]; a close button when
 * [showCloseIcon] and a back button when [showBackIcon].
 */
@Composable
fun TopBar(
    title: String?,
    isVisible: Boolean,
    showNavigation: Boolean = true,
    onCloseClick: () -> Unit = {},
    showCloseIcon: Boolean = false,
    showBackIcon: Boolean = false,
    onBackClick: () -> Unit = {},
) {
    if (!isVisible) return
    TopBar(
        title = title,
        showNavigation = showNavigation && showCloseIcon,
        onNavigationClick = onCloseClick,
        showTrailing = showBackIcon,
        trailingEnabled = showBackIcon,
        onTrailingClick = onBackClick,
    )
}
