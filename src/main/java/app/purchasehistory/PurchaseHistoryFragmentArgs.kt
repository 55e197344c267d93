/*
 * Holds the navigation argument for the purchase-history screen. fromBundle reads "getRefunds" and
 * falls back to false when the key is missing, which matches the constructor default.
 */
package app.purchasehistory

import android.os.Bundle
import androidx.navigation.NavArgs

public data class PurchaseHistoryFragmentArgs(
  public val getRefunds: Boolean = false,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PurchaseHistoryFragmentArgs {
      bundle.classLoader = PurchaseHistoryFragmentArgs::class.java.classLoader
      val __getRefunds : Boolean
      if (bundle.containsKey("getRefunds")) {
        __getRefunds = bundle.getBoolean("getRefunds")
      } else {
        __getRefunds = false
      }
      return PurchaseHistoryFragmentArgs(__getRefunds)
    }
  }
}
