/*
 * Back-press handler that hides the web view dialog. When delivery options are shown, it also
 * clears them and launches a reload, keeping its job.
 */
package checkout2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class WebViewBackPressedHandler(private val receiver: HomeDeliveryViewModel) : () -> Unit {
    override fun invoke() {
        receiver.isWebViewDialogVisible.value = false
        if (receiver.state.showDeliveryOptions) {
            receiver.clearDeliveryOptions()
            receiver.deliveryOptionsJob = receiver.viewModelScope.launch { receiver.updateDeliveryOptionsCoroutine() }
        }
    }
}
