/*
 * Holds the tab the main fragment opens on, read from a navigation Bundle, with EXPLORE as the
 * default when the key is absent.
 */
package app.dralavia.menu

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hm.dralavia.menu.TabDestination
import java.io.Serializable

data class MainFragmentArgs(val tabDestination: TabDestination = TabDestination.EXPLORE) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainFragmentArgs {
            // Set the class loader so the bundle can unmarshal the TabDestination value.
            bundle.setClassLoader(MainFragmentArgs::class.java.classLoader)
            val tabDestination: TabDestination
            if (bundle.containsKey("tabDestination")) {
                // Runtime check that the argument type can be stored in a Bundle; an enum type
                // always passes, since enums are Serializable.
                if (!Parcelable::class.java.isAssignableFrom(TabDestination::class.java) && !Serializable::class.java.isAssignableFrom(TabDestination::class.java)) {
                    throw UnsupportedOperationException(TabDestination::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A key that is present but mapped to null throws, unlike a missing key, which
                // falls back to EXPLORE.
                tabDestination = bundle["tabDestination"] as TabDestination?
                    ?: throw IllegalArgumentException("Argument \"tabDestination\" is marked as non-null but was passed a null value.")
            } else {
                tabDestination = TabDestination.EXPLORE
            }

            return MainFragmentArgs(tabDestination)
        }
    }
}
