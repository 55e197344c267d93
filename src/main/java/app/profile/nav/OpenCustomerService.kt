/*
 * Opens the CustomerService link through tryOpenLinkUrl, passing along the links configuration
 * held in tracker.
 */
package app.profile.nav

import app.config.LinkType
import app.config.SlLinks as LinksConfiguration
import app.navigation.global.BaseActivity
import app.ui.tryOpenLinkUrl

class OpenCustomerService(
    val fragment: BaseActivity,
    val tracker: LinksConfiguration
) : Function0<Unit> {

    override fun invoke() {
        fragment.tryOpenLinkUrl(LinkType.CustomerService, tracker)
    }
}
