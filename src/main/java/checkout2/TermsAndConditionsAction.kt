package checkout2

import app.ui.openUrl
import com.dralavia.sdk.internal.ui.checkout.CheckoutFragment
import app.config.SlLinks as LinkSettings
import app.config.LinkType

/**
 * requireContext throws if the fragment is not attached when this runs.
 */
internal class TermsAndConditionsAction(private val fragment: CheckoutFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireContext().openUrl(LinkType.TermsAndConditions, LinkSettings.current.termsUrl)
    }
}
