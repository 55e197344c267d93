/*
 * When invoked, parses a StoreId from the stream passed to the constructor, and reports any
 * IOException as a DataStore CorruptionException so it is handled as corrupted data.
 */
package app.persistence

import androidx.datastore.core.CorruptionException
import app.storeconfig.StoreId
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope

internal class StoreReadCoroutine(private val input: InputStream) {

    suspend operator fun invoke(scope: CoroutineScope): StoreId =

        try {

            // Malformed bytes also reach the catch below, because protobuf's
            // InvalidProtocolBufferException is an IOException.
            StoreId.parseFrom(input)

        } catch (exception: IOException) {

            throw CorruptionException("Cannot read PersistedStore.", exception)

        }

}
