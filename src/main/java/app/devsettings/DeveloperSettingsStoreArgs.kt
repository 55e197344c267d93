/*
 * Navigation directions that carry a DeveloperSettingsStore to the destination bound to
 * R.id.developerSettingsStoreSelectorToDeveloperSettingsStore. Each read of arguments builds a new
 * Bundle holding the store under the key "store".
 */
package app.devsettings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.checkout.R
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStore
import java.io.Serializable

data class DeveloperSettingsStoreArgs(
    val store: DeveloperSettingsStore
) : NavDirections {
    override val actionId: Int = R.id.developerSettingsStoreSelectorToDeveloperSettingsStore

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the declared class, not the instance, and Parcelable wins over
            // Serializable. If the class is neither, reading arguments throws
            // UnsupportedOperationException instead of building a Bundle.
            if (Parcelable::class.java.isAssignableFrom(DeveloperSettingsStore::class.java)) {
                result.putParcelable("store", store as Parcelable)
            } else  if (Serializable::class.java.isAssignableFrom(DeveloperSettingsStore::class.java)) {
                result.putSerializable("store", store as Serializable)
            } else {
                throw UnsupportedOperationException(DeveloperSettingsStore::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    /**
     * The text names the navigation action rather than the class.
     */
    override fun toString(): String =
        "DeveloperSettingsStoreSelectorToDeveloperSettingsStore(store=" + store + ")"
}
