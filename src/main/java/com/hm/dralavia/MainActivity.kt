package com.hm.dralavia

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.deeplink.LaunchParamsParser
import app.navigation.global.BaseActivity
import app.profile.nav.registerProfileHost
import app.viewmodel.AppViewModel
import com.hm.checkout.R
import kotlinx.coroutines.launch

/**
 * The one activity: hosts the activity nav graph (nav_main, start destination StartFragment) and
 * hands the launch link's values to StartFragment as its arguments.
 */
class MainActivity : BaseActivity() {

    /** Checks the backend's minimum app version once per start. */
    private val appViewModel: AppViewModel by viewModels()

    override fun getNavigator(): NavController =
        (supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // After a recreation setGraph restores the saved back stack instead of starting over.
        getNavigator().setGraph(R.xml.nav_main, startArguments(intent))
        // The profile menu, links, licences and the session navigator's targets act on this activity.
        registerProfileHost()
        // Forced update: a required version above this one clears the stack for the update screen.
        lifecycleScope.launch {
            appViewModel.versionCheckEvents.collect { updateRequired ->
                if (updateRequired && getNavigator().currentDestination?.id != R.id.updateRequiredFragment) {
                    getNavigator().navigate(R.id.globalActionToUpdateRequired)
                }
            }
        }
    }

    /**
     * A launch link while the app runs (singleTask): the start handles it on top of the current
     * screen and then pops back to the shell already on the stack.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.data != null) {
            getNavigator().navigate(R.id.startFragment, startArguments(intent).apply { putBoolean("popBackStackToMain", true) })
        }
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
