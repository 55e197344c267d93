/*
 * Text watcher that passes each edit of its field to both view models as the email, without
 * trimming.
 */
package checkout2

import android.text.Editable
import android.text.TextWatcher

class ViewModelTextWatcher(val fragment: HomeDeliveryFragment) : TextWatcher {
    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Null text is passed on as null, and the home delivery model is updated before the
        // self-checkout one.
        fragment.homeDeliveryViewModel.setEmail(s?.toString())
        fragment.selfCheckoutViewModel.updateEmail(s?.toString())
    }

    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) = Unit
}
