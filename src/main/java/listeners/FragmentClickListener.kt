package listeners

import android.view.View
import androidx.fragment.app.Fragment
import app.purchaselist.NavigateToRedeem
import com.dralavia.sdk.internal.payment.PaymentFailedFragment

/** A fragment's click handler chosen by [kind]: 1 is PaymentFailedFragment's QR link (pay at the till). */
class FragmentClickListener(private val kind: Int, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            1 -> (fragment as PaymentFailedFragment).viewModel.navigateTo(NavigateToRedeem)
        }
    }
}
