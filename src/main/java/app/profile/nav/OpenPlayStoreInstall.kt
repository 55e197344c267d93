/*
 * Logs the download-app event and then, only inside an instant app, asks the store app to install
 * this package. It hands the store an intent that launches the package's main entry. If no
 * activity accepts the install request, it opens the package's store details page instead.
 */
package app.profile.nav

import analytics2.AnalyticsEvent
import analytics2.AppAnalytics
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.navigation.global.BaseActivity

class OpenPlayStoreInstall(
    val fragment: BaseActivity
) : Function0<Unit> {

    override fun invoke() {
        // The event is logged before the instant-app check, so it is recorded even when nothing is
        // launched.
        AppAnalytics.EventLogger.logEvent(AnalyticsEvent.DownloadAppEvent)
        // A launcher-style intent limited to this package. It is never started here; it travels to
        // the store as the postInstallIntent extra.
        val intent = Intent(
            Intent.ACTION_MAIN
        ).addCategory(
            Intent.CATEGORY_DEFAULT
        ).setPackage(
            fragment.packageName
        )

        // Nothing happens at all unless this runs as an instant app.
        fragment.packageManager.takeIf { checker ->
            checker.isInstantApp
        }?.let {
            val builder = Uri.Builder().scheme(
                "market"
            ).authority(
                "details"
            ).appendQueryParameter(
                "id",
                fragment.packageName
            )
            val referrerString: String? = null
            if (!TextUtils.isEmpty(referrerString)) {
                builder.appendQueryParameter("referrer", referrerString)
            }
            // Declared var because the fallback branch replaces it with a view intent.
            var storeAppIntent = Intent(
                "com.google.android.finsky.action.IA_INSTALL"
            ).setData(
                builder.build()
            ).setPackage(
                "com.android.vending"
            )
            storeAppIntent.putExtra("postInstallIntent", intent)
            // resolveActivity with no flags returns null when nothing on the device handles this
            // action in the store package, and a null result selects the fallback.
            if (fragment.packageManager.resolveActivity(storeAppIntent, 0) != null) {
                fragment.startActivityForResult(storeAppIntent, 0)
            } else {
                // No activity handles the install intent: open the app's store page instead
                storeAppIntent = Intent(
                    Intent.ACTION_VIEW
                ).setPackage(
                    "com.android.vending"
                ).addCategory(
                    Intent.CATEGORY_DEFAULT
                ).putExtra(
                    "callerId",
                    fragment.packageName
                ).putExtra(
                    "overlay",
                    true
                )
                val builder = Uri.Builder().scheme(
                    "market"
                ).authority(
                    "details"
                ).appendQueryParameter(
                    "id",
                    fragment.packageName
                )
                val referrerString: String? = null
                if (!TextUtils.isEmpty(referrerString)) {
                    builder.appendQueryParameter(
                        "referrer",
                        referrerString
                    )
                }
                storeAppIntent.setData(
                    builder.build()
                )
                // Both launches go through startActivityForResult with request code 0.
                fragment.startActivityForResult(storeAppIntent, 0)
            }
        }
    }
}
