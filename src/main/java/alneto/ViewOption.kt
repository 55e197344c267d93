/*
 * The selected option: pick-up at a store, delivery from a store to a postcode, or None.
 */
package alneto

sealed class ViewOption {
    data class PickUp(
        val storeId: String,
        val storeName: String,
        val storeOpeningHours: String?
    ) : ViewOption()

    data class Delivery(
        val storeId: String,
        val postcode: String,
        val validPostCode: Boolean = true,
        val region: String?
    ) : ViewOption()

    object None : ViewOption()
}
