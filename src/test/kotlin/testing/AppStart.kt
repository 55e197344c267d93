package testing

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.NumberPicker
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.datastore.storeDataStore
import app.datastore.userDataStore
import app.storeconfig.StoreId
import app.storeconfig.UserToken
import com.hm.checkout.R
import com.hm.dralavia.MainActivity
import com.dralavia.sdk.internal.ui.store.BralaVexFragment
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The app's own start for screen tests: MainActivity (optionally opened by a launch link) and the
 * onboarding walked through its real views. Use with StubBackend as a @ClassRule.
 */
object AppStart {
    /**
     * Forgets the saved user token and store. The DataStores are process-wide singletons, so what
     * an earlier test saved would otherwise be the next test's "persisted" user and store.
     */
    fun forgetSavedUserAndStore() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        app.userDataStore.updateData { UserToken.getDefaultInstance() }
        app.storeDataStore.updateData { StoreId.getDefaultInstance() }
        Unit
    }

    private var controller: ActivityController<MainActivity>? = null

    /** Forgets only the saved store (the user's token stays). */
    fun forgetStoreOnly() = runBlocking {
        RuntimeEnvironment.getApplication().storeDataStore.updateData { StoreId.getDefaultInstance() }
        Unit
    }

    /** Starts MainActivity, as the launcher or through [link] (e.g. `https://x/login?verificationCode=…`). */
    fun launch(link: String? = null): MainActivity = build(link).setup().get()

    /** MainActivity not yet created, for a test that sets something up before its start; ended as [launch]'s. */
    fun build(link: String? = null): ActivityController<MainActivity> {
        // The last launch's activity ends first (close() goes down from the state it is in): a screen
        // left animating (Compose frames) would keep the new start's looper from ever going idle.
        end()
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        if (link != null) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link))
        return Robolectric.buildActivity(MainActivity::class.java, intent).also { controller = it }
    }

    /**
     * Ends the last launched activity (close() goes down from the state it is in), then runs what its
     * end posted: a message left on the main looper when Robolectric resets it for the next test
     * would keep Compose's main dispatcher waiting for it.
     */
    fun end() {
        controller?.let { last -> controller = null; runCatching { last.close() } }
        Robo.idle()
    }

    /** A launch link arriving while the last launched MainActivity runs (its onNewIntent). */
    fun openLink(link: String) {
        controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        Robo.idle()
    }

    /** The nav host's fragment on top (a dialog destination included). */
    fun top(activity: MainActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment)
            .childFragmentManager.fragments.lastOrNull()

    fun waitForDestination(activity: MainActivity, destinationId: Int, timeoutMs: Long = 10_000) =
        Robo.waitUntil(timeoutMs, activity.resources.getResourceEntryName(destinationId)) {
            activity.getNavigator().currentDestination?.id == destinationId && top(activity)?.view != null
        }

    fun click(view: View) {
        check(view.isShown && view.isEnabled) { "not clickable: $view" }
        view.performClick()
        Robo.idle()
    }

    /** A finger's tap at [view]'s centre: down and up dispatched to its window's decor view. */
    fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        tapAt(view, at[0] + view.width / 2f, at[1] + view.height / 2f)
    }

    /** A finger's tap at ([x], [y]) of [view]'s window (e.g. a Compose button's centre there). */
    fun tapAt(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, x, y, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        Robo.idle()
    }

    /** Turns a picker to [value] the way a fling does: the value, then its change listener. */
    fun pick(picker: NumberPicker, value: Int) {
        val old = picker.value
        picker.value = value
        shadowOf(picker).onValueChangeListener?.onValueChange(picker, old, value)
        Robo.idle()
    }

    /**
     * From a fresh start: intro, store screen, store picker (the country and store of [storeId]),
     * confirm; ends on the onboarding login screen.
     */
    fun onboard(activity: MainActivity, storeId: String) {
        waitForDestination(activity, R.id.onboardingIntroFragment)
        click(top(activity)!!.requireView().findViewById(R.id.onboardingIntroButton)!!)
        waitForDestination(activity, R.id.onboardingStoreFragment)
        click(top(activity)!!.requireView().findViewById(R.id.onboardingStoreButton)!!)
        waitForDestination(activity, R.id.onboarding_store_picker)
        val picker = top(activity) as BralaVexFragment
        Robo.waitUntil(message = "stores in the picker") { !picker.viewModel.state.isLoading && picker.viewModel.state.stores.isNotEmpty() }
        val store = runBlocking { picker.viewModel.repository.getStore(storeId) }!!
        val country = picker.viewModel.state.countries.indexOfFirst { it.code == store.countryCode }
        if (picker.binding.spinnerNumberPicker1.value != country) pick(picker.binding.spinnerNumberPicker1, country)
        Robo.waitUntil(message = "stores of ${store.countryCode}") { picker.viewModel.state.stores.any { it.id == storeId } }
        pick(picker.binding.spinnerNumberPicker2, picker.viewModel.state.stores.indexOfFirst { it.id == storeId })
        click(picker.binding.spinnerSubmitButton)
        waitForDestination(activity, R.id.onboardingLoginFragment)
    }
}
