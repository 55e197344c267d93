/*
 * Describes a navigation to the instant variant of the main screen, starting on a chosen tab that
 * defaults to EXPLORE. Its TabDestination comes from the instant menu package, not the one used by
 * GlobalActionToMain; arguments builds a new Bundle per read, and equality and hash follow the tab
 * alone.
 */
package app.navigation.global

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.checkout.R
import com.hm.dralavia.menu.instant.TabDestination
import java.io.Serializable

class GlobalActionToMainInstant(
    val tabDestination: TabDestination = TabDestination.EXPLORE,
) : NavDirections {
    override val actionId: Int = R.id.globalActionToMainInstant

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // Parcelable wins when the tab type is both kinds; if it is neither, no tabDestination
            // entry is written.
            if (Parcelable::class.java.isAssignableFrom(TabDestination::class.java)) {
                bundle.putParcelable("tabDestination", this.tabDestination as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TabDestination::class.java)) {
                bundle.putSerializable("tabDestination", this.tabDestination)
            }

            return bundle
        }

    override fun toString(): String = java.lang.StringBuilder().apply {
        append("GlobalActionToMainInstant(")
        append("tabDestination=")
        append(tabDestination)
        append(")")
    }.toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other is GlobalActionToMainInstant) {
            if (tabDestination != other.tabDestination) {
                return false
            }
        } else {
            return false
        }

        return true
    }

    override fun hashCode(): Int = tabDestination.hashCode()
}
