/*
 * Asks the store info API for the minimum app version stored under a key.
 */
package app.repository

class GetRequiredAppVersionBlock(
    private val repository: StoreInfoRepository,
    private val key: String
) {
    suspend operator fun invoke(): Int
        = repository.api.minAppVersion(key)
}
