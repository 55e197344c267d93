/*
 * Holds the instant menu screen's navigation argument and rebuilds it from a Bundle. When the
 * "tabDestination" key is missing, the EXPLORE tab is used. A key present with a null value throws
 * IllegalArgumentException. A TabDestination type that is neither Parcelable nor Serializable
 * throws UnsupportedOperationException.
 */
package app.menu.instant

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hm.dralavia.menu.instant.TabDestination
import java.io.Serializable

data class MainInstantFragmentArgs(
    val tabDestination: TabDestination = TabDestination.EXPLORE,
) : NavArgs {

    companion object {

        @JvmStatic

        fun fromBundle(bundle: Bundle): MainInstantFragmentArgs {

            // The class loader is set before reading so the Bundle can unpack values whose classes
            // belong to this app.
            bundle.setClassLoader(MainInstantFragmentArgs::class.java.classLoader)

            val tabDestination =
                if (bundle.containsKey("tabDestination")) {

                    if (Parcelable::class.java.isAssignableFrom(TabDestination::class.java) ||

                        Serializable::class.java.isAssignableFrom(TabDestination::class.java)) {

                        bundle.get("tabDestination") as TabDestination?

                            ?: throw IllegalArgumentException("Argument \"tabDestination\" is marked as non-null but was passed a null value.")

                    } else {

                        throw UnsupportedOperationException(
                            TabDestination::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )

                    }

                } else {

                    TabDestination.EXPLORE

                }

            return MainInstantFragmentArgs(tabDestination)

        }

    }

}
