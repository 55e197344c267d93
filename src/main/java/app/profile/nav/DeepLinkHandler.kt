package app.profile.nav

import app.config.NavigationRouter
import app.config.SlSession
import app.navigation.global.BaseActivity
import app.ui.openUrl

class DeepLinkHandler(
    val fragment: BaseActivity
) : Function1<String, Unit> {

    override fun invoke(url: String) {
        // Urls that contain "navigateToScanner" go home through the session
        // navigator. Every other url is opened directly.
        if (url.contains("navigateToScanner")) {
            SlSession.navigator.navigate(
                NavigationRouter.Destination.HomeDestination
            )
        } else {
            fragment.openUrl(
                url
            )
        }
    }
}
