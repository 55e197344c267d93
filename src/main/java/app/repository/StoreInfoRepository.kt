package app.repository

import app.rennorio.DralaViaApiService

/** Repository backed by the DralaVia API. */
internal class StoreInfoRepository(
    val api: DralaViaApiService,
) : LifecycleRepository()
