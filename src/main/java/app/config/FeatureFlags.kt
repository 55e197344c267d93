package app.config

/**
 * Most features default on; location verification, geofencing, stock, colour swatch, coffee card,
 * shop-local, token login and order details default off. The var flags can change after
 * construction, which changes equals and hashCode.
 */
data class FeatureFlags(
    val homeDelivery: Boolean = true,
    val wishlist: Boolean = true,
    val profile: Boolean = true,
    val basketProgressBar: Boolean = true,
    /** Items in the basket can be paused (the item sheet's Pause). */
    val pauseEnabled: Boolean = true,
    val studentDiscount: Boolean = true,
    val locationVerification: Boolean = false,
    val geofencing: Boolean = false,
    val stockInformation: Boolean = false,
    val productColorSwatch: Boolean = false,
    val redeem: Boolean = true,
    val showCategoryInProductDetails: Boolean = true,
    var canNavigateToScannerFromDiscovery: Boolean = true,
    var canNavigateToScannerFromExplore: Boolean = true,
    var canNavigateToScannerFromWishlist: Boolean = true,
    var onboardingIntro: Boolean = true,
    var onboardingLogin: Boolean = true,
    var promotedItemsIncludesDeals: Boolean = true,
    var coffeeCard: Boolean = false,
    var alneTo: Boolean = false,
    var loginAtCheckout: Boolean = true,
    var loginWithUserToken: Boolean = false,
    var checkoutOrderDetails: Boolean = false,
    /** Shows the settings button in the discover screens' top bars (opens the host's settings). */
    var plpShop: Boolean = false
)
