package app.repository

import app.rennorio.DralaViaApiService

/** Repository for the explore sections, backed by the DralaVia API. */
class ExploreRepository(
    val api: DralaViaApiService
) : LifecycleRepository()
