package app.config

import app.location.SlStoreValidationConfiguration as LocationRepository

/**
 * One mutable holder for session settings, reached through SlSession.state.
 */
class SlSessionState {
    /**
     * Has no default; reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var environment: Environment2

    var repository = LocationRepository()
    var storeCode: String? = null
    var supportedCountries: List<Country> = emptyList()
    var links = SlLinks()
    var textConfiguration = Images()
    var imageConfiguration = Animations()
    var featureFlags = Videos()
    var defaults = mapOf<String, String>()
    var buttonConfiguration = Labels()
    var bannerConfiguration = Texts()
    var storeNumber: Int? = null
    var profileConfiguration: ProfileConfiguration? = null
    /** The attributions XML resource the licences screen lists; null lists nothing. */
    var attributionsRes: Int? = null

    var featureToggles = FeatureFlags()

    var versionName: String? = null

    var basketState: InstantAppExploreConfiguration? = null

    var theme = SlComposeTheme()

    /** The Adyen client key the drop-in is configured with; payment does not start without one. */
    var adyenClientKey: String? = null

    /** Return URL for Adyen redirects on compact devices; null uses Adyen's own return URL. */
    var redirectUrl: String? = null

    /** Whether the "self checkout not available" dialog shows its explanation text. */
    var showNotAvailableText: Boolean = true
}
