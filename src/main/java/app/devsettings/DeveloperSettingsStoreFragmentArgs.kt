/*
 * Rebuilds a store screen's navigation arguments from a Bundle. It requires a non-null "store"
 * entry whose type is Parcelable or Serializable, and it throws when the entry is absent, null or
 * of an unsupported type.
 */
package app.devsettings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStore
import java.io.Serializable

data class DeveloperSettingsStoreFragmentArgs(
    val store: DeveloperSettingsStore
): NavArgs {

    /**
     * The suppression covers the deprecated untyped Bundle.get and the unchecked cast of its
     * result.
     */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeveloperSettingsStoreFragmentArgs {
            // The class loader is set first so the bundle can unmarshal the app's own store class.
            bundle.setClassLoader(DeveloperSettingsStoreFragmentArgs::class.java.classLoader)
            val __store : DeveloperSettingsStore?
            if (bundle.containsKey("store")) {
                // The type is checked before the value is read, so an unsupported class fails even
                // when the key exists.
                if (Parcelable::class.java.isAssignableFrom(DeveloperSettingsStore::class.java) ||
                    Serializable::class.java.isAssignableFrom(DeveloperSettingsStore::class.java)) {
                    __store = bundle.get("store") as DeveloperSettingsStore?
                } else {
                    throw UnsupportedOperationException(DeveloperSettingsStore::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected here, separately from a missing
                // key.
                if (__store == null) {
                    throw IllegalArgumentException("Argument \"store\" is marked as non-null but " +
                            "was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"store\" is missing and does " +
                        "not have an android:defaultValue")
            }
            return DeveloperSettingsStoreFragmentArgs(__store)
        }
    }
}
