package logging

import okhttp3.Interceptor
import timber.log.Timber

/** Logs each call of a client (method, URL, status) under [tag]. */
fun createLoggingInterceptor(tag: String): Interceptor = Interceptor { chain ->
    val request = chain.request()
    Timber.tag(tag).d("--> %s %s", request.method, request.url)
    val response = chain.proceed(request)
    Timber.tag(tag).d("<-- %d %s", response.code, request.url)
    response
}
