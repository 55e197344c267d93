/*
 * Callable that opens the privacy policy link from the session's links, using the login fragment's
 * context.
 */
package app.onboarding

import app.config.LinkType
import app.config.SlSession
import app.ui.tryOpenLinkUrl
import com.hm.dralavia.onboarding.LoginFragment

internal class PrivacyNoticeRef(
    private val fragment: LoginFragment,
) {
    public operator fun invoke() {
        // requireContext throws if the fragment is not attached.
        val ctx = fragment.requireContext()
        ctx.tryOpenLinkUrl(LinkType.PrivacyPolicy, SlSession.state.links)
    }
}
