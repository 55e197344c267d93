/*
 * Runs the repository provider, assembled from the running Application's configs, against a stub
 * backend, and checks results by casting each Result. It also checks the backend's JSON request
 * log. The backend is held as a class rule, so all three tests share one instance. Session
 * settings are applied once before any test. Each test then builds its own provider, so only the
 * backend and the session carry over between tests.
 */
package app.repository

import app.config.Country
import app.config.Environment2
import app.config.SlSession
import app.datastore.DataStoreFlowProvider
import com.dralavia.common.RennorioException
import com.hm.dralavia.DralaViaApplication
import di.RepositoryProviderImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.StubBackend

/** The data layer as di joins it (RepositoryProviderImpl on the Application's configs) against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    /**
     * Nothing in this class resets the shared backend, so the request log can keep calls from
     * earlier tests; the first test's log check therefore uses containsAll rather than an exact
     * list.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = StubBackend()

        /**
         * Runs once before all tests, setting the development environment and the Sweden and USA
         * countries on the shared session state.
         */
        @BeforeClass
        @JvmStatic
        fun session() {
            SlSession.state.environment = Environment2.DEVELOPMENT
            SlSession.state.supportedCountries = listOf(Country.Sweden, Country.Usa)
        }
    }

    /**
     * Each call builds a new provider over the DralaViaApplication's own configs, with a
     * DataStoreFlowProvider on that application.
     */
    private fun provider(): RepositoryProviderImpl {
        val app = RuntimeEnvironment.getApplication() as DralaViaApplication
        return RepositoryProviderImpl(app.rennoRioConfig, app.inventoryApiConfig, DataStoreFlowProvider(app), app, app.packageName, false)
    }

    @Test
    fun anonymousUserStoresAndBasket() = runBlocking {
        val repositories = provider()
        val user = CreateAnonymousUserAction(repositories.userRepository()).execute()
        assertEquals(user.userToken, repositories.userRepository().preferenceUserToken.first())

        val stores = (repositories.storeRepository().getAllStores() as Result.Success).value
        assertTrue(stores.map { it.id }.containsAll(listOf("SE0101", "US0101")))

        // The chosen store is written to store.pb and read back as the current store.
        val store = stores.first { it.id == "SE0101" }
        repositories.storeRepository().refreshStore(store)
        assertEquals("SE0101", repositories.storeRepository().stores.first()?.id)

        // No basket yet in that store: GET v1/basket answers 404, so one is created.
        val basket = (repositories.basketRepository().fetchActiveBasket() as Result.Success).value
        assertEquals("SE0101", basket.storeId)
        // The log is a JSON array of call objects, and each one becomes "METHOD path", e.g. "GET
        // /v1/basket"; the joined list is the assertion's failure message.
        val log = JSONArray(backend.requestLog()).let { calls ->
            (0 until calls.length()).map { calls.getJSONObject(it).run { getString("method") + " " + getString("path") } }
        }
        assertTrue(log.toString(), log.containsAll(listOf("POST /user/unverified", "GET /storeV2", "GET /v1/basket", "POST /v1/basket")))
    }

    @Test
    fun httpErrorBecomesFetchFailureWithTheBackendsErrorCode() = runBlocking {
        val repositories = provider()
        // wrapApiCall turns the thrown error into a Result.Failure, so the cast below fails the
        // test if the lookup succeeds.
        val result = wrapApiCall { GetUserAction(repositories.userRepository(), "no-such-token").execute() }
        val error = (result as Result.Failure).error
        // The backend's error envelope travels in the exception: 404 "User Not Found!".
        assertTrue(error is FetchFailure.ApiError.NotFound)
        assertEquals(RennorioException.ErrorCode.USER_NOT_FOUND, (error.exception as RennorioException).errorCode)
    }

    @Test
    fun expiredAccessTokenIsRenewedOnce() = runBlocking {
        val repositories = provider()
        // A successful call comes first; then the stub is told to expire tokens. The next call
        // must still end as Result.Success, not a Failure.
        assertTrue(repositories.storeRepository().getAllStores() is Result.Success)
        backend.control("POST", "_stub/tokens/expire")
        val user = wrapApiCall { CreateAnonymousUserAction(repositories.userRepository()).execute() }
        assertTrue(user is Result.Success)
    }
}
