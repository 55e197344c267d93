package checkout2

import android.text.Editable
import android.text.TextWatcher

/**
 * Each keystroke sends the same text, possibly null, to two places: the fragment's e-mail and the
 * parent's e-mail.
 */
internal class EmailTextWatcher(private val fragment: SelfCheckoutFragment) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

    override fun onTextChanged(sq: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.viewModel.updateEmail(sq?.toString())
        fragment.parentViewModel.setEmail(sq?.toString())
    }

    override fun afterTextChanged(p0: Editable?) = Unit
}
