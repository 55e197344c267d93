/*
 * On invoke, asks the store repository to override stores from developer settings, passing null.
 */
package app.repository

class OverrideStoresContinuation(
    private val repository: StoreRepository
) {
    suspend fun invoke(): Any? {
        return repository.overrideStoresFromDeveloperSettings(null)
    }
}
