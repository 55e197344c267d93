package com.hm.dralavia

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.hm.checkout.R
import com.hm.dralavia.onboarding.StartFragment
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import testing.Robo
import testing.Screen
import testing.StubBackend

/** The program's start: DralaViaApplication, then MainActivity showing StartFragment. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityStartTest {

    companion object {
        /** Nothing listens there; set before the test's Application reads it. */
        @BeforeClass
        @JvmStatic
        fun noBackend() {
            System.setProperty(StubBackend.PROPERTY, "http://127.0.0.1:1/")
        }

        @AfterClass
        @JvmStatic
        fun clearBackend() {
            System.clearProperty(StubBackend.PROPERTY)
        }
    }

    /**
     * With no backend listening, StartFragment is on screen and its view model's ShowError event
     * reaches it: the fragment shows its non-cancellable connection-error dialog.
     */
    @Test
    fun withoutBackendStartFragmentShowsConnectionError() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        assertTrue(RuntimeEnvironment.getApplication() is DralaViaApplication)

        Robo.waitUntil(message = "the connection-error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
        assertTrue(host.childFragmentManager.fragments.single() is StartFragment)
        assertEquals(R.id.startFragment, activity.getNavigator().currentDestination?.id)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val title = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text
        assertEquals(activity.getString(R.string.general_connection_error_label), title.toString())

        Screen.screenshot("target/start-screen-offline.png", activity.window.decorView, dialog.window!!.decorView)
    }
}
