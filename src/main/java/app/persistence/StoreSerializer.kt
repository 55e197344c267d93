package app.persistence

import androidx.datastore.core.Serializer
import app.storeconfig.StoreId
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Serializer for the [StoreId] proto. Defines how [StoreId] object
 * is serialized for storage and retrieved in proto datastore (Jetpack).
 */
object StoreSerializer : Serializer<StoreId> {
    /**
     * DataStore serves this empty instance until a first write creates the file.
     */
    override val defaultValue: StoreId = StoreId.getDefaultInstance()

    /**
     * Blocking proto parsing and writing run on the IO dispatcher, off the caller's thread.
     */
    override suspend fun readFrom(input: InputStream): StoreId =
        withContext(Dispatchers.IO) { StoreId.parseFrom(input) }

    override suspend fun writeTo(t: StoreId, output: OutputStream) =
        withContext(Dispatchers.IO) { t.writeTo(output) }
}
