/*
 * Applies window insets to one of several fragment layouts, choosing the fragment type and the
 * views to adjust from the integer position given at construction. The fragment is cast to the
 * type that position expects, so a mismatched pair throws ClassCastException when insets arrive.
 * Most branches pad the root by the system bar insets. The checkout branch also turns the keyboard
 * inset into a bottom margin, and the onboarding branch pads an inner view instead of the root.
 * Every branch returns the insets unconsumed, so views further down still receive them.
 */
package app.purchaselist

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import com.dralavia.sdk.internal.payment.PurchaseListFragment
import com.dralavia.sdk.internal.ui.basket.BasketFragment
import com.dralavia.sdk.internal.ui.checkout.CheckoutFragment
import com.dralavia.sdk.internal.ui.checkout.location.CheckoutLocationScannerFragment
import com.dralavia.sdk.internal.ui.discover.search.DiscoverSearchFragment
import com.dralavia.sdk.internal.ui.onboarding.OnboardingStoreFragment
import com.dralavia.sdk.internal.ui.redeem.RedeemFragment
import kotlin.math.max

class FragmentInsetsListener(private val fragment: Fragment,  private val position: Int) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Positions 0 to 5 each map to one fragment type, and any other value, including
        // negatives, falls to the redeem branch.
        when (position) {
            0 -> {
                fragment as PurchaseListFragment
                val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val margins = systemBars
                // updatePadding changes only the sides it names, so left and right padding keep
                // their layout values.
                fragment.binding.root.updatePadding(top = margins.top, bottom = margins.bottom)
                return windowInsets
            }
            1 -> {
                fragment as BasketFragment
                val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val margins = systemBars
                fragment.binding.root.updatePadding(top = margins.top)
                return windowInsets
            }
            2 -> {
                fragment as CheckoutFragment
                val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Keep the content above the keyboard or the navigation bar, whichever is taller
                val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
                // For example, with the keyboard open at 800 px over a 48 px navigation bar the
                // margin is 800, and with it closed the IME inset is 0 so the margin falls back to
                // 48.
                val imeBottomMargin = max(imeInsets.bottom, systemBars.bottom)
                // The bottom is left to the margin set below, so the navigation bar height is not
                // applied twice.
                fragment.binding.root.updatePadding(top = systemBars.top)
                fragment.binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = imeBottomMargin
                }
                return windowInsets
            }
            3 -> {
                fragment as CheckoutLocationScannerFragment
                val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                fragment.binding.root.updatePadding(top = systemBars.top)
                return windowInsets
            }
            4 -> {
                fragment as DiscoverSearchFragment
                val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                fragment.binding.root.updatePadding(top = systemBars.top)

                return windowInsets
            }
            5 -> {
                fragment as OnboardingStoreFragment
                val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Only the intro header is padded, not the root, so just that section clears the
                // status bar.
                fragment.binding.introTop.updatePadding(top = systemBars.top)
                return windowInsets
            }
            else -> {
                fragment as RedeemFragment
                val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                fragment.binding.root.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
                return windowInsets
            }
        }
    }
}
