/*
 * Suspend transform that ignores the stored StoreId and returns a new one holding the given value.
 */
package app.persistence

import app.storeconfig.StoreId

internal class PersistedStoreSaveCoroutine(private val value: String) : suspend (StoreId) -> StoreId {

    override suspend operator fun invoke(t: StoreId): StoreId =

        StoreId.newBuilder()

            .setStoreId(value)

            .build()

}
