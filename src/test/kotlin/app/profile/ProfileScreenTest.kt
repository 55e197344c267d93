/*
 * Checks the profile screen's signed-in and signed-out states and their menus. Signed in shows the
 * user's name, the logout button and a menu whose order is asserted exactly. Signed out shows the
 * sign-up area and the login button. Menu links open a view intent whose path follows the store's
 * country, and the instant-app variant adds an install entry. A long press on login opens a
 * token-paste dialog only when its feature flag is set. The open_profile report and the licence
 * list are also checked.
 */
package app.profile

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hm.checkout.R
import com.hm.dralavia.onboarding.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import app.config.FeatureFlags
import app.config.SlSession
import app.datastore.storeDataStore
import app.profile.nav.NavigateToUserProfile
import app.storeconfig.StoreId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import testing.Robo
import testing.AppStart

/** The profile screen: its signed-in and signed-out menus, their links, and the login sheet. */
class ProfileScreenTest : ProfileTestBase() {

    @Test
    fun signedInProfileShowsTheUserAndTheAccountMenu() {
        openProfile("tok-anna", "SE0101")

        assertEquals("Anna Andersson", screen().findViewById<TextView>(R.id.heading)!!.text.toString())
        assertEquals(View.VISIBLE, screen().findViewById<View>(R.id.logoutButton)!!.visibility)
        assertEquals(View.GONE, screen().findViewById<View>(R.id.signupLayout)!!.visibility)
        // Made from the build's version name and code, so this literal must follow them.
        assertEquals("Version 1.1 (10004)", screen().findViewById<TextView>(R.id.versionNumberText)!!.text.toString())
        // The developer settings are offered in DEVELOPMENT; the install prompt only in the instant app.
        assertEquals(
            listOf(R.string.sl_profileMenu_purchaseHistory_action, R.string.sl_profileMenu_personalDetails_action,
                R.string.sl_profileMenu_manageAccount_action, R.string.sl_profileMenu_termsAndConditions_action,
                R.string.sl_profileMenu_privacyPolicy_action, R.string.sl_profileMenu_customerService_action,
                R.string.sl_profileMenu_mintCare_action, R.string.sl_profileMenu_planetPower_action,
                R.string.sl_profileMenu_licences_action, R.string.sl_profileMenu_developerSettings_action).map(::string),
            menuTexts(),
        )

        // A link opens the page of the store's country.
        clickMenu(string(R.string.sl_profileMenu_termsAndConditions_action))
        // Robolectric records started activities instead of launching them, and
        // nextStartedActivity takes the oldest one not yet read.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The link's path carries the store's country code.
        assertEquals("https://dralavia.example/se/terms", opened.dataString)
    }

    /** Each opening of the profile is reported with the account of that moment, also after a sign-in. */
    @Test
    fun openingTheProfileReportsTheCurrentAccount() {
        // Opened without a token, so the app creates a guest, and the first report carries the
        // guest's id.
        openProfile(token = null)
        val users = SlSession.getRepositoryProvider().userRepository()
        // Falls back to an empty id when no details are loaded yet, so the comparison below still
        // runs.
        val guest = users.userDetailsState.value?.userId ?: ""
        // Signs in from code while the profile is open; the trailing () runs the block.
        runBlocking { app.repository.SetUserBlock(users, "tok-anna")() }
        // Leaving and re-entering the profile produces a second open_profile event.
        activity.getNavigator().popBackStack()
        NavigateToUserProfile(activity)()
        AppStart.waitForDestination(activity, R.id.userProfileFragment)
        val anna = users.userDetailsState.value!!.userId
        val opened = stubs.analytics.FirebaseAnalytics.getInstance(activity).events.filter { it.name == "open_profile" }
        // Only the last two reports are compared, and they must carry the guest id and then the
        // signed-in id, in that order.
        assertEquals(listOf(guest, anna), opened.takeLast(2).map { it.params["account_id"] })
    }

