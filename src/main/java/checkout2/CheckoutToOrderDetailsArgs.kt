/*
 * Navigation action to the order details destination that carries a name, an email and a shopping
 * bag quantity.
 */
package checkout2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.hm.checkout.R

public data class CheckoutToOrderDetailsArgs(
  public val name: String,
  public val email: String,
  public val shoppingBagQuantity: Int,
) : NavDirections {
  public override val actionId: Int = R.id.checkoutToOrderDetails

  /**
   * A new Bundle is built on each read, and its keys must match the argument names the destination
   * reads.
   */
  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("name", this.name)
      result.putString("email", this.email)
      result.putInt("shoppingBagQuantity", this.shoppingBagQuantity)
      return result
    }

  override fun toString(): String =
      "CheckoutToOrderDetails(name=$name, email=$email, shoppingBagQuantity=$shoppingBagQuantity)"
}
