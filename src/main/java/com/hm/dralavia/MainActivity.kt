package com.hm.dralavia

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.deeplink.LaunchParamsParser
import app.navigation.global.BaseActivity
import com.hm.checkout.R

/**
 * The one activity: hosts the activity nav graph (nav_main, start destination StartFragment) and
 * hands the launch link's values to StartFragment as its arguments.
 */
class MainActivity : BaseActivity() {

    override fun getNavigator(): NavController =
        (supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // After a recreation setGraph restores the saved back stack instead of starting over.
        getNavigator().setGraph(R.xml.nav_main, startArguments(intent))
    }

    /**
     * A launch link such as `https://host/login?verificationCode=…` or `…?storeid=…&bs=…` gives
     * StartFragment its verificationCode, userToken, storeId and transferSessionId.
     */
    private fun startArguments(intent: Intent?): Bundle {
        val uri = intent?.data ?: return Bundle()
        val launchParams = LaunchParamsParser.parse(uri)
        return bundleOf(
            "verificationCode" to uri.getQueryParameter("verificationCode"),
            "userToken" to uri.getQueryParameter("userToken"),
            "storeId" to launchParams?.storeId,
            "transferSessionId" to launchParams?.transferSessionId,
        )
    }
}
