/*
 * Defines every event the screens can raise as subtypes of one sealed class, so a `when` over
 * ScreenEvent can be exhaustive without an else branch, and a new subtype makes such exhaustive
 * `when` expressions fail to compile until it is handled. Events with no payload are singleton
 * objects, and the rest are data classes whose equals, hashCode and copy come from their
 * constructor properties.
 */
package app.event

import app.repository.Store
import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.data.Basket

// Events raised by user actions and app state changes.
sealed class ScreenEvent {
    // Events without data
    object EndSession : ScreenEvent()
    /**
     * Each object has exactly one instance, so matching with `is` or with `==` gives the same
     * result.
     */
    object OpenApp : ScreenEvent()
    object OpenScanner : ScreenEvent()
    object CloseApp : ScreenEvent()
    object CloseScanner : ScreenEvent()
    object ConfirmLocation : ScreenEvent()
    object OpenSettings : ScreenEvent()
    object OtherLocationOptions : ScreenEvent()
    object CheckoutNotAvailable : ScreenEvent()
    object CheckoutWrongCountry : ScreenEvent()

    // Events carrying data
    data class AddToBasket(val product: Product, val basket: Basket) : ScreenEvent()
    /**
     * Two data-class events built from equal properties compare equal, so repeated identical
     * actions produce events that cannot be told apart.
     */
    data class AddToWishlist(val product: Product) : ScreenEvent()
    data class BasketClaimFailed(val error: String) : ScreenEvent()
    data class BasketClaimSuccess(val basket: Basket) : ScreenEvent()
    data class BasketDelete(val basket: Basket) : ScreenEvent()
    data class BasketTransferBegin(val basket: Basket) : ScreenEvent()
    data class BrowseCategory(val category: String) : ScreenEvent()
    data class CashierCheckout(val basket: Basket) : ScreenEvent()
    data class ChangeStore(val store: Store) : ScreenEvent()
    data class EnterStore(val store: Store) : ScreenEvent()
    data class ExitStore(val store: Store) : ScreenEvent()
    data class InAppCheckout(val guest: Boolean, val basket: Basket) : ScreenEvent()
    /**
     * success defaults to true, so Logout() reports a successful logout and only a failure needs
     * the argument.
     */
    data class Logout(val success: Boolean = true) : ScreenEvent()
    data class LocationPermission(val granted: Boolean) : ScreenEvent()
    data class PauseItem(val product: Product, val basket: Basket) : ScreenEvent()
    data class PurchaseComplete(val success: Boolean, val basket: Basket) : ScreenEvent()
    data class RedeemConfirmation(val basket: Basket) : ScreenEvent()
    data class RemoveFromBasket(val product: Product, val basket: Basket) : ScreenEvent()
    data class RemoveFromWishlist(val product: Product) : ScreenEvent()
    data class ScanBegin(val barcode: ProcessedBarcode) : ScreenEvent()
    /**
     * ScanComplete and ScanError carry the same ProcessedBarcode type as ScanBegin; ScanComplete
     * adds the resolved Product, and ScanError adds a message instead.
     */
    data class ScanComplete(val barcode: ProcessedBarcode, val product: Product) : ScreenEvent()
    data class ScanError(val barcode: ProcessedBarcode, val message: String) : ScreenEvent()
    data class ScannedStoreQr(val store: Store) : ScreenEvent()
    data class Search(val term: String, val suggested: Boolean) : ScreenEvent()
    data class SelectStore(val store: Store) : ScreenEvent()
    data class SetUserId(val userId: String) : ScreenEvent()
    data class ShareItem(val product: Product) : ScreenEvent()
    data class UnpauseItem(val product: Product, val basket: Basket) : ScreenEvent()
    /**
     * basket is nullable, so handlers of ViewBasket must also cover the case with no basket.
     */
    data class ViewBasket(val basket: Basket?) : ScreenEvent()
    /** Shopping bags chosen in the bag dialog before the basket transfer. */
    data class CreateShoppingBasket(val basket: Basket) : ScreenEvent()
    data class ViewItem(val product: Product) : ScreenEvent()
    /**
     * product is nullable, so a VisitWeb may carry only the url.
     */
    data class VisitWeb(val url: String, val product: Product?) : ScreenEvent()
}