    @Test
    fun signedOutProfileOpensTheLoginSheet() {
        // A store in another country, so the customer-service link's path changes.
        openProfile(token = null, storeId = "US0101")

        assertEquals(View.VISIBLE, screen().findViewById<View>(R.id.signupLayout)!!.visibility)
        assertEquals(View.GONE, screen().findViewById<View>(R.id.logoutButton)!!.visibility)
        // Purchase history is offered only when signed in.
        assertFalse(menuTexts().contains(string(R.string.sl_profileMenu_purchaseHistory_action)))
        clickMenu(string(R.string.sl_profileMenu_customerService_action))
        assertEquals("https://dralavia.example/us/customer-service", shadowOf(activity).nextStartedActivity.dataString)

        AppStart.click(screen().findViewById(R.id.loginButton)!!)
        AppStart.waitForDestination(activity, R.id.loginFragment)
        assertTrue(AppStart.top(activity) is LoginFragment)
    }

    @Test
    fun instantAppProfileOffersTheInstall() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Marking the package as an instant app makes the launch pick the instant main screen.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.privateFlags =
            android.content.pm.ApplicationInfo.PRIVATE_FLAG_INSTANT
        // Saved before the launch, so the app starts with a store already chosen.
        runBlocking { app.storeDataStore.updateData { StoreId.newBuilder().setStoreId("SE0101").build() } }
        // Relaunched so the new package flags take effect.
        activity = AppStart.launch()
        AppStart.waitForDestination(activity, R.id.mainInstantFragment)
        NavigateToUserProfile(activity)()
        AppStart.waitForDestination(activity, R.id.userProfileFragment)

        clickMenu(string(R.string.sl_profileMenu_installApp_action))
        val store = shadowOf(activity).nextStartedActivity
        // The install entry targets the Play Store package with a market: link to this app's id.
        assertEquals("com.android.vending", store.`package`)
        assertEquals("market://details?id=" + app.packageName, store.dataString)
    }

    @Test
    fun userTokenLoginSignsThePastedUserIn() {
        // Set before the profile opens, so the screen wires up the long press and the paste view.
        SlSession.state.featureToggles = FeatureFlags(loginWithUserToken = true)
        openProfile(token = null)
        // The token login is reached by a long press, not a tap.
        screen().findViewById<View>(R.id.loginButton)!!.performLongClick()
        Robo.idle()
        // The dialog has its own window, so its Compose nodes are searched there.
        val paste = ShadowDialog.getLatestDialog().window!!.decorView

        composeType("Text", "tok-nobody", paste)
        composeClick("OK", paste)
        // An unknown token shows an error and keeps the dialog open, so the same window takes the
        // next try.
        Robo.waitUntil(message = "the error") { composeNodes(paste).any { it.text()?.contains("User Not Found!") == true } }

        composeType("Text", "tok-erik", paste)
        composeClick("OK", paste)
        // Signed in, the profile closes.
        AppStart.waitForDestination(activity, R.id.onboardingLoginFragment)
        assertEquals("Erik Ek", SlSession.getRepositoryProvider().userRepository().userDetailsState.value?.name)
        // The pasted token is saved as the user's token.
        assertEquals("tok-erik", runBlocking { SlSession.getRepositoryProvider().userRepository().preferenceUserToken.first() })
    }

    @Test
    fun userTokenLoginNeedsItsFlag() {
        openProfile(token = null)
        // Without the flag, the login button has no long press and the paste view stays gone.
        assertFalse(screen().findViewById<View>(R.id.loginButton)!!.isLongClickable)
        assertEquals(View.GONE, screen().findViewById<View>(R.id.composeView)!!.visibility)
    }

    @Test
    fun licencesListTheShippedAttributionsAndOpenTheirPages() {
        openProfile("tok-anna")
        openFromMenu(string(R.string.sl_profileMenu_licences_action), R.id.attributionsFragment)
        val list = screen().findViewById<RecyclerView>(R.id.licenseRV)!!
        // The adapter fills in asynchronously; more than one child means rows beyond the first
        // exist.
        Robo.waitUntil(message = "the licences") { list.childCount > 1 }
        // Row 0 is the built-in entry, then the file's ten.
        assertEquals(11, list.adapter!!.itemCount)
        val row = list.getChildAt(1)
        assertEquals("Android Jetpack (AndroidX)", row.findViewById<TextView>(R.id.title)!!.text.toString())
        assertTrue(row.findViewById<TextView>(R.id.license)!!.text.contains("Apache License, Version 2.0"))
        AppStart.click(row.findViewById(R.id.url)!!)
        // Tapping a row's url opens that licence's project page.
        assertEquals("https://developer.android.com/jetpack/androidx", shadowOf(activity).nextStartedActivity.dataString)
    }
}
