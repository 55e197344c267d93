/*
 * Rebuilds each outgoing request with headers for OS, OS version, device, default locale, SDK, app
 * id and app version, then sends it on down the chain.
 */
package welnorex

import android.os.Build
import android.os.LocaleList

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/** An interceptor adding app headers to all requests. */
class AppHeaderInterceptor(private val appInfo: AppInfo) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val newLocator = original.newBuilder()

        // addHeader appends, so a request that already has one of these names ends up carrying two
        // values.
        newLocator.a("OS", "android")
        newLocator.a("OS-Version", Build.VERSION.RELEASE)
        newLocator.a("Device", Build.MANUFACTURER + " " + Build.MODEL)
        newLocator.a("Locale", LocaleList.getDefault().get(0).toString())
        // With AppInfo's fixed fields this value is "0.0.1 (1)".
        newLocator.a("SDK", "${appInfo.sdkVersion} (${appInfo.platform})")
        newLocator.a("App", appInfo.appId)
        newLocator.a("App-Version", "${appInfo.appVersion} (${appInfo.appCode})")

        return chain.proceed(newLocator.build())
    }
}

/** OkHttp's addHeader, under the name the header lines above call. */
private fun Request.Builder.a(name: String, value: String) = addHeader(name, value)
