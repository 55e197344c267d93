package com.hm.dralavia

import com.hm.checkout.R
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testing.AppStart
import testing.Screen
import testing.StubBackend

/**
 * README's start: DralaViaApplication and MainActivity created as Android would (Robolectric as the host)
 * against the stub backend from stubs/; prints what the first screen shows and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = StubBackend()
    }

    @Test
    fun firstStartShowsTheOnboardingIntro() {
        AppStart.forgetSavedUserAndStore()
        val activity = AppStart.launch()
        assertTrue(RuntimeEnvironment.getApplication() is DralaViaApplication)
        AppStart.waitForDestination(activity, R.id.onboardingIntroFragment)

        val root = activity.window.decorView
        println("First screen (${activity.resources.getResourceEntryName(R.id.onboardingIntroFragment)}):")
        Screen.texts(root).forEach { println("  $it") }
        Screen.screenshot("target/start-screen.png", root)
    }
}
