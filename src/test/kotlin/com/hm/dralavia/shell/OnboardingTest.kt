/*
 * Runs onboarding from a fresh start against a StubBackend shared by the class: the intro, the
 * store screen, the store picker and then the onboarding login screen. It checks the saved store,
 * the request that carries it, and the analytics event. It also covers what that screen shows, how
 * it acts on Back and when recommendations fail, a failed store fetch with its retry, and
 * closest-store selection with location allowed or denied. openPicker brings a fresh launch up to
 * a picker whose stores have loaded. Tests that change stub or session state restore it in finally
 * or before going on.
 */
package com.hm.dralavia.shell

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.config.SlSession
import com.dralavia.sdk.internal.ui.store.BralaVexFragment
import com.hm.checkout.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import stubs.analytics.FirebaseAnalytics
import testing.AppStart
import testing.ExitTrap
import testing.Robo
import testing.StubBackend

/** Onboarding from a fresh start: intro, store choice in the store picker, onboarding login screen. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OnboardingTest {

    /**
     * One stub for the class, started before the first test and stopped after the last.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = StubBackend()
    }

    /** The test's MainActivity ends with it, so nothing of it runs on into the next test's start. */
    @After
    fun endApp() = AppStart.end()

    /**
     * Each test launches as a fresh install with no saved user or store.
     */
    @Before
    fun freshInstall() = AppStart.forgetSavedUserAndStore()

    @Test
    fun freshStartOnboardsThroughTheStorePickerToTheLoginScreen() {
        val activity = AppStart.launch()
        AppStart.onboard(activity, "US0102")

        // The picked store is saved, its basket was created there and the pick was tracked.
        assertEquals("US0102", runBlocking { SlSession.getRepositoryProvider().storeRepository().stores.first()?.id })
        // Matches raw text in the stub's log, so the expected string depends on the log writing a
        // space after the colon.
        assertTrue(backend.requestLog().contains("\"StoreId\": \"US0102\""))
        val events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events
        // The analytics object records events; the last select_store event must carry the picked
        // store's id.
        assertEquals("US0102", events.last { it.name == "select_store" }.params["store_id"])

        // The login screen shows the store and recommended products from the backend.
        val screen = AppStart.top(activity)!!.requireView()
        // Both the store name and the recommendation list fill in asynchronously, so each is
        // awaited rather than asserted at once.
        Robo.waitUntil(message = "the store's name") { screen.findViewById<TextView>(R.id.storeDetailsName)!!.text.startsWith("New York Herald Square") }
        val products = screen.findViewById<RecyclerView>(R.id.recommendationsRV)!!
        Robo.waitUntil(message = "recommendations") { (products.adapter?.itemCount ?: 0) > 0 }

        // "Later" goes on to the main shell.
        AppStart.click(screen.findViewById(R.id.deferButton)!!)
        AppStart.waitForDestination(activity, R.id.mainFragment)
    }

    /** A failed recommendations fetch (the backend refuses the app's calls) ends the spinner. */
    @Test
    fun failedRecommendationsEndTheSpinner() {
        val activity = AppStart.launch()
        AppStart.onboard(activity, "SE0101")
        // Keeps the current login fragment so the wait below can tell a new instance of the screen
        // from it.
        val first = AppStart.top(activity)
        // Sets the stub's function code to revoked, then opens the login screen again by its deep
        // link, so the new screen's recommendations fetch is refused and the spinner must still
        // hide.
        backend.control("POST", "_stub/functionCode", """{"functionCode": "revoked"}""")
        try {
            activity.getNavigator().navigate(android.net.Uri.parse("android-app://com.dralavia.sdk/onboardingLogin"))
            Robo.waitUntil(message = "the login screen again") { AppStart.top(activity).let { it !== first && it?.view != null } }
            val progress = AppStart.top(activity)!!.requireView().findViewById<android.view.View>(R.id.recommendationsProgress)!!
            Robo.waitUntil(message = "the spinner gone") { !progress.isShown }
        } finally {
            // Restores the stub's function code for the tests that follow.
            backend.control("POST", "_stub/functionCode", """{"functionCode": "slapifd-prd"}""")
        }
    }

    @Test
    fun backOnTheOnboardingLoginScreenEndsTheApp() {
        val activity = AppStart.launch()
        AppStart.onboard(activity, "SE0101")
        // With ExitTrap installed as the security manager, a System.exit call throws
        // SecurityException, which is swallowed here while the trap records the status; the
        // finally removes it whatever happens.
        val trap = ExitTrap()
        System.setSecurityManager(trap)
        try {
            activity.onBackPressedDispatcher.onBackPressed()
        } catch (e: SecurityException) {
        } finally {
            System.setSecurityManager(null)
        }
        // Back on this screen must exit with status 0 and finish the activity.
        assertEquals(0, trap.status)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun storeFetchFailureOffersRetry() {
        val activity = AppStart.launch()
        AppStart.waitForDestination(activity, R.id.onboardingIntroFragment)
        // Empties the session's supported countries so the picker's store fetch fails, which
        // brings up the retry dialog; the list is restored before the retry is pressed.
        val countries = SlSession.state.supportedCountries
        SlSession.state.supportedCountries = emptyList()
        AppStart.click(AppStart.top(activity)!!.requireView().findViewById(R.id.onboardingIntroButton)!!)
        AppStart.waitForDestination(activity, R.id.onboardingStoreFragment)
        AppStart.click(AppStart.top(activity)!!.requireView().findViewById(R.id.onboardingStoreButton)!!)
        Robo.waitUntil(message = "the retry dialog") { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }

        SlSession.state.supportedCountries = countries
        AppStart.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        val picker = AppStart.top(activity) as BralaVexFragment
        Robo.waitUntil(message = "stores after retry") { picker.viewModel.state.stores.isNotEmpty() }
        // The retry must load the stores and offer SE and US in that order.
        assertEquals(listOf("SE", "US"), picker.viewModel.state.countries.map { it.code })
    }

    /** Opens the store picker from a fresh start (intro, store screen). */
    private fun openPicker(): Pair<com.hm.dralavia.MainActivity, BralaVexFragment> {
        val activity = AppStart.launch()
        AppStart.waitForDestination(activity, R.id.onboardingIntroFragment)
        AppStart.click(AppStart.top(activity)!!.requireView().findViewById(R.id.onboardingIntroButton)!!)
        AppStart.waitForDestination(activity, R.id.onboardingStoreFragment)
        AppStart.click(AppStart.top(activity)!!.requireView().findViewById(R.id.onboardingStoreButton)!!)
        AppStart.waitForDestination(activity, R.id.onboarding_store_picker)
        val picker = AppStart.top(activity) as BralaVexFragment
        // Returns only once the picker's view model holds stores, so tests can press its buttons
        // at once.
        Robo.waitUntil(message = "stores in the picker") { picker.viewModel.state.stores.isNotEmpty() }
        return activity to picker
    }

    @Test
    fun closestStoreComesFromTheDevicesLocationOnceLocationIsAllowed() {
        val app = RuntimeEnvironment.getApplication() as Application
        // Both location permissions are granted up front, so the location button reads the
        // simulated fix without asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The device is in San Francisco (location stand-in: the platform LocationManager's fix).
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 37.7850; longitude = -122.4075; time = System.currentTimeMillis()
        })
        val (_, picker) = openPicker()

        AppStart.click(picker.binding.spinnerLocationButton)
        // The closest store is US0201; the second number picker must then show a San Francisco
        // store, and the first picker's value indexes the US entry of the countries list.
        Robo.waitUntil(message = "the closest store") { picker.viewModel.state.selectedStore?.id == "US0201" }
        Robo.waitUntil(message = "the pickers on it") {
            picker.binding.spinnerNumberPicker2.displayedValues?.getOrNull(picker.binding.spinnerNumberPicker2.value)?.startsWith("San Francisco") == true
        }
        assertEquals("US", picker.viewModel.state.countries[picker.binding.spinnerNumberPicker1.value].code)
    }

    @Test
    fun deniedLocationPermissionExplainsAndOffersSettings() {
        val (activity, picker) = openPicker()
        AppStart.click(picker.binding.spinnerLocationButton)
        // Answers the location request the button made with a denial for every permission it asked
        // for.
        val request = shadowOf(activity).lastRequestedPermission!!
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_DENIED })
        Robo.waitUntil(message = "the permission dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.sl_locationPermission_openSettings_action), dialog.getButton(AlertDialog.BUTTON_POSITIVE).text)
        AppStart.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        // The dialog's positive button must start the app-details settings screen, read from the
        // next started activity's action.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity?.action)
    }
}
