/*
 * DataStore serializer that reads and writes the StoreSettings protobuf on the IO dispatcher. It
 * supplies the default instance when nothing is stored yet.
 */
package app.persistence

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.storeconfig.StoreSettings
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal object DeveloperSettingsSerializer : Serializer<StoreSettings> {

    override val defaultValue: StoreSettings = StoreSettings.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): StoreSettings =

        withContext(Dispatchers.IO) {

            try {

                StoreSettings.parseFrom(input)

            } catch (exception: IOException) {

                // Rethrowing as CorruptionException lets DataStore treat unreadable bytes as
                // corrupted data rather than as a plain I/O failure.
                throw CorruptionException("Cannot read PersistedDeveloperSettings.", exception)

            }

        }

    override suspend fun writeTo(t: StoreSettings, output: OutputStream) = withContext(Dispatchers.IO) { t.writeTo(output) }

}
