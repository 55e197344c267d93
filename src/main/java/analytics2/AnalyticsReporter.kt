/*
 * Turns navigation callbacks into analytics calls. Screen changes become "screen_view" events
 * carrying a fixed snake_case name. List and screen events are mapped one-to-one onto
 * AnalyticsEvent objects passed to AppAnalytics.logEvent. Outcomes set a user property. The
 * navigation layer drives the class through the NavigationListener callbacks, and the class keeps
 * no state of its own, reading AppAnalytics.instance on each call. Screens or events with no
 * mapping are never thrown; they only produce a warning through ErrorReporter.sink.
 */
package analytics2

import android.os.Bundle
import app.event.ItemListInfo
import app.event.NavigationListener
import app.event.Outcome
import app.event.Screen
import app.event.ScreenEvent
import logging.ErrorReporter

/**
 * Has no fields, so one instance can be registered as a listener and called repeatedly in any
 * order without setup between calls.
 */
class AnalyticsReporter : NavigationListener {
    /**
     * Each matched Screen becomes exactly one screen_view with a hard-coded name, so renaming a
     * string here changes what analytics receives even though the Screen value stays the same.
     */
    override fun onScreenChanged(screen: Screen) {
        // A Screen not named in a branch falls to the else warning and is never sent, so a new
        // screen needs its own branch here to show up in analytics.
        when (screen) {
            Screen.Category -> logScreenView("category")
            Screen.Checkout -> logScreenView("checkout")
            // Multi-word screens use underscore-joined lowercase names, for example
            // CheckoutCameraIntro becomes "checkout_camera_intro", and that pattern holds for
            // every branch except the one for BralaVex.
            Screen.CheckoutCameraIntro -> logScreenView(
                "checkout_camera_intro"
            )
            Screen.CheckoutCameraScanner -> logScreenView(
                "checkout_camera_scanner"
            )
            Screen.CheckoutSuccess -> logScreenView("checkout_success")
            Screen.CheckoutSuccessList -> logScreenView(
                "checkout_success_list"
            )
            Screen.CheckoutFailure -> logScreenView("checkout_failure")
            Screen.Discover -> logScreenView("discover")
            Screen.DiscoverSearch -> logScreenView("discover_search")
            Screen.Basket -> logScreenView("basket")
            Screen.Profile -> logScreenView("profile")
            Screen.ProfilePersonalDetails -> logScreenView(
                "profile_personal_details"
            )
            Screen.ProfileManageAccount -> logScreenView(
                "profile_manage_account"
            )
            Screen.ProfilePurchases -> logScreenView("profile_purchases")
            Screen.ProfileReturns -> logScreenView("profile_returns")
            Screen.Favourites -> logScreenView("favourites")
            Screen.ProductDetails -> logScreenView(
                "product_details"
            )
            Screen.Redeem -> logScreenView(
                "redeem"
            )
            Screen.RedeemSuccess -> logScreenView(
                "redeem_success"
            )
            Screen.Scanner -> logScreenView("scanner")
            Screen.StoreView -> logScreenView("store_view")
            // The reported name "store_picker" does not follow the enum name, so searches for this
            // screen in analytics must use "store_picker".
            Screen.BralaVex -> logScreenView("store_picker")
            // TransferBasket is the last mapped screen; any Screen value below this point reaches
            // the else branch.
            Screen.TransferBasket -> logScreenView("transfer_basket")
            else -> ErrorReporter.sink.warning("Screen not reported: $screen")
        }
    }

    // Sends a "screen_view" event with the given screen name, if analytics is set up
    private fun logScreenView(screenName: String) {
        // When analytics is not set up, the method returns before the info log, so nothing at all
        // is recorded for the screen view.
        val appAnalytics = AppAnalytics.instance ?: return
        // The info log is written only after the instance check passes, so its presence shows an
        // event was actually handed to analytics.
        ErrorReporter.sink.info("Analytics: screen: $screenName")
        val params = Bundle()
        // The Bundle carries a single "screen_name" string; no other parameters are attached to
        // screen views.
        params.putString("screen_name", screenName)
        // The event name "screen_view" is the same for every screen; screens are told apart only
        // by the screen_name parameter.
        appAnalytics.analytics.logEvent("screen_view", params)
    }

