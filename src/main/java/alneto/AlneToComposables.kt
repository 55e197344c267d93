/*
 * Holds shared composable lambdas: the close icon that AlneToModal puts inside its dismiss button,
 * and a modal built over default state.
 */
package alneto

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.hm.checkout.R
import kotlinx.coroutines.flow.MutableStateFlow

internal object AlneToComposables {

    val closeButtonContent: @Composable (() -> Unit) = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.sl_ic_close_small),
            contentDescription = stringResource(id = R.string.sl_general_close_action)
        )
    }

    /**
     * Builds AlneToModal over a fresh default ViewState, with a no-op handler that drops every
     * action it receives.
     */
    private val modalContent: @Composable (() -> Unit) = @Composable {
        AlneToModal(viewState = MutableStateFlow(ViewState()), postViewAction = {})
    }
}
