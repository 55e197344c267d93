/*
 * Describes a navigation to the main screen with a chosen tab, defaulting to EXPLORE, as a
 * NavDirections value. Each read of arguments builds a new Bundle with the tab under the key
 * tabDestination; equality, hash and text form depend only on the tab.
 */
package app.navigation.global

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.checkout.R
import com.hm.dralavia.menu.TabDestination
import java.io.Serializable

class GlobalActionToMain(
    val tabDestination: TabDestination = TabDestination.EXPLORE,
) : NavDirections {
    override val actionId: Int = R.id.globalActionToMain

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // Parcelable is tried before Serializable, so a type that is both is stored as
            // Parcelable; a type that is neither leaves the Bundle empty.
            if (Parcelable::class.java.isAssignableFrom(TabDestination::class.java)) {
                bundle.putParcelable("tabDestination", this.tabDestination as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TabDestination::class.java)) {
                bundle.putSerializable("tabDestination", this.tabDestination)
            }

            return bundle
        }

    override fun toString(): String = java.lang.StringBuilder().apply {
        append("GlobalActionToMain(")
        append("tabDestination=")
        append(tabDestination)
        append(")")
    }.toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other is GlobalActionToMain) {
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
