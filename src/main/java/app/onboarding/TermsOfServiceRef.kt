/*
 * Callable that opens the terms and conditions link from the session's links, using the login
 * fragment's context.
 */
package app.onboarding

import app.config.LinkType
import app.config.SlSession
import app.ui.tryOpenLinkUrl
import com.hm.dralavia.onboarding.LoginFragment

internal class TermsOfServiceRef(
    private val fragment: LoginFragment,
) {
    public operator fun invoke() {
        // requireContext throws if the fragment is not attached.
        val ctx = fragment.requireContext()
        ctx.tryOpenLinkUrl(LinkType.TermsAndConditions, SlSession.state.links)
    }
}
