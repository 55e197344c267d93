package welnorex

import android.os.Build
import android.os.LocaleList

import jk.b0_2
import jk.s_2
import jk.x_2

import ok.f_2

/** An interceptor adding app headers to all requests. */
class AppHeaderInterceptor(private val appInfo: AppInfo) : s_2 {

    override fun a(chain: f_2): b0_2 {
        val original = chain.e
        val newLocator = x_2.a_2(original)

        newLocator.a("OS", "android")
        newLocator.a("OS-Version", Build.VERSION.RELEASE)
        newLocator.a("Device", Build.MANUFACTURER + " " + Build.MODEL)
        // Only the first entry of the default locale list is sent.
        newLocator.a("Locale", LocaleList.getDefault().get(0).toString())
        // With the fixed AppInfo values this header is "0.0.1 (1)".
        newLocator.a("SDK", "${appInfo.sdkVersion} (${appInfo.platform})")
        newLocator.a("App", appInfo.appId)
        // For example, appVersion "2.3" and appCode "45" give "2.3 (45)".
        newLocator.a("App-Version", "${appInfo.appVersion} (${appInfo.appCode})")

        return chain.c(newLocator.b())
    }
}
