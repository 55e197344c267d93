package app.persistence

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.storeconfig.UserToken
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Serializer for the [UserToken] proto. Defines how [UserToken] object
 * is serialized for storage and retrieved in proto datastore (Jetpack).
 */
object UserSerializer : Serializer<UserToken> {
    /**
     * Used by DataStore when no file exists yet.
     */
    override val defaultValue: UserToken = UserToken.getDefaultInstance()

    /**
     * Protobuf parse errors are IOExceptions; rethrowing them as CorruptionException lets
     * DataStore treat the file as corrupt and run its corruption handler, if one is set.
     */
    override suspend fun readFrom(input: InputStream): UserToken =
        withContext(Dispatchers.IO) {
            try {
                UserToken.parseFrom(input)
            } catch (exception: IOException) {
                throw CorruptionException("Cannot read PersistedUser.", exception)
            }
        }

    override suspend fun writeTo(t: UserToken, output: OutputStream) =
        withContext(Dispatchers.IO) { t.writeTo(output) }
}
