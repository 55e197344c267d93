/*
 * Callback that opens the terms and conditions link from the session's links, using the fragment's
 * context.
 */
package checkout2

import app.ui.tryOpenLinkUrl
import com.dralavia.sdk.internal.ui.checkout.CheckoutFragment
import app.config.SlSession
import app.config.LinkType

internal class TermsAndConditionsAction(private val fragment: CheckoutFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireContext().tryOpenLinkUrl(LinkType.TermsAndConditions, SlSession.state.links)
    }
}
