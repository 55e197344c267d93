/*
 * Defines the closed set of analytics events, each pairing a fixed event name with a parameter map
 * built in its constructor from its own fields, from EventDataBuilder helpers and from
 * SlSession.userProperties. Events without data are singleton objects, while events with data are
 * data classes whose constructor arguments feed both the map and a hand-written toString. Every
 * read of params appends a fresh commonData() call to the stored map. Because data class equality
 * and hashCode use only primary constructor properties, two events with equal fields compare equal
 * even when their stored session values differ. Being sealed, the hierarchy lets a when over
 * AnalyticsEvent be checked for exhaustiveness.
 */
package analytics2

import analytics.EventDataBuilder
import app.config.SlSession
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.data.Basket

/**
 * Each event has a fixed name and a param map built once, in its constructor. Values may be null.
 * When maps are joined with plus and share a key, the right-hand map's value is kept, so later
 * parts override earlier ones. The account, country and store keys are read again on each access
 * of params.
 */
sealed class AnalyticsEvent(
    val name: String,
    params: Map<String, Any?>,
) {
    /**
     * Each read builds a new map and calls commonData() again, so two reads can differ if the
     * session changed in between; read once and keep the result when one consistent snapshot is
     * needed. Example: stored {gtin=123, account_id=a1} and commonData() returning {account_id=a2}
     * give {gtin=123, account_id=a2}. Keys already present keep their position and only their
     * value is replaced.
     */
    val params: Map<String, Any?> = params
        get() = field + EventDataBuilder.commonData()

    /**
     * A Kotlin object is constructed once, on first access, and is reused for every send. Its
     * session keys still come from the moment of the send, as params reads them again. The same
     * holds for every object event below.
     */
    object ResumeEvent: AnalyticsEvent(
        "resume", mapOf(
            "account_id" to SlSession.userProperties.accountId,
            "country_code" to SlSession.userProperties.countryCode,
            "associated_store" to SlSession.userProperties.associatedStore
        )
    )
    /**
     * There is one instance for the whole process, so every send passes the same object with the
     * same stored map; only the getter's commonData() part is computed anew.
     */
    object SignUpEvent: AnalyticsEvent(
        "sign_up", mapOf(
            "account_id" to SlSession.userProperties.accountId,
            "country_code" to SlSession.userProperties.countryCode,
            "associated_store" to SlSession.userProperties.associatedStore
        )
    )

    /**
     * If this object is first touched before sign-in finishes, its stored map keeps the
     * userProperties values from that earlier moment, possibly null, for the life of the process.
     */
    object SignInEvent: AnalyticsEvent(
        "sign_in", mapOf(
            "account_id" to SlSession.userProperties.accountId,
            "country_code" to SlSession.userProperties.countryCode,
            "associated_store" to SlSession.userProperties.associatedStore
        )
    )

    /**
     * Built exactly like SignInEvent, but under its own name, so automatic and manual sign-ins are
     * reported as separate events.
     */
    object AutoSignInEvent: AnalyticsEvent(
        "sign_in_auto", mapOf(
            "account_id" to SlSession.userProperties.accountId,
            "country_code" to SlSession.userProperties.countryCode,
            "associated_store" to SlSession.userProperties.associatedStore
        )
    )

    /**
     * Its stored map is fixed on first access, which may fall in an earlier session than the
     * sign-out it reports.
     */
    object SignOutEvent: AnalyticsEvent(
        "sign_out", mapOf(
            "account_id" to SlSession.userProperties.accountId,
            "country_code" to SlSession.userProperties.countryCode,
            "associated_store" to SlSession.userProperties.associatedStore
        )
    )

    object DeleteAccountEvent: AnalyticsEvent(
        "delete_account", mapOf(
            "account_id" to SlSession.userProperties.accountId,
            "country_code" to SlSession.userProperties.countryCode,
            "associated_store" to SlSession.userProperties.associatedStore
        )
    )

    object OpenProfileEvent: AnalyticsEvent(
        "open_profile", mapOf(
            "account_id" to SlSession.userProperties.accountId,
            "country_code" to SlSession.userProperties.countryCode,
            "associated_store" to SlSession.userProperties.associatedStore
        )
    )

    object DownloadAppEvent: AnalyticsEvent(
        "download_app", mapOf(
            "account_id" to SlSession.userProperties.accountId,
            "country_code" to SlSession.userProperties.countryCode,
            "associated_store" to SlSession.userProperties.associatedStore
        )
    )

    object ConfirmLocationEvent : AnalyticsEvent(
        "confirm_location", mapOf(
            "account_id" to SlSession.userProperties.accountId,
            "country_code" to SlSession.userProperties.countryCode,
            "associated_store" to SlSession.userProperties.associatedStore
        )
    )

    object OpenSettingsEvent : AnalyticsEvent(
        "open_settings", mapOf(
            "account_id" to SlSession.userProperties.accountId,
            "country_code" to SlSession.userProperties.countryCode,
            "associated_store" to SlSession.userProperties.associatedStore
        )
    )

    object OtherLocationOptionsEvent : AnalyticsEvent(
        "other_location_options", mapOf(
            "account_id" to SlSession.userProperties.accountId,
            "country_code" to SlSession.userProperties.countryCode,
            "associated_store" to SlSession.userProperties.associatedStore
        )
    )

    /**
     * Carries no reason field, so the two checkout failures are told apart only by their event
     * names.
     */
    object CheckoutNotAvailableEvent : AnalyticsEvent(
        "checkout_not_available", mapOf(
            "account_id" to SlSession.userProperties.accountId,
            "country_code" to SlSession.userProperties.countryCode,
            "associated_store" to SlSession.userProperties.associatedStore
        )
    )

    object CheckoutWrongCountryEvent : AnalyticsEvent(
        "checkout_wrong_country", mapOf(
            "account_id" to SlSession.userProperties.accountId,
            "country_code" to SlSession.userProperties.countryCode,
            "associated_store" to SlSession.userProperties.associatedStore
        )
    )

    /**
     * tagType and tagInformation are put in even when null, so the map always holds all three scan
     * keys, possibly with null values. These keys are camelCase, while the other keys in this
     * class are snake_case.
     */
    data class ScannedGtinEvent(
        val gtin: String,
        val tagType: String?,
        val tagInformation: String?,
    ) : AnalyticsEvent(
        "scanned_gtin", mapOf(
            "gtin" to gtin,
            "tagType" to tagType,
            "tagInformation" to tagInformation,
        ) + mapOf(
            "account_id" to SlSession.userProperties.accountId,
            "country_code" to SlSession.userProperties.countryCode,
            "associated_store" to SlSession.userProperties.associatedStore
        )
    ) {
        // Replaces the generated text and leaves out name and params, so log lines show only the
        // scan fields and none of the session values.
        override fun toString() =
            "ScannedGtin(gtin=$gtin, tagType=$tagType, tagInformation=$tagInformation)"
    }

    /**
     * An item was scanned; the subclasses tell whether it was found.
     */
    sealed class ScannedItemEvent(params: Map<String, Any?>) : AnalyticsEvent(
        "scanned_item", params = params,
    ) {
        /* The scanned item was found. */
        data class ScannedItemFoundEvent(
            val product: Product,
            val gtin: String,
        ) : ScannedItemEvent(
            mapOf(
                "found_item" to true,
                "gtin" to gtin,
            ) + EventDataBuilder.productData(product) + EventDataBuilder.commonData()
        ) {
            /**
             * Prints under the label Success rather than the class name, with gtin before product.
             */
            override fun toString() = "Success(gtin=$gtin, product=$product)"

            /**
             * Reverses the order the generated hashCode would use, which starts from product.
             * Equals still compares product and gtin, so equal events still hash alike. Example:
             * gtin hash 10 and product hash 3 give 10 * 31 + 3 = 313.
             */
            override fun hashCode() = gtin.hashCode() * 31 + product.hashCode()
        }

        /* The scanned item was not found. */
        data class ScannedItemFailedEvent(
            val gtin: String,
            val error: String,
        ) : ScannedItemEvent(
            mapOf(
                "found_item" to false,
                "gtin" to gtin,
                "error" to error,
            ) + mapOf(
                "account_id" to SlSession.userProperties.accountId,
                "country_code" to SlSession.userProperties.countryCode,
                "associated_store" to SlSession.userProperties.associatedStore
            )
        ) {
            /**
             * Prints only gtin and error; the found_item=false flag is conveyed by the Failed
             * label.
             */
            override fun toString() = "Failed(gtin=$gtin, error=$error)"
        }
    }

    /**
     * commonData() is called here and again in the getter. The stored copy is a snapshot taken at
     * construction, and every key it shares with the fresh call is overwritten at read time.
     */
    data class ViewCartEvent(
        val basket: Basket,
    ) : AnalyticsEvent(
        "view_cart", EventDataBuilder.basketData(basket) + EventDataBuilder.commonData()
    ) {
        override fun toString() = "ViewCart(basket=$basket)"
    }

    /**
     * productData comes first and basketData after it, so any key both helpers return takes the
     * basket value, and commonData() overrides both.
     */
    data class AddToCartEvent(
        val product: Product,
        val basket: Basket,
    ) : AnalyticsEvent(
        "add_to_cart",
        EventDataBuilder.productData(product) +
        EventDataBuilder.basketData(basket) +
        EventDataBuilder.commonData()
    ) {
        override fun toString() = "AddToCart(product=$product, basket=$basket)"
    }

    /**
     * Only product and basket take part in equals, so two removals of the same product from an
     * equal basket compare equal even if sent at different times.
     */
    data class RemoveFromCartEvent(
        val product: Product,
        val basket: Basket,
    ) : AnalyticsEvent(
        "remove_from_cart",
        EventDataBuilder.productData(product) +
        EventDataBuilder.basketData(basket) +
        EventDataBuilder.commonData()
    ) {
        override fun toString() = "RemoveFromCart(product=$product, basket=$basket)"
    }

    /**
     * Same parts and order as AddToCartEvent; only the event name and the printed label differ.
     */
    data class PauseItemEvent(
        val product: Product,
        val basket: Basket,
    ) : AnalyticsEvent(
        "pause_item",
        EventDataBuilder.productData(product) +
                EventDataBuilder.basketData(basket) +
                EventDataBuilder.commonData()
    ) {
        override fun toString() = "PauseItem(product=$product, basket=$basket)"
    }

    data class UnpauseItemEvent(
        val product: Product,
        val basket: Basket,
    ) : AnalyticsEvent(
        "unpause_item",
        EventDataBuilder.productData(product) +
                EventDataBuilder.basketData(basket) +
                EventDataBuilder.commonData()
    ) {
        override fun toString() = "UnpauseItem(product=$product, basket=$basket)"
    }

    /**
     * Has no basket part, so the map holds only product keys and common keys.
     */
    data class AddToWishlistEvent(
        val product: Product,
    ) : AnalyticsEvent(
        "add_to_wishlist",
        EventDataBuilder.productData(product) +
        EventDataBuilder.commonData()
    ) {
        override fun toString() = "AddToWishlist(product=$product)"
    }

    data class RemoveFromWishlistEvent(
        val product: Product,
    ) : AnalyticsEvent(
        "remove_from_wishlist",
        EventDataBuilder.productData(product) +
        EventDataBuilder.commonData()
    ) {
        override fun toString() = "RemoveFromWishlist(product=$product)"
    }

    /**
     * store_id names the chosen store, while associated_store is read from the session when this
     * event is built, so the two may differ if the session is updated only afterwards.
     */
    data class SelectStoreEvent(
        val storeId: String,
        val storeName: String,
        val storeRegion: String,
    ) : AnalyticsEvent(
        "select_store",
        mapOf(
            "store_id" to storeId,
            "store_name" to storeName,
            "store_region" to storeRegion
        ) + mapOf(
            "account_id" to SlSession.userProperties.accountId,
            "country_code" to SlSession.userProperties.countryCode,
            "associated_store" to SlSession.userProperties.associatedStore
        )
    ) {
        override fun toString() =
            "SelectStore(storeId=$storeId, storeName=$storeName, storeRegion=$storeRegion)"
    }

    /**
     * Same fields and map layout as SelectStoreEvent; the two are told apart only by name.
     */
    data class ChangeStoreEvent(
        val storeId: String,
        val storeName: String,
        val storeRegion: String,
    ) : AnalyticsEvent(
        "change_store",
        mapOf(
            "store_id" to storeId,
            "store_name" to storeName,
            "store_region" to storeRegion
        ) + mapOf(
            "account_id" to SlSession.userProperties.accountId,
            "country_code" to SlSession.userProperties.countryCode,
            "associated_store" to SlSession.userProperties.associatedStore
        )
    ) {
        override fun toString() =
            "ChangeStore(storeId=$storeId, storeName=$storeName, storeRegion=$storeRegion)"
    }

    /**
     * A product was shared.
     */
    data class ShareProductEvent(
        val product: Product,
    ) : AnalyticsEvent(
        "share_product",
        EventDataBuilder.productData(product) + EventDataBuilder.commonData()
    ) {
        /**
         * Prints the product only, not the params sent with it.
         */
        override fun toString() = "ShareProduct(product=$product)"
    }

    /**
     * A URL was opened, optionally for a product.
     */
    data class OpenUrlEvent(
        val product: Product?,
        val url: String,
    ) : AnalyticsEvent(
        "open_url",
        EventDataBuilder.pairData("url" to url) +
                (product?.let { EventDataBuilder.productData(product) } ?: emptyMap()) +
                mapOf(
                    "account_id" to SlSession.userProperties.accountId,
                    "country_code" to SlSession.userProperties.countryCode,
                    "associated_store" to SlSession.userProperties.associatedStore
                ),
    ) {
        // With a null product the middle part is an empty map, so the params hold url plus the
        // session keys only, and this prints product=null.
        override fun toString() = "OpenUrl(url=$url, product=$product)"

        // A null product adds 0, so OpenUrlEvent(null, u) hashes to u.hashCode() * 31. Equals
        // still compares both url and product.
        override fun hashCode() = url.hashCode() * 31 + (product?.hashCode() ?: 0)
    }

    /**
     * Begin and complete share the same parts and are told apart only by name.
     */
    data class CartRedeemBeginEvent(
        val basket: Basket,
    ) : AnalyticsEvent(
        "cart_redeem_begin",
        EventDataBuilder.basketData(basket) +
        EventDataBuilder.commonData()
    ) {
        override fun toString() = "CartRedeemBegin(basket=$basket)"
    }

    data class CartRedeemCompleteEvent(
        val basket: Basket,
    ) : AnalyticsEvent(
        "cart_redeem_complete",
        EventDataBuilder.basketData(basket) +
        EventDataBuilder.commonData()
    ) {
        override fun toString() = "CartRedeemComplete(basket=$basket)"
    }

    data class ViewedItemEvent(
        val product: Product,
        val sourceList: String?,
    ) : AnalyticsEvent(
        "viewed_item",
        ( if (sourceList != null) {
                /**
                 * Only a non-null sourceList adds this key, so for null the key is missing rather
                 * than present with a null value.
                 */
                EventDataBuilder.pairData("source_list" to sourceList)
            } else {
                // Its type comes from the other branch, so the if yields a map that can be joined
                // with productData.
                emptyMap()
            }
        ) + EventDataBuilder.productData(product)
        + EventDataBuilder.commonData()
    ) {
        override fun toString() = "ViewedItem(product=$product, sourceList=$sourceList)"
    }

    /**
     * search_suggestion holds a Boolean, not a string, so the values in one map can be of
     * different types under Any?.
     */
    data class SearchEvent(
        val searchTerm: String,
        val searchSuggestion: Boolean,
    ) : AnalyticsEvent(
        "search",
        mapOf(
            "search_term" to searchTerm,
            "search_suggestion" to searchSuggestion
        ) + mapOf(
            "account_id" to SlSession.userProperties.accountId,
            "country_code" to SlSession.userProperties.countryCode,
            "associated_store" to SlSession.userProperties.associatedStore
        )
    ) {
        override fun toString() =
            "Search(searchTerm=$searchTerm, searchSuggestion=$searchSuggestion)"
    }

    /**
     * The category comes first, and the session keys are added after it.
     */
    data class BrowseEvent(
        val category: String,
    ) : AnalyticsEvent(
        "browse",
        EventDataBuilder.pairData("category" to category) + mapOf(
            "account_id" to SlSession.userProperties.accountId,
            "country_code" to SlSession.userProperties.countryCode,
            "associated_store" to SlSession.userProperties.associatedStore
        )
    ) {
        override fun toString() = "Browse(category=$category)"
    }

    /**
     * The parentheses only group; plus is left-associative, so guest, then basket, then common
     * data is the same order without them.
     */
    data class BeginCheckoutEvent(
        val guest: Boolean,
        val basket: Basket,
    ) : AnalyticsEvent(
        "begin_checkout",
        (
            EventDataBuilder.pairData("guest" to guest)
            + EventDataBuilder.basketData(basket)
        ) + EventDataBuilder.commonData()
    ) {
        override fun toString() = "BeginCheckout(guest=$guest, basket=$basket)"
    }

    /**
     * success=false still reports purchase_complete; readers must check the success key to tell
     * the outcomes apart.
     */
    data class PurchaseCompleteEvent(
        val success: Boolean,
        val basket: Basket,
    ) : AnalyticsEvent(
        "purchase_complete",
        (
            EventDataBuilder.pairData("success" to success)
            + EventDataBuilder.basketData(basket)
        ) + EventDataBuilder.commonData()
    ) {
        override fun toString() = "PurchaseComplete(success=$success, basket=$basket)"
    }

    /**
     * Both answers use the same event name; only the granted flag tells them apart.
     */
    data class LocationPermissionEvent(
        val granted: Boolean,
    ) : AnalyticsEvent(
        "location_permission",
        EventDataBuilder.pairData("granted" to granted) + mapOf(
            "account_id" to SlSession.userProperties.accountId,
            "country_code" to SlSession.userProperties.countryCode,
            "associated_store" to SlSession.userProperties.associatedStore
        )
    ) {
        override fun toString() = "LocationPermission(granted=$granted)"
    }

    /**
     * Same fields and map layout as SelectStoreEvent, reported under its own name.
     */
    data class ScannedStoreQrEvent(
        val storeId: String,
        val storeName: String,
        val storeRegion: String,
    ) : AnalyticsEvent(
        "scanned_store_qr",
        mapOf(
            "store_id" to storeId,
            "store_name" to storeName,
            "store_region" to storeRegion
        ) + mapOf(
            "account_id" to SlSession.userProperties.accountId,
            "country_code" to SlSession.userProperties.countryCode,
            "associated_store" to SlSession.userProperties.associatedStore
        )
    ) {
        override fun toString() =
            "ScannedStoreQr(storeId=$storeId, storeName=$storeName, storeRegion=$storeRegion)"
    }

    /**
     * Entering and exiting use matching layouts, so a pair of these events can be matched by
     * store_id.
     */
    data class EnterStoreEvent(
        val storeId: String,
        val storeName: String,
        val storeRegion: String,
    ) : AnalyticsEvent(
        "enter_store",
        mapOf(
            "store_id" to storeId,
            "store_name" to storeName,
            "store_region" to storeRegion
        ) + mapOf(
            "account_id" to SlSession.userProperties.accountId,
            "country_code" to SlSession.userProperties.countryCode,
            "associated_store" to SlSession.userProperties.associatedStore
        )
    ) {
        override fun toString() =
            "EnterStore(storeId=$storeId, storeName=$storeName, storeRegion=$storeRegion)"
    }

    data class ExitStoreEvent(
        val storeId: String,
        val storeName: String,
        val storeRegion: String,
    ) : AnalyticsEvent(
        "exit_store",
        mapOf(
            "store_id" to storeId,
            "store_name" to storeName,
            "store_region" to storeRegion
        ) + mapOf(
            "account_id" to SlSession.userProperties.accountId,
            "country_code" to SlSession.userProperties.countryCode,
            "associated_store" to SlSession.userProperties.associatedStore
        )
    ) {
        override fun toString() =
            "ExitStore(storeId=$storeId, storeName=$storeName, storeRegion=$storeRegion)"
    }

    data class CartTransferBeginEvent(
        val basket: Basket,
    ) : AnalyticsEvent(
        "cart_transfer_begin",
        EventDataBuilder.basketData(basket) + EventDataBuilder.commonData()
    ) {
        /**
         * The printed label is BasketTransferBegin, which differs from the class name.
         */
        override fun toString() = "BasketTransferBegin(basket=$basket)"
    }

    /**
     * Shares the name cart_claimed with CartClaimFailedEvent. The success key, true here, tells
     * them apart, and only this variant carries basket data.
     */
    data class CartClaimSuccessEvent(
        val basket: Basket,
    ) : AnalyticsEvent(
        "cart_claimed",
        ( EventDataBuilder.pairData("success" to true)
          + EventDataBuilder.basketData(basket)
        ) + EventDataBuilder.commonData()
    ) {
        override fun toString() = "BasketClaimSuccess(basket=$basket)"
    }

    /**
     * Has no basket, so its map holds success=false, the error text and the session keys.
     */
    data class CartClaimFailedEvent(
        val error: String,
    ) : AnalyticsEvent(
        "cart_claimed",
        ( EventDataBuilder.pairData("success" to false)
          + EventDataBuilder.pairData("error" to error)
        ) + mapOf(
            "account_id" to SlSession.userProperties.accountId,
            "country_code" to SlSession.userProperties.countryCode,
            "associated_store" to SlSession.userProperties.associatedStore
        )
    ) {
        override fun toString() = "BasketClaimFailed(error=$error)"
    }

    /**
     * Basket keys come first, followed by common data that the getter refreshes on every read.
     */
    data class CartDeleteEvent(
        val basket: Basket,
    ) : AnalyticsEvent(
        "cart_delete",
        EventDataBuilder.basketData(basket) + EventDataBuilder.commonData()
    ) {
        override fun toString() = "BasketDelete(basket=$basket)"
    }
}
