package app.repository

import inventory.api.InventoryApiService

/**
 * Open so subclasses inherit the api. Internal visibility exposes it to loaders in this module.
 */
open class ApiBackedRepository(
    internal val api: InventoryApiService
) : LifecycleRepository()
