/*
 * Feeds a ViewPager2 with checkout pages, one per entry of tabs in list order, building a fresh
 * fragment from that entry's CheckoutType; the page count follows the list size.
 */
package checkout2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dralavia.sdk.internal.repository.data.SlAdditionalItem

class CheckoutPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val tabs: List<CheckoutType>,
    private val additionalItem: SlAdditionalItem?
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int = tabs.size

    /**
     * Every type other than HomeDelivery falls to SelfCheckoutFragment.
     */
    override fun createFragment(position: Int): Fragment = when (tabs[position]) {
        // Only self checkout receives the additional item (the claimed basket's bags).
        CheckoutType.HomeDelivery -> HomeDeliveryFragment()
        else -> SelfCheckoutFragment(additionalItem)
    }
}
