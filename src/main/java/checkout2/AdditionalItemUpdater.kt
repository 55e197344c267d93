/*
 * Reads the current additionalItem from the view model state and passes it to onViewCreated, or
 * passes null when its id is null.
 */
package checkout2

import com.dralavia.sdk.internal.repository.data.SlAdditionalItem

internal class AdditionalItemUpdater(val viewModel: SelfCheckoutViewModel) : () -> Unit {
    override fun invoke() {
        val additionalItem = viewModel.state.value.additionalItem
        viewModel.onViewCreated(additionalItem.id?.let { SlAdditionalItem(it, additionalItem.quantity) })
    }
}
