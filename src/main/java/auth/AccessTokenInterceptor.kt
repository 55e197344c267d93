package auth

import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Sends "Authorization: Bearer <token>" with every request; on a 401 it fetches a new token and
 * retries once.
 */
class AccessTokenInterceptor(private val repository: AccessTokenRepository) : Interceptor, Authenticator {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().withToken(repository.getToken()))

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse != null) return null
        return response.request.withToken(repository.refreshToken())
    }

    private fun Request.withToken(token: String): Request =
        newBuilder().header("Authorization", "Bearer $token").build()
}
