/*
 * Opens the session's privacy-policy link using the fragment's context; requireContext throws if
 * the fragment is detached when invoked.
 */
package checkout2

import app.config.LinkType
import app.config.SlSession
import app.ui.tryOpenLinkUrl

internal class PrivacyPolicyAction(private val fragment: SelfCheckoutFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireContext().tryOpenLinkUrl(LinkType.PrivacyPolicy, SlSession.state.links)
    }
}
