/*
 * Shows the welcome dialog with the store's name, null when no store is set. Dismissing it sends
 * RetryAction.
 */
package app.store.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.product.ui.StoreWelcomeDialog

@Composable
internal fun WelcomeMessageContent(
    onEvent: (UiEvent) -> Unit,
    state: State<WelcomeMessageState>,
) {
    val store = state.value.store
    StoreWelcomeDialog(store?.name,DismissCallback(onEvent))
}