    /**
     * itemListInfo is read only by the ViewItem branch, where its listName becomes sourceList;
     * when itemListInfo is null there, sourceList is null. Every other branch ignores it. Unlike
     * logScreenView, these branches do not check AppAnalytics.instance themselves and pass the
     * event straight to AppAnalytics.logEvent.
     */
    override fun onListItemChanged(event: ScreenEvent, itemListInfo: ItemListInfo?) {
        // The branches copy fields from the ScreenEvent into the matching AnalyticsEvent. All five
        // store events pass store id, name and region, and parameterless cases pass singleton
        // objects such as ConfirmLocationEvent. SetUserId is the one branch that skips logEvent:
        // it calls setUserId through safe calls, so nothing happens when instance is null.
        // Unmatched events only log a warning.
        when (event) {
            // barcode
            is ScreenEvent.ScanBegin -> AppAnalytics.logEvent(
                AnalyticsEvent.ScannedGtinEvent(
                    gtin = event.barcode.gtin,
                    tagType = event.barcode.tagType,
                    tagInformation = event.barcode.tagInformation,
                )
            )
            is ScreenEvent.ScanComplete -> AppAnalytics.logEvent(
                AnalyticsEvent.ScannedItemEvent.ScannedItemFoundEvent(
                    product = event.product,
                    gtin = event.barcode.gtin,
                )
            )
            is ScreenEvent.ScanError -> AppAnalytics.logEvent(
                AnalyticsEvent.ScannedItemEvent.ScannedItemFailedEvent(
                    gtin = event.barcode.gtin,
                    error = event.message,
                )
            )

            // products
            is ScreenEvent.ViewItem -> AppAnalytics.logEvent(
                AnalyticsEvent.ViewedItemEvent(
                    product = event.product,
                    sourceList = itemListInfo?.listName
                )
            )
            is ScreenEvent.AddToBasket -> AppAnalytics.logEvent(
                AnalyticsEvent.AddToCartEvent(
                    product = event.product,
                    basket = event.basket,
                )
            )
            is ScreenEvent.RemoveFromBasket -> AppAnalytics.logEvent(
                AnalyticsEvent.RemoveFromCartEvent(
                    product = event.product,
                    basket = event.basket,
                )
            )
            is ScreenEvent.PauseItem -> AppAnalytics.logEvent(
                AnalyticsEvent.PauseItemEvent(
                    product = event.product,
                    basket = event.basket,
                )
            )
            is ScreenEvent.UnpauseItem -> AppAnalytics.logEvent(
                AnalyticsEvent.UnpauseItemEvent(
                    product = event.product,
                    basket = event.basket,
                )
            )
            is ScreenEvent.ViewBasket -> event.basket?.let {
                // ViewBasket is the only event whose basket may be missing. When basket is null,
                // no ViewCartEvent is sent and the elvis branch logs a warning that includes the
                // event instead.
                AppAnalytics.logEvent(AnalyticsEvent.ViewCartEvent(it))
            } ?: ErrorReporter.sink.warning("No basket found when reporting: $event")
            is ScreenEvent.VisitWeb -> AppAnalytics.logEvent(
                AnalyticsEvent.OpenUrlEvent(
                    product = event.product,
                    url = event.url,
                )
            )
            is ScreenEvent.ShareItem -> AppAnalytics.logEvent(
                AnalyticsEvent.ShareProductEvent(
                    product = event.product,
                )
            )

            // stores
            is ScreenEvent.SelectStore -> AppAnalytics.logEvent(
                AnalyticsEvent.SelectStoreEvent(
                    storeId = event.store.id,
                    storeName = event.store.name,
                    storeRegion = event.store.region,
                )
            )
            is ScreenEvent.ChangeStore -> AppAnalytics.logEvent(
                AnalyticsEvent.ChangeStoreEvent(
                    storeId = event.store.id,
                    storeName = event.store.name,
                    storeRegion = event.store.region,
                )
            )
            is ScreenEvent.BrowseCategory -> AppAnalytics.logEvent(
                AnalyticsEvent.BrowseEvent(
                    category = event.category,
                )
            )

            // redemption
            is ScreenEvent.CashierCheckout -> AppAnalytics.logEvent(
                AnalyticsEvent.CartRedeemBeginEvent(
                    basket = event.basket,
                )
            )
            is ScreenEvent.RedeemConfirmation -> AppAnalytics.logEvent(
                AnalyticsEvent.CartRedeemCompleteEvent(
                    basket = event.basket,
                )
            )

            // wish list
            is ScreenEvent.AddToWishlist -> AppAnalytics.logEvent(
                AnalyticsEvent.AddToWishlistEvent(
                    product = event.product,
                )
            )
            is ScreenEvent.RemoveFromWishlist -> AppAnalytics.logEvent(
                AnalyticsEvent.RemoveFromWishlistEvent(
                    product = event.product,
                )
            )

            // search
            is ScreenEvent.Search -> AppAnalytics.logEvent(
                AnalyticsEvent.SearchEvent(
                    searchTerm = event.term,
                    searchSuggestion = event.suggested,
                )
            )

            // in-app purchase
            is ScreenEvent.InAppCheckout -> AppAnalytics.logEvent(
                AnalyticsEvent.BeginCheckoutEvent(
                    guest = event.guest,
                    basket = event.basket,
                )
            )
            is ScreenEvent.PurchaseComplete -> AppAnalytics.logEvent(
                AnalyticsEvent.PurchaseCompleteEvent(
                    success = event.success,
                    basket = event.basket,
                )
            )

            // location permissions
            is ScreenEvent.ConfirmLocation -> AppAnalytics.logEvent(AnalyticsEvent.ConfirmLocationEvent)
            is ScreenEvent.LocationPermission -> AppAnalytics.logEvent(
                AnalyticsEvent.LocationPermissionEvent(
                    granted = event.granted
                )
            )
            is ScreenEvent.OpenSettings -> AppAnalytics.logEvent(AnalyticsEvent.OpenSettingsEvent)
            is ScreenEvent.OtherLocationOptions -> AppAnalytics.logEvent(
                AnalyticsEvent.OtherLocationOptionsEvent
            )

            // barcode store scanner
            is ScreenEvent.ScannedStoreQr -> AppAnalytics.logEvent(
                AnalyticsEvent.ScannedStoreQrEvent(
                    storeId = event.store.id,
                    storeName = event.store.name,
                    storeRegion = event.store.region,
                )
            )

            is ScreenEvent.EnterStore -> AppAnalytics.logEvent(
                AnalyticsEvent.EnterStoreEvent(
                    storeId = event.store.id,
                    storeName = event.store.name,
                    storeRegion = event.store.region,
                )
            )
            is ScreenEvent.ExitStore -> AppAnalytics.logEvent(
                AnalyticsEvent.ExitStoreEvent(
                    storeId = event.store.id,
                    storeName = event.store.name,
                    storeRegion = event.store.region,
                )
            )
            is ScreenEvent.CheckoutNotAvailable -> AppAnalytics.logEvent(
                AnalyticsEvent.CheckoutNotAvailableEvent
            )
            is ScreenEvent.CheckoutWrongCountry -> AppAnalytics.logEvent(
                AnalyticsEvent.CheckoutWrongCountryEvent
            )

            // basket transfer
            is ScreenEvent.BasketTransferBegin -> AppAnalytics.logEvent(
                AnalyticsEvent.CartTransferBeginEvent(
                    basket = event.basket
                )
            )
            is ScreenEvent.BasketClaimSuccess -> AppAnalytics.logEvent(
                AnalyticsEvent.CartClaimSuccessEvent(
                    basket = event.basket
                )
            )
            is ScreenEvent.BasketClaimFailed -> AppAnalytics.logEvent(
                AnalyticsEvent.CartClaimFailedEvent(
                    error = event.error,
                )
            )
            is ScreenEvent.BasketDelete -> AppAnalytics.logEvent(
                AnalyticsEvent.CartDeleteEvent(
                    basket = event.basket
                )
            )
            is ScreenEvent.SetUserId -> AppAnalytics.instance?.analytics?.setUserId(event.userId)
            else -> ErrorReporter.sink.warning("Event not reported: $event")
        }
    }

    /**
     * Outcome is turned into a user property rather than an event. The result stays attached to
     * the user for later analytics data, instead of being logged once.
     */
    override fun onOutcome(outcome: Outcome) {
        // When analytics is not set up, the method returns before computing the property name, so
        // neither the info log nor the property update happens.
        val appAnalytics = AppAnalytics.instance ?: return
        // This when is an expression with no else, so it compiles only while Success and Failure
        // cover every Outcome; adding an Outcome subtype needs a branch here.
        val propertyName = when (outcome) {
            is Outcome.Success -> "is_student"
            is Outcome.Failure -> "is_personal_shopper"
        }
        // The log line shows both the property name and the value before it is set, for example
        // "is_student = <message>" for a Success.
        ErrorReporter.sink.info("Analytics: set user property: $propertyName = ${outcome.message}")
        // The property name comes from the outcome type and the value is always outcome.message. A
        // Success with message "yes" sets is_student to "yes", while a Failure with the same
        // message sets is_personal_shopper instead.
        appAnalytics.analytics.setUserProperty(propertyName, outcome.message)
    }
}
