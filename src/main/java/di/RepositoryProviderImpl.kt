/*
 * Builds API services and repositories on first use and passes activity lifecycle events on to
 * them. All repositories except DeveloperSettingsRepository and ApiBackedRepository share one
 * DralaViaApiService, and ApiBackedRepository uses a separate InventoryApiService. The client gets
 * its tokens back through userRepository() and storeRepository(), so the client and the
 * repositories reach each other only through lazies. The first lifecycle callback that passes
 * anything on builds all fifteen listed repositories and both services.
 */
package di

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.repository.ApiBackedRepository
import app.repository.BasketRepository
import app.repository.CheckoutRepository
import app.repository.CoffeeCardRepository
import app.repository.DeveloperSettingsRepository
import app.repository.ExploreRepository
import app.repository.LifecycleRepository
import app.repository.LocationRepository
import app.repository.PaymentRepository
import app.repository.ProductsRepository
import app.repository.PurchaseHistoryRepository
import app.repository.ScannerRepository
import app.repository.StoreInfoRepository
import app.repository.StoreRepository
import app.repository.TransferRepository
import app.repository.UserRepository
import app.repository.WishlistRepository
import app.rennorio.DralaViaApiService
import welnorex.AppInfo
import auth.AuthComponent
import com.hm.dralavia.DralaViaApplication
import inventory.api.InventoryApiService
import kotlinx.coroutines.flow.firstOrNull

class RepositoryProviderImpl(
    application: DralaViaApplication.RennoRioConfig,
    storeConfig: DralaViaApplication.InventoryApiConfig,
    connectivityManager: FlowProvider,
    staticText: Context,
    partnerReference: String,
    enableLogging: Boolean
) : RepositoryProvider, Application.ActivityLifecycleCallbacks {
    /**
     * The providers are lambdas, so their repository lookups run only when the client asks for a
     * token, after this lazy has returned. Each gives the first value found, or null when there is
     * none: the stored user token, the first store's id, and as a fallback that store's
     * countryCode.
     */
    private val client: Lazy<DralaViaApiService> = lazy { DralaViaApiService(application, AuthComponent(application), AppInfo(partnerReference, 10004.toString(), "1.1"), enableLogging).also { client ->
        client.userTokenProvider = {
            userRepository().preferenceUserToken.firstOrNull()
        }

        client.tokenProvider = {
            storeRepository().stores.firstOrNull()?.id
        }

        client.fallbackTokenProvider = {
            storeRepository().stores.firstOrNull()?.countryCode
        }
    } }

    /**
     * Has its own AuthComponent, built from the same application config, and uses the same AppInfo
     * values as the client.
     */
    private val api = lazy {
        InventoryApiService(storeConfig, AuthComponent(application),
            AppInfo(partnerReference, 10004.toString(), "1.1")
        )
    }

    /**
     * This list must stay lazy: it is declared above the repository fields, so an eager list would
     * read them before the constructor sets them. DeveloperSettingsRepository is the only
     * repository left out of the lifecycle calls.
     */
    private val lifecycleModules = lazy { listOf<LifecycleRepository>(
        cartRepo.value,
        orderHistoryRepo.value,
        bagRepo.value,
        deliveryRepo.value,
        addressRepo.value,
        tokenRepo.value,
        orderRepo.value,
        sessionRepo.value,
        checkoutRepo.value,
        storeLookupRepo.value,
        storeRepo.value,
        profileRepo.value,
        apiRepo.value,
        localizationRepo.value,
        couponRepo.value
    )}

    /**
     * Match each accessor to its field by the type that field's lazy builds, not by the field
     * name; for example, storeRepository() returns orderHistoryRepo.
     */
    private val cartRepo = lazy { StoreInfoRepository(client.value) }
    private val bagRepo = lazy { UserRepository(client.value, connectivityManager.getBagFlow()) }
    private val deliveryRepo = lazy { ExploreRepository(client.value) }
    private val addressRepo = lazy { ScannerRepository(client.value) }
    private val tokenRepo = lazy { BasketRepository(client.value) }
    private val orderRepo = lazy { TransferRepository(client.value) }
    private val sessionRepo = lazy { WishlistRepository(client.value) }
    /**
     * Source of stores for the client's token and fallback token providers.
     */
    private val orderHistoryRepo = lazy { StoreRepository(client.value, connectivityManager.getCustomerFlow(), connectivityManager.getSettingsFlow()) }
    private val checkoutRepo = lazy { ProductsRepository(client.value) }
    private val storeLookupRepo = lazy { PaymentRepository(client.value) }
    private val storeRepo = lazy { CheckoutRepository(client.value) }
    private val profileRepo = lazy { PurchaseHistoryRepository(client.value) }
    private val apiRepo = lazy { LocationRepository(client.value, staticText) }
    private val couponRepo = lazy { CoffeeCardRepository(client.value) }
    /**
     * Needs no client, so reaching only this repository never builds DralaViaApiService.
     */
    private val paymentRepo = lazy { DeveloperSettingsRepository(connectivityManager.getSettingsFlow()) }
    private val localizationRepo = lazy { ApiBackedRepository(api.value) }

    override fun transferRepository() = orderRepo.value

    override fun wishlistRepository() = sessionRepo.value

    override fun developerSettingsRepository() = paymentRepo.value

    override fun storeInfoRepository() = cartRepo.value

    override fun userRepository() = bagRepo.value

    override fun exploreRepository() = deliveryRepo.value

    override fun basketRepository() = tokenRepo.value

    override fun coffeeCardRepository(): CoffeeCardRepository {
        return couponRepo.value
    }

    override fun scannerRepository() = addressRepo.value

    override fun checkoutRepository() = storeRepo.value

    override fun purchaseHistoryRepository() = profileRepo.value

    override fun productsRepository() = checkoutRepo.value

    override fun storeRepository() = orderHistoryRepo.value

    override fun paymentRepository() = storeLookupRepo.value

    override fun inventoryRepository() = localizationRepo.value

    override fun locationRepository() = apiRepo.value

    /**
     * The hooks ignore which activity fired them, so with several activities every repository gets
     * each call once per activity.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        for (repo in lifecycleModules.value) {
            repo.onCreate(savedInstanceState)
        }
    }

    override fun onActivityStarted(activity: Activity) {

    }

    /**
     * Resume maps to onStart and pause to onStop; the started, stopped and destroyed hooks pass
     * nothing on.
     */
    override fun onActivityResumed(activity: Activity) {
        for (repo in lifecycleModules.value) {
            repo.onStart()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        for (repo in lifecycleModules.value) {
            repo.onStop()
        }
    }

    override fun onActivityStopped(activity: Activity) {

    }

    /**
     * Every repository receives the same outState bundle.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        for (repo in lifecycleModules.value) {
            repo.onSaveState(outState)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    /**
     * Exposes the shared client, building it on first use.
     */
    fun getClient() = client.value
}
