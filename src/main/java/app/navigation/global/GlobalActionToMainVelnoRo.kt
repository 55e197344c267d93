/*
 * Describes a navigation to the VelnoRo main screen as a NavDirections value, starting on a chosen
 * tab that defaults to DISCOVER. The tab type comes from the velnoRo menu package; each read of
 * arguments builds a new Bundle under the key tabDestination, and equality, hash and text form
 * depend only on the tab.
 */
package app.navigation.global

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.checkout.R
import com.hm.dralavia.menu.velnoRo.TabDestination
import java.io.Serializable

class GlobalActionToMainVelnoRo(
    val tabDestination: TabDestination = TabDestination.DISCOVER,
) : NavDirections {
    override val actionId: Int = R.id.globalActionToMainVelnoRo

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // Checked at runtime: Parcelable first, then Serializable; with neither, the returned
            // Bundle carries no tab.
            if (Parcelable::class.java.isAssignableFrom(TabDestination::class.java)) {
                bundle.putParcelable("tabDestination", this.tabDestination as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TabDestination::class.java)) {
                bundle.putSerializable("tabDestination", this.tabDestination)
            }

            return bundle
        }

    override fun toString(): String = java.lang.StringBuilder().apply {
        append("GlobalActionToMainVelnoRo(")
        append("tabDestination=")
        append(tabDestination)
        append(")")
    }.toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other is GlobalActionToMainVelnoRo) {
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
