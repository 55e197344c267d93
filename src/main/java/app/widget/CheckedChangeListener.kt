package app.widget

import android.widget.CompoundButton
import com.hm.dralavia.privacy.UserPrivacyFragment

/** A check box of a screen, by [kind]: 1 = the terms sheet's "I accept" (ticking it accepts the terms). */
class CheckedChangeListener(private val kind: Int, private val fragment: UserPrivacyFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (kind == 1 && isChecked) fragment.viewModel.onTermsAcceptedByUser()
    }
}
