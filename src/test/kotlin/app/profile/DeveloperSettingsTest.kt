/*
 * Covers the developer settings screen and its effect on session state. Each UI test starts from a
 * profile with developer mode switched on and saved. The @After hook resets the saved file and
 * restores the DEVELOPMENT environment and a fresh store validation configuration, because these
 * live in session state shared between tests. Clear storage ends the process, so that step runs
 * under an exit-trapping security manager.
 */
package app.profile

import android.app.NotificationManager
import android.content.Context
import app.config.Environment2
import app.config.SlSession
import app.datastore.developerSettingsDataStore
import app.devsettings.DeveloperSettings
import app.location.SlStoreValidationConfiguration
import app.storeconfig.StoreSettings
import com.hm.checkout.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.AppStart
import testing.ExitTrap
import testing.Robo

/** Developer settings and store overrides: saved to developer_settings.pb, counted only in DEVELOPMENT. */
class DeveloperSettingsTest : ProfileTestBase() {

    /**
     * A getter, so every access goes through the current repository provider.
     */
    private val repository get() = SlSession.getRepositoryProvider().developerSettingsRepository()
    /**
     * The first value of the settings flow, read blocking.
     */
    private fun saved(): DeveloperSettings = runBlocking { repository.settings.first() }

    @After
    fun forgetDeveloperSettings() = runBlocking {
        // Resets the saved file to a default message, so the next test starts without developer
        // settings.
        RuntimeEnvironment.getApplication().developerSettingsDataStore.updateData { StoreSettings.getDefaultInstance() }
        SlSession.state.environment = Environment2.DEVELOPMENT
        SlSession.state.repository = SlStoreValidationConfiguration()
    }

    private fun openDeveloperSettings() {
        openProfile("tok-anna")
        openFromMenu(string(R.string.sl_profileMenu_developerSettings_action), R.id.developerSettingsFragment)
        // The toggle is pressed only once its Compose node, found by its text, exists.
        Robo.waitUntil(message = "the settings") { composeNodes().any { it.text() == "Enable developer settings" } }
        composeToggle("Enable developer settings")
        // Waits until developer mode is persisted, so the later edits act on an enabled screen.
        Robo.waitUntil(message = "developer mode saved") { saved().developerSettingsEnabled }
    }

    @Test
    fun settingsAreSavedAndTheAppRestarts() {
        openDeveloperSettings()
        composeToggle("Wishlist")
        composeType("Distance to store (m)", "250.5")
        composeType("Store validation period (s)", "soon")

        // The security manager turns the app's System.exit into a recorded status and a
        // SecurityException, so the test process keeps running.
        val trap = ExitTrap()
        System.setSecurityManager(trap)
        try {
            composeClick("Clear storage")
            Robo.waitUntil(message = "the restart") { trap.status != null }
        } catch (e: SecurityException) {
        } finally {
            // Removed in finally, so later tests can exit normally.
            System.setSecurityManager(null)
        }
        // The restart exits with status 1.
        assertEquals(1, trap.status)
        val notifications = shadowOf(activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // Exactly one notification, announcing the applied settings, is posted before the exit.
        assertEquals("Dev settings have been applied", shadowOf(notifications.single()).contentTitle)
        // Saved before the restart: the flag and the number; text that is no number is ignored.
        assertFalse(saved().wishlistEnabled)
        assertEquals(250.5f, saved().distanceToStore)
        // "soon" is not a number, so the period keeps the value of a fresh
        // SlStoreValidationConfiguration.
        assertEquals(SlStoreValidationConfiguration().periodOfValidity, saved().periodOfValidity)
    }

    @Test
    fun savedSettingsCountOnlyInDevelopment() = runBlocking {
        // Saved directly through the repository, with values that differ from the defaults, so the
        // two environments can be told apart.
        repository.updateDeveloperSettings(saved().copy(developerSettingsEnabled = true, wishlistEnabled = false, distanceToStore = 99f))
        SlSession.state.environment = Environment2.PRODUCTION
        // Loaded in PRODUCTION, the saved settings are ignored: developer mode reads as off and
        // the wishlist toggle stays on.
        repository.loadDeveloperSettings()
        assertFalse(repository.developerSettingsEnabled())
        assertTrue(SlSession.state.featureToggles.wishlist)

        SlSession.state.environment = Environment2.DEVELOPMENT
        // Loaded in DEVELOPMENT, the same saved data is applied to the flags and to the store
        // distance.
        repository.loadDeveloperSettings()
        assertTrue(repository.developerSettingsEnabled())
        assertFalse(SlSession.state.featureToggles.wishlist)
        assertEquals(99f, SlSession.state.repository.distanceToStore)
    }

    @Test
    fun aStoreOverrideIsSavedAndApplied() {
        openDeveloperSettings()
        composeClick("Store location overrides")
        AppStart.waitForDestination(activity, R.id.developerSettingsStoreSelectorFragment)
        Robo.waitUntil(message = "the stores") { composeNodes().any { it.text() == "Stockholm Drottninggatan" } }
        composeClick("Stockholm Drottninggatan")
        AppStart.waitForDestination(activity, R.id.developerSettingsStoreFragment)

        // Only the latitude changes; the other fields keep the store's values.
        composeType("Latitude", "59.5")
        composeClick("Apply")
        Robo.waitUntil(message = "the override saved") { ShadowToast.getTextOfLatestToast() == "Store override saved" }
        assertTrue(saved().storeOverrides.isNotEmpty())
        // Reading the store back through the repository shows that the override replaces the
        // served data.
        val store = runBlocking { SlSession.getRepositoryProvider().storeRepository().getStore("SE0101") }!!
        assertEquals(59.5, store.latitude!!, 0.0)
        // Overridden stores get a [CUSTOM] prefix on their name.
        assertEquals("[CUSTOM]Stockholm Drottninggatan", store.name)
    }
}
