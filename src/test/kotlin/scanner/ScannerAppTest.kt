package scanner

import android.Manifest
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import app.config.FeatureFlags
import app.navigation.global.GlobalActionToMain
import app.config.SlSession
import com.hm.checkout.R
import com.hm.dralavia.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.ClassRule
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.camera.BarcodeImageCamera
import testing.AppStart
import testing.Robo
import testing.StubBackend
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * The scanner as the app opens it: DralaViaApplication, MainActivity and its start against the stub
 * backend, the onboarding's store choice, then the scanner through the app's global action (what the
 * scan button does). The camera and ML Kit are replaced by [BarcodeImageCamera]; everything else is
 * the app's.
 */
abstract class ScannerAppTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = StubBackend()
    }

    lateinit var activity: MainActivity
    val nav: NavController get() = activity.getNavigator()
    val camera = BarcodeImageCamera

    @Before
    fun launch() {
        AppStart.forgetSavedUserAndStore()
        camera.install()
        val controller = AppStart.build()
        controller.get().supportFragmentManager.fragmentFactory = ScreensNotYetBuilt()
        activity = controller.setup().get()
    }

    @After
    fun cleanUp() {
        AppStart.end()
        camera.uninstall()
        SlSession.showProductToaster = false
        SlSession.state.featureToggles = FeatureFlags()
        SlSession.claimedBasket = null
    }

    fun currentStoreId(): String? = runBlocking { SlSession.getRepositoryProvider().storeRepository().stores.first()?.id }

    /** Walks the onboarding to the store [storeId], goes on to the main screen and taps its scan button. */
    fun openScanner(storeId: String = "SE0101", grantCamera: Boolean = true) {
        AppStart.onboard(activity, storeId)
        if (grantCamera) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        nav.navigate(GlobalActionToMain())
        AppStart.waitForDestination(activity, R.id.mainFragment)
        AppStart.click(AppStart.top(activity)!!.requireView().findViewById(R.id.bottomNavScanButton)!!)
        Robo.waitUntil(message = "the scanner on screen") { nav.currentDestination?.id == R.id.scannerFragment }
        if (grantCamera) Robo.waitUntil(message = "the camera on") { camera.started.isNotEmpty() }
    }

    /** Puts [png] in front of the camera and waits until the app leaves the scanner screen or [until] holds. */
    fun scan(png: File, until: () -> Boolean = { nav.currentDestination?.id != R.id.scannerFragment }) {
        camera.show(png)
        Robo.waitUntil(message = "the scan of ${png.name} handled", condition = until)
        camera.show(null)
    }

    /** The app's requests to the stub backend as "METHOD /path?{query as JSON}". */
    fun requests(): List<String> = JSONArray(backend.requestLog()).let { calls ->
        (0 until calls.length()).map { calls.getJSONObject(it).run { getString("method") + " " + getString("path") + "?" + opt("query") } }
    }

    /** A call to the stub backend as another app would make it (bearer token, `code`), for setting up the other side. */
    fun stubCall(method: String, path: String, body: JSONObject): JSONObject {
        val token = request("POST", "oauth2/token", "grant_type=client_credentials&client_id=test", null)
        val bearer = JSONObject(token).getString("access_token")
        return JSONObject(request(method, "$path?code=slapifd-prd", body.toString(), bearer)).getJSONObject("result")
    }

    private fun request(method: String, path: String, body: String, bearer: String?): String {
        val connection = URL(backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", if (bearer == null) "application/x-www-form-urlencoded" else "application/json")
        bearer?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        connection.outputStream.use { it.write(body.toByteArray()) }
        check(connection.responseCode < 400) { "$method $path -> ${connection.responseCode}" }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }

    /**
     * Screens of other areas that are not in the build yet open as empty placeholders, so the
     * navigation to them (destination and arguments) can still be checked; once a screen is in the
     * build, it is the real one.
     */
    class ScreensNotYetBuilt : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment = try {
            super.instantiate(classLoader, className)
        } catch (e: Fragment.InstantiationException) {
            if (e.cause !is ClassNotFoundException) throw e
            DialogFragment()
        }
    }
}
