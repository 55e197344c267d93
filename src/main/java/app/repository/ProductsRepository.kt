package app.repository

import app.rennorio.DralaViaApiService

class ProductsRepository(private val api: DralaViaApiService) : LifecycleRepository() {
    private val apiHolder = ApiHolder(api)

    /**
     * Passed to fetchProductsByCategory, which reaches the service through api.
     */
    class ApiHolder(val api: DralaViaApiService)
}
