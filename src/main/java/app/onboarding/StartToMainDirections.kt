/*
 * Navigation direction from the start screen to the main screen, carrying the tab to open, with
 * EXPLORE as the default.
 */
package app.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.checkout.R
import com.hm.dralavia.menu.TabDestination
import java.io.Serializable

    data class StartToMain(val tabDestination:TabDestination=TabDestination.EXPLORE):NavDirections{
        override val actionId:Int
        get() {
            return R.id.startToMain
        }

        override val arguments:Bundle
        get() {
            val result = Bundle()
            // The tab is stored under "tabDestination" as Parcelable if its class implements
            // Parcelable, otherwise as Serializable. If it implements neither, the bundle stays
            // empty.
            if (Parcelable::class.java.isAssignableFrom(TabDestination::class.java)) {
                result.putParcelable("tabDestination", tabDestination as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TabDestination::class.java)) {
                result.putSerializable("tabDestination", tabDestination as Serializable)
            }
            return result
        }
    }
