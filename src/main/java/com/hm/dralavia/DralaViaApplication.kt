package com.hm.dralavia

import android.app.Application
import app.config.Environment2
import app.rennorio.config.DralaViaClientConfiguration
import com.hm.checkout.R
import timber.log.Timber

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
        val baseUrl = backendBaseUrl()
        rennoRioConfig = RennoRioConfig(baseUrl, environment)
        inventoryApiConfig = InventoryApiConfig(baseUrl + "inventory/", environment)
    }

    /** The system property `dralavia.backend.url`, else the `backend_base_url` resource. */
    private fun backendBaseUrl(): String {
        val url = System.getProperty("dralavia.backend.url") ?: getString(R.string.backend_base_url)
        return if (url.endsWith("/")) url else "$url/"
    }
}
