package com.hm.dralavia

import analytics2.AnalyticsReporter
import analytics2.AppAnalytics
import android.app.Application
import android.content.pm.ApplicationInfo
import app.config.Animations
import app.config.Country
import app.config.Environment2
import app.config.SlSession
import app.datastore.DataStoreFlowProvider
import app.datastore.developerSettingsDataStore
import app.navigation.global.DevelopmentApiUrlFetcher
import app.navigation.global.loadDeveloperSettingsIfEnabled
import app.profile.nav.ProfileModule
import app.rennorio.config.DralaViaClientConfiguration
import app.repository.DeveloperSettingsRepository
import com.hm.checkout.R
import di.RepositoryProviderImpl
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import kotlin.jvm.internal.Ref

/**
 * The app's Application: the backend client configurations, and what the screens read from the
 * session at start.
 */
class DralaViaApplication : Application() {

    /** The backend (RennoRio API) the app talks to. [baseUrl] ends with "/". */
    class RennoRioConfig(
        override val baseUrl: String,
        override val environment: Environment2,
    ) : DralaViaClientConfiguration

    /** The inventory API: the backend's `inventory/` path. */
    class InventoryApiConfig(
        override val baseUrl: String,
        override val environment: Environment2,
    ) : DralaViaClientConfiguration

    lateinit var rennoRioConfig: RennoRioConfig
        private set
    lateinit var inventoryApiConfig: InventoryApiConfig
        private set

    override fun onCreate() {
        super.onCreate()
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        // Runs against the test services (Adyen's TEST environment, developer settings on).
        val environment = Environment2.DEVELOPMENT
        SlSession.state.environment = environment
        SlSession.state.theme = ProfileModule.profileConfig.value
        // The countries whose stores the app offers (the store list asks the backend for these).
        SlSession.state.supportedCountries = Country.entries
        SlSession.state.adyenClientKey = getString(R.string.adyen_client_key)
        // The level-up a level-raising add plays on the product details.
        SlSession.state.imageConfiguration = Animations(levelUp = LevelUpPlaceholder(this))
        val baseUrl = backendBaseUrl()
        rennoRioConfig = RennoRioConfig(baseUrl, environment)
        inventoryApiConfig = InventoryApiConfig(baseUrl + "inventory/", environment)

        val debuggable = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        val repositoryProvider = RepositoryProviderImpl(
            rennoRioConfig, inventoryApiConfig, DataStoreFlowProvider(this), this, packageName, debuggable,
        )
        SlSession.setupRepositoryProvider(repositoryProvider)
        registerActivityLifecycleCallbacks(repositoryProvider)
        AppAnalytics.instance = AppAnalytics(this)
        SlSession.countries = listOf(AnalyticsReporter())
        // Developer settings (DEVELOPMENT only) apply before the first screen reads the session.
        runBlocking { loadDeveloperSettingsIfEnabled() }
    }

    /**
     * The system property `dralavia.backend.url`, else the `backend_base_url` resource; in
     * DEVELOPMENT a backend URL saved in the developer settings replaces either.
     */
    private fun backendBaseUrl(): String {
        val url = Ref.ObjectRef<String>()
        url.element = System.getProperty("dralavia.backend.url") ?: getString(R.string.backend_base_url)
        if (SlSession.state.environment == Environment2.DEVELOPMENT) {
            runBlocking {
                DevelopmentApiUrlFetcher(DeveloperSettingsRepository(developerSettingsDataStore), url)
                    .getDevelopmentRennoRioUrl()
            }
        }
        return if (url.element.endsWith("/")) url.element else url.element + "/"
    }
}
