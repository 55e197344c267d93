/*
 * When invoked with no arguments, navigates through the activity's navigator using the
 * userProfileToProfileDetails action id, passing no arguments.
 */
package app.profile.nav

import androidx.navigation.ActionOnlyNavDirections
import app.navigation.global.BaseActivity
import com.hm.checkout.R

class NavigateToProfileDetails(
    val fragment: BaseActivity
) : Function0<Unit> {

    override fun invoke() {
        fragment.getNavigator().navigate(
            ActionOnlyNavDirections(
                R.id.userProfileToProfileDetails
            )
        )
    }
}
