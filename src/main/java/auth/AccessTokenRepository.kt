package auth

import app.rennorio.config.DralaViaClientConfiguration
import java.io.IOException

/**
 * Caches the access token until its expires_on time (epoch seconds) and fetches a new one when it
 * has run out or the server refused it.
 */
class AccessTokenRepository(
    private val configuration: DralaViaClientConfiguration,
    private val accessTokenApi: () -> AccessTokenApi,
) {
    private var token: String? = null
    private var expiresOn: Long = 0

    @Synchronized
    fun getToken(): String {
        val cached = token
        if (cached != null && System.currentTimeMillis() / 1000 < expiresOn) return cached
        return refreshToken()
    }

    @Synchronized
    fun refreshToken(): String {
        val response = accessTokenApi().getAccessToken().execute()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw IOException("Access token request to ${configuration.baseUrl} failed: ${response.code()}")
        }
        token = body.accessToken
        expiresOn = body.expiresOn.toLongOrNull() ?: 0
        return body.accessToken
    }
}
