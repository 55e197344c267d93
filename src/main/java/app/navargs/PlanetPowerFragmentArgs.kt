/*
 * Builds a fragment's arguments from a Bundle that must hold one web-page navigation argument.
 * When the key is present, it checks that the argument class is Parcelable or Serializable, reads
 * the value and rejects null. When the key is absent, it throws. The checks and messages match
 * MintCareFragmentArgs, but the present and absent branches come in the opposite order.
 */
package app.navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import bundles.BundleArgs
import com.hm.dralavia.web.WebPageFragmentNavArgs
import java.io.Serializable

data class PlanetPowerFragmentArgs(
    val webPageArgs: WebPageFragmentNavArgs
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): app.navargs.PlanetPowerFragmentArgs {
            // Assigned only in the present branch; after the null check a smart cast lets it go to
            // the constructor as non-null.
            var webPageArgs: WebPageFragmentNavArgs?
            if (BundleArgs.hasArgument("bundle", bundle, app.navargs.PlanetPowerFragmentArgs::class.java, "webPageArgs")) {
                if (!Parcelable::class.java.isAssignableFrom(WebPageFragmentNavArgs::class.java) && !Serializable::class.java.isAssignableFrom(
                        WebPageFragmentNavArgs::class.java
                    )
                ) {
                    throw UnsupportedOperationException(WebPageFragmentNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A non-null value of the wrong type throws ClassCastException rather than
                // reaching the null check.
                webPageArgs = bundle.get("webPageArgs") as WebPageFragmentNavArgs?
                if (webPageArgs == null) {
                    throw IllegalArgumentException("Argument \"webPageArgs\" is marked as non-null but was passed a null value.")
                }

                return app.navargs.PlanetPowerFragmentArgs(webPageArgs)
            } else {
                throw IllegalArgumentException("Required argument \"webPageArgs\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
