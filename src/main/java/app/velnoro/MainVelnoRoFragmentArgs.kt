/*
 * Holds the tab a navigation target should open, with DISCOVER as the default, and rebuilds it
 * from a Bundle. fromBundle reads the tabDestination key, falls back to the default when the key
 * is absent and rejects an explicit null.
 */
package app.velnoro

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hm.dralavia.menu.velnoRo.TabDestination
import java.io.Serializable

data class MainVelnoRoFragmentArgs(
	val tabDestination: TabDestination = TabDestination.DISCOVER
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): MainVelnoRoFragmentArgs {
			// Sets the class loader so a stored Parcelable or Serializable value can be
			// unmarshalled.
			bundle.classLoader = MainVelnoRoFragmentArgs::class.java.classLoader
			val __tabDestination : TabDestination?
			if (bundle.containsKey("tabDestination")) {
				if (Parcelable::class.java.isAssignableFrom(TabDestination::class.java) ||
						Serializable::class.java.isAssignableFrom(TabDestination::class.java)) {
					__tabDestination =
						bundle.get("tabDestination") as TabDestination?
				} else {
					throw UnsupportedOperationException(TabDestination::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				if (__tabDestination == null) {
					throw IllegalArgumentException("Argument \"tabDestination\" is marked as non-null but was passed a null value.")
				}
			} else {
				__tabDestination = TabDestination.DISCOVER
			}
			return MainVelnoRoFragmentArgs(__tabDestination)
		}
	}
}
