package app.common

import android.view.View
import app.config.NavigationRouter
import app.config.SlSession

/**
 * A click handler shared by several screens, told apart by [kind]. Kind 2 (the wishlist's "scan
 * items") opens the scanner through the session's home destination, as the shells register it.
 */
class SharedClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> SlSession.navigator.navigate(NavigationRouter.Destination.HomeDestination)
        }
    }
}
