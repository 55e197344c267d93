package app.mapper

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.Fragment
import app.dialog.alertDialogBuilder
import errors.createErrorDialog
import app.repository.Store
import com.dralavia.sdk.internal.repository.Product
import com.hm.checkout.R
import app.storeconfig.StoreSettings
import com.dralavia.rennorio.model.RennorioBasket
import mapper.toBasket
import mapper.toLocation

/** Object-call forms of the data mappers (BasketMapper.toBasket(basket) = basket.toBasket()). */
object BasketMapper {
    fun toBasket(basket: RennorioBasket) = basket.toBasket()

    fun toLocation(store: Store) = store.toLocation()

    /** The store as one line: "name, region". */
    fun toAddress(store: Store) = "${store.name}, ${store.region}"

    fun toDeveloperSettings(settings: StoreSettings) = settings.toDeveloperSettings()

    /** The colour and size line of a product row ("Black / M"); empty when it has neither. */
    fun productDetails(context: Context, product: Product): String =
        listOfNotNull(product.colorName, product.sizeName).filter { it.isNotBlank() }.joinToString(" / ")

    /** The student status came back other than VALID: the discount can't be activated. */
    fun mapError(fragment: Fragment): Dialog =
        alertDialogBuilder(fragment.requireContext())
            .setTitle(R.string.sl_basket_studentDiscountError_label)
            .setMessage(R.string.sl_basket_studentDiscountError_text)
            .setPositiveButton(R.string.sl_general_ok_action, null)
            .create()

    /** A request of the basket screen failed. */
    fun mapLoading(fragment: Fragment): Dialog = map(fragment)

    /** The general error dialog ("something went wrong") with an OK button. */
    fun map(fragment: Fragment): Dialog = createErrorDialog(fragment)
}
