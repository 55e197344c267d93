/*
 * Applies window insets to one of three fragment layouts picked by the position given at
 * construction: 0 for payment failed, 1 for discover categories and any other value for the
 * scanner. The fragment is cast to the expected type, so a mismatched pair throws
 * ClassCastException. Every branch returns the insets unconsumed.
 */
package app.purchaselist

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import com.dralavia.sdk.internal.payment.PaymentFailedFragment
import com.dralavia.sdk.internal.ui.discover.categories.DiscoverCategoriesFragment
import com.dralavia.sdk.ui.scan.ScannerFragment

class WindowInsetsListener(private val fragment: Fragment, private val position: Int) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (position) {
            0 -> {
                fragment as PaymentFailedFragment
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val margins = systemBars
                // Top and bottom padding keep the content clear of both the status bar and the
                // navigation bar.
                fragment.binding.root.updatePadding(top = margins.top, bottom = margins.bottom)
                return insets
            }
            1 -> {
                fragment as DiscoverCategoriesFragment
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val margins = systemBars
                fragment.binding.root.updatePadding(top = margins.top)
                return insets
            }
            else -> {
                fragment as ScannerFragment
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // The scanner sets margins on three child views instead of padding the root,
                // replacing whatever margin each had from the layout. Two of them move below the
                // status bar, and the close button rises above the navigation bar.
                fragment.binding.storeDetails.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = systemBars.top
                }
                fragment.binding.scannerBarcodeIndicator.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = systemBars.top
                }
                fragment.binding.closeButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = systemBars.bottom
                }
                return insets
            }
        }
    }
}
