/*
 * Tab listener for the checkout screen. On selection it maps the tab position to a payment mode,
 * stores that type in the view model's checkoutInfo, and then asks the view model to navigate to
 * the matching tab.
 */
package checkout2

import com.google.android.material.tabs.TabLayout
import com.dralavia.sdk.internal.ui.checkout.CheckoutFragment

internal class CheckoutTabSelectedListener(private val fragment: CheckoutFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val viewModel = fragment.checkoutViewModel
        val paymentModes = fragment.paymentModes
        // A position outside paymentModes, for example 3 when there are two modes, falls back to
        // SelfCheckout.
        val selectedType = if (tab.position in 0..paymentModes.lastIndex) {
            paymentModes[tab.position]
        } else {
            CheckoutType.SelfCheckout
        }
        val state = viewModel._state
        viewModel._state = state.copy(checkoutInfo = viewModel._state.checkoutInfo.copy(type = selectedType))
        viewModel.navigateTo(NavigateToTab(selectedType))
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit
}
