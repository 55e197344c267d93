/*
 * Carries the name, email and bag quantity handed to the checkout order-details screen, and
 * rebuilds them from a navigation Bundle. fromBundle fails with IllegalArgumentException unless
 * all three keys are present and neither string is null. hashCode and toString are overridden over
 * the same three fields.
 */
package app.checkout3

import android.os.Bundle
import androidx.navigation.NavArgs

data class CheckoutOrderDetailsFragmentArgs(
    val name: String,
    val shoppingBagQuantity: Int,
    val email: String
) : NavArgs {

    // Hashes name, email and quantity in that order.
    override fun hashCode(): Int =
        (name.hashCode() * 31 + email.hashCode()) * 31 + shoppingBagQuantity.hashCode()

    /**
     * Lists email before quantity, unlike the constructor order.
     */
    override fun toString(): String =
        "CheckoutOrderDetailsFragmentArgs(name=$name, email=$email, shoppingBagQuantity=$shoppingBagQuantity)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckoutOrderDetailsFragmentArgs {
            // Sets the loader before any key is read, so the Bundle's contents unparcel with this
            // class's loader.
            bundle.setClassLoader(CheckoutOrderDetailsFragmentArgs::class.java.classLoader)
            val name: String
            when {
                bundle.containsKey("name") -> {
                    // A key that is present but maps to null gets its own message, separate from a
                    // missing key.
                    name = bundle.getString("name") ?: throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
                }
                else -> throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            val email: String
            when {
                bundle.containsKey("email") -> {
                    email = bundle.getString("email")
                        ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                }
                else -> throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val shoppingBagQuantity: Int
            when {
                bundle.containsKey("shoppingBagQuantity") -> {
                    // Only presence is checked, so a value of another type under this key reads as
                    // 0 rather than failing.
                    shoppingBagQuantity = bundle.getInt("shoppingBagQuantity")
                }
                else -> throw IllegalArgumentException("Required argument \"shoppingBagQuantity\" is missing and does not have an android:defaultValue")
            }
            // Named arguments let the read order (name, email, quantity) differ from the
            // constructor order.
            return CheckoutOrderDetailsFragmentArgs(
                name = name, shoppingBagQuantity = shoppingBagQuantity,
                email = email
            )
        }
    }
}
