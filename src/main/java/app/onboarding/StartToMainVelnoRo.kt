/*
 * Navigation directions from the start screen to the main screen, passing a TabDestination under
 * the key "tabDestination". The bundle is rebuilt on each read of arguments, and the no-argument
 * constructor defaults to DISCOVER.
 */
package app.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.checkout.R
import com.hm.dralavia.menu.velnoRo.TabDestination
import java.io.Serializable

data class StartToMainVelnoRo(val tabDestination: TabDestination): NavDirections {
    override val actionId: Int = R.id.startToMainVelnoRo
    override val arguments: Bundle
        get() {
        val result = Bundle()
    // Parcelable is checked before Serializable; if TabDestination is neither, the bundle stays
    // empty.
    if (Parcelable::class.java.isAssignableFrom(TabDestination::class.java)) {
            result.putParcelable("tabDestination", tabDestination as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TabDestination::class.java)) {
            result.putSerializable("tabDestination", tabDestination as Serializable)
        }
        return result
    }
    constructor() : this(TabDestination.DISCOVER)
}
