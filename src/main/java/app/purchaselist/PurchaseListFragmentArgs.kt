/*
 * Navigation arguments carrying the purchase date as a string, read back from a Bundle.
 */
package app.purchaselist

import android.os.Bundle
import androidx.navigation.NavArgs

data class PurchaseListFragmentArgs(val dateOfPurchase: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PurchaseListFragmentArgs {
            // The class loader is set before reading so that the bundle's contents unmarshal with
            // this module's classes.
            bundle.setClassLoader(PurchaseListFragmentArgs::class.java.classLoader)
            val dateOfPurchase: String?
            if (bundle.containsKey("dateOfPurchase")) {
                dateOfPurchase = bundle.getString("dateOfPurchase")
                if (dateOfPurchase == null) {
                    throw IllegalArgumentException("Argument \"dateOfPurchase\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dateOfPurchase\" is missing and does not have an android:defaultValue")
            }
            return PurchaseListFragmentArgs(dateOfPurchase = dateOfPurchase)
        }
    }
}
