package welnorex

import android.os.Build
import android.os.LocaleList

import okhttp3.Interceptor
import okhttp3.Response

/** An interceptor adding app headers to all requests. */
class AppHeaderInterceptor(private val appInfo: AppInfo) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val newLocator = original.newBuilder()

        newLocator.addHeader("OS", "android")
        newLocator.addHeader("OS-Version", Build.VERSION.RELEASE)
        newLocator.addHeader("Device", Build.MANUFACTURER + " " + Build.MODEL)
        // Only the first entry of the default locale list is sent.
        newLocator.addHeader("Locale", LocaleList.getDefault().get(0).toString())
        // With the fixed AppInfo values this header is "0.0.1 (1)".
        newLocator.addHeader("SDK", "${appInfo.sdkVersion} (${appInfo.platform})")
        newLocator.addHeader("App", appInfo.appId)
        // For example, appVersion "2.3" and appCode "45" give "2.3 (45)".
        newLocator.addHeader("App-Version", "${appInfo.appVersion} (${appInfo.appCode})")

        return chain.proceed(newLocator.build())
    }
}
