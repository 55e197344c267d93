package app.repository

import app.api.RetailApiService

/**
 * Holds the api used by the purchase history and receipt loaders.
 */
class PurchaseHistoryRepository(
    internal val api: RetailApiService
) : LifecycleRepository()
