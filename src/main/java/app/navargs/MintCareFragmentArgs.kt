/*
 * Rebuilds a fragment's single required web-page navigation argument from a Bundle. fromBundle
 * first checks that the key is present, then that the argument class is Parcelable or
 * Serializable, then reads the value and rejects null before wrapping it.
 */
package app.navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import bundles.BundleArgs
import com.hm.dralavia.web.WebPageFragmentNavArgs
import java.io.Serializable

data class MintCareFragmentArgs(
    val webPageArgs: WebPageFragmentNavArgs
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MintCareFragmentArgs {
            // A false result from BundleArgs.hasArgument counts as a missing argument, because
            // this argument has no default to fall back on.
            if (!BundleArgs.hasArgument("bundle", bundle, MintCareFragmentArgs::class.java, "webPageArgs")) {
                throw IllegalArgumentException("Required argument \"webPageArgs\" is missing and does not have an android:defaultValue")
            }
            // This checks the declared class rather than the stored value, so it gives the same
            // result for every bundle.
            if (!Parcelable::class.java.isAssignableFrom(WebPageFragmentNavArgs::class.java) && !Serializable::class.java.isAssignableFrom(
                    WebPageFragmentNavArgs::class.java
                )
            ) {
                throw UnsupportedOperationException(WebPageFragmentNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A non-null value of another type under this key throws ClassCastException here, not
            // the null error below.
            val webPageArgs = bundle.get("webPageArgs") as WebPageFragmentNavArgs?
            if (webPageArgs == null) {
                throw IllegalArgumentException("Argument \"webPageArgs\" is marked as non-null but was passed a null value.")
            } else {
                return MintCareFragmentArgs(webPageArgs)
            }
        }
    }
}
