package app.basket.transfer

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.ui.basketTransfer.TransferType

/**
 * Arguments of the transfer screen, read from the bundle BasketToBasketTransfer and the shopping-bag
 * sheet's action write (key "type"); a missing type is a plain transfer.
 */
internal data class BasketTransferFragmentArgs(val type: TransferType = TransferType.Transfer) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BasketTransferFragmentArgs {
            bundle.classLoader = BasketTransferFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val type = bundle.getParcelable<TransferType>("type") ?: TransferType.Transfer
            return BasketTransferFragmentArgs(type)
        }
    }
}
