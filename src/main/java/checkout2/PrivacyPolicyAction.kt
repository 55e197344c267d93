package checkout2

import app.config.LinkType
import app.config.SlSession
import app.ui.tryOpenLinkUrl

/**
 * requireContext throws if the fragment is not attached when this runs.
 */
class PrivacyPolicyAction(private val fragment: SelfCheckoutFragment) : () -> Unit {
    override fun invoke() {
        tryOpenLinkUrl(fragment.requireContext(), LinkType.PrivacyPolicy, SlSession.state.settings)
    }
}
