/*
 * Supplies a NavigationRouter deep-link handler. Both resolvers parse the uri with
 * LaunchParamsParser and return one field of the result, or null when parsing yields null. onShow
 * opens a fixed web page, and onHide restarts MainActivity.
 */
package app.profile.nav

import android.content.Intent
import android.net.Uri
import app.config.NavigationRouter
import app.deeplink.LaunchParamsParser
import app.navigation.global.BaseActivity
import com.hm.dralavia.MainActivity

class BrandLinkHandler(
    val fragment: BaseActivity
) : NavigationRouter.DeepLinkHandler() {

    override fun resolveLink(uri: Uri): String? = LaunchParamsParser.parse(uri)
        ?.storeId

    override fun resolveFallbackLink(uri: Uri): String? = LaunchParamsParser.parse(uri)
        ?.transferSessionId

    override fun onShow() {
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://mecenat.com")
        ).run {
            fragment.startActivity(this)
        }
    }

    override fun onHide() {
        Intent(
            fragment.applicationContext,
            MainActivity::class.java
        ).apply {
            // NEW_TASK is required to start an activity from the application context. CLEAR_TASK
            // drops the existing task, so MainActivity becomes its only activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }.also {
            fragment.applicationContext.startActivity(it)
        }
    }
}
