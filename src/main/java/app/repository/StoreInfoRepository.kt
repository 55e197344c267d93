package app.repository

import app.rennorio.DralaViaApiService

/** Repository backed by the DralaVia API. */
class StoreInfoRepository(
    val api: DralaViaApiService,
) : LifecycleRepository() {

    /** The lowest app version code the backend still accepts for [bundleId]. */
    suspend fun getRequiredAppVersion(bundleId: String): Int = GetRequiredAppVersionBlock(this, bundleId)()
}
