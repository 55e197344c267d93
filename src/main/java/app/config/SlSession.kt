package app.config

import app.event.NavigationListener
import app.location.GeofenceManager
import app.location.StoreVerifierImpl as StoreVerifier
import app.event.UserProperties
import com.dralavia.sdk.internal.repository.data.ClaimedBasket
import di.RepositoryProvider
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking

object SlSession {
    private var repositoryProvider: RepositoryProvider? = null
    private var geofenceManager: GeofenceManager? = null

    var state = SlSessionState()
    val navigator = NavigationRouter()
    var countries = listOf<NavigationListener>()
    val analytics = StoreVerifier()
    var isSessionActive: Boolean = false

    var claimedBasket: ClaimedBasket? = null

    /** The geofence source of store-region events, if the host set one up. */
    val storeRegion: GeofenceManager? get() = geofenceManager

    /** A scanned product opens the product toaster instead of the product details. */
    var showProductToaster: Boolean = false

    /** The host's sounds for app events (scan, add item, ...). */
    var soundPlayer = SoundPlayer()
    /**
     * Throws while repositoryProvider is null, and every lookup below depends on it.
     */
    fun getRepositoryProvider(): RepositoryProvider =
        repositoryProvider ?: throw Exception("Unable to run Acme Shop SDK since repository provider is null. Configure repository provider by running SlSession.setupRepositoryProvider().")

    /** Registered once, by the Application at start. */
    fun setupRepositoryProvider(provider: RepositoryProvider) {
        repositoryProvider = provider
    }

    /** Property form of [getUserProperties]. */
    val userProperties: UserProperties
        @JvmName("userProperties") get() = getUserProperties()

    fun getUserProperties(): UserProperties {
        // runBlocking blocks the calling thread until each flow gives its first value. Missing
        // values become empty strings.
        val storeId = runBlocking { getRepositoryProvider().storeRepository().stores.firstOrNull()?.id ?: "" }
        val userId = runBlocking { getRepositoryProvider().userRepository().userDetailsState.firstOrNull()?.userId ?: "" }
        // currentStore is collected again here, so the store id and the country code may come from
        // different emissions.
        val storeCountryCode = runBlocking { getRepositoryProvider().storeRepository().stores.firstOrNull()?.countryCode ?: "" }

        return UserProperties(userId, storeId, storeCountryCode)
    }

    fun isStudentDiscountEnabled(): Boolean {
        // False when there is no current store, because a null country code never equals Sweden's.
        val country = runBlocking { getRepositoryProvider().storeRepository().stores.firstOrNull()?.countryCode == Country.Sweden.countryCode }
        return state.featureToggles.studentDiscount && country
    }
}
