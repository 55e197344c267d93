/*
 * Navigation direction from the start screen to the instant main screen, carrying an instant-menu
 * tab that defaults to EXPLORE.
 */
package app.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.checkout.R
import com.hm.dralavia.menu.instant.TabDestination
import java.io.Serializable

    data class StartToMainInstant(val tabDestination:TabDestination= TabDestination.EXPLORE):NavDirections{
        override val actionId:Int
        get() {
            return R.id.startToMainInstant
        }

        override val arguments:Bundle
        get() {
            val result = Bundle()
            // The tab goes under "tabDestination": as Parcelable when its class implements it,
            // else as Serializable. If it implements neither, the returned bundle is empty.
            if (Parcelable::class.java.isAssignableFrom(TabDestination::class.java)) {
                result.putParcelable("tabDestination", tabDestination as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TabDestination::class.java)) {
                result.putSerializable("tabDestination", tabDestination as Serializable)
            }
            return result
        }
    }
