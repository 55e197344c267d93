/*
 * Suspend action that refreshes the payment preview for the current client and session, and does
 * nothing if either id is null.
 */
package checkout2

import kotlinx.coroutines.CoroutineScope

internal class UpdatePaymentPreviewAction(val viewModel: SelfCheckoutViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val clientId = viewModel.checkoutState.clientId ?: return
        val sessionId = viewModel.checkoutState.sessionId ?: return

        viewModel.updatePaymentPreviewAsync(clientId, sessionId)
    }
}
