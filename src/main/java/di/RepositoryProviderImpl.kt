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
import flows.FlowProviderImpl
import inventory.api.InventoryApiService
import qa.N

/**
 * Builds every repository lazily around one shared API client. As ActivityLifecycleCallbacks it
 * passes events from every activity to the repositories in lifecycleModules.
 */
internal class RepositoryProviderImpl(
    application: DralaViaApplication.RennoRioConfig,
    storeConfig: DralaViaApplication.InventoryApiConfig,
    connectivityManager: FlowProviderImpl,
    staticText: Context,
    partnerReference: String?,
    enableLogging: Boolean
) : RepositoryProvider, Application.ActivityLifecycleCallbacks {
    /**
     * The providers below are lambdas that read repositories only when called. Those repositories
     * need client.value, so a provider must not run while the client is still being built, or this
     * lazy would re-enter. Both services get the same AppInfo values; keep them in step.
     */
    private val client = lazy { DralaViaApiService(application, AuthComponent(application), AppInfo(partnerReference, 10004.toString(), "1.1"), enableLogging).also { client ->
        client.userTokenProvider = {
            getBagRepository().userNameFlow.N()
        }

        // ?. gives null instead of throwing when N() returns null. The same applies to the
        // fallback below.
        client.tokenProvider = {
            getOrderHistoryRepository().stores.N()?.id
        }

        client.fallbackTokenProvider = {
            getOrderHistoryRepository().stores.N()?.countryCode
        }
    } }

    /**
     * The inventory service gets its own AuthComponent, separate from the main client's.
     */
    private val api = lazy {
        InventoryApiService(storeConfig, AuthComponent(application),
            AppInfo(partnerReference, 10004.toString(), "1.1")
        )
    }

    /**
     * The first lifecycle event evaluates this list, which creates every listed repository and the
     * client. Callbacks run in this order. paymentRepo is not listed, so it never gets lifecycle
     * calls.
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

    private val cartRepo = lazy { StoreInfoRepository(client.value) }
    private val bagRepo = lazy { UserRepository(client.value, connectivityManager.getCustomerFlow()) }
    private val deliveryRepo = lazy { ExploreRepository(client.value) }
    private val addressRepo = lazy { ScannerRepository(client.value) }
    private val tokenRepo = lazy { BasketRepository(client.value) }
    private val orderRepo = lazy { TransferRepository(client.value) }
    private val sessionRepo = lazy { WishlistRepository(client.value) }
    private val orderHistoryRepo = lazy { StoreRepository(client.value, connectivityManager.getBagFlow(), connectivityManager.getSettingsFlow()) }
    private val checkoutRepo = lazy { ProductsRepository(client.value) }
    private val storeLookupRepo = lazy { PaymentRepository(client.value) }
    private val storeRepo = lazy { CheckoutRepository(client.value) }
    private val profileRepo = lazy { PurchaseHistoryRepository(client.value) }
    private val apiRepo = lazy { LocationRepository(client.value, staticText) }
    private val couponRepo = lazy { CoffeeCardRepository(client.value) }
    /**
     * Depends only on the settings flow and never builds the client.
     */
    private val paymentRepo = lazy { DeveloperSettingsRepository(connectivityManager.getSettingsFlow()) }
    /**
     * Built on the inventory service, so creating it does not build the main client.
     */
    private val localizationRepo = lazy { ApiBackedRepository(api.value) }

    override fun getTransferRepository() = orderRepo.value

    override fun getWishlistRepository() = sessionRepo.value

    override fun getDeveloperSettingsRepository() = paymentRepo.value

    override fun getCartRepository() = cartRepo.value

    override fun getBagRepository() = bagRepo.value

    override fun getDeliveryRepository() = deliveryRepo.value

    override fun getTokenRepository() = tokenRepo.value

    override fun getCouponRepository(): CoffeeCardRepository {
        return couponRepo.value
    }

    override fun getAddressRepository() = addressRepo.value

    override fun getStoreRepository() = storeRepo.value

    override fun getProfileRepository() = profileRepo.value

    override fun getCheckoutRepository() = checkoutRepo.value

    override fun getOrderHistoryRepository() = orderHistoryRepo.value

    override fun getStoreLookupRepository() = storeLookupRepo.value

    override fun getLocalizationRepository() = localizationRepo.value

    override fun getApiRepository() = apiRepo.value

    /**
     * savedInstanceState is null when the activity starts with no saved state.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        for (repo in lifecycleModules.value) {
            repo.onCreate(savedInstanceState)
        }
    }

    override fun onActivityStarted(activity: Activity) {

    }

    /**
     * onStart and onStop follow resume and pause, not start and stop. Repositories are active only
     * while an activity is in the foreground.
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
     * All repositories write into one bundle, so their keys must not collide.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        for (repo in lifecycleModules.value) {
            repo.onSaveState(outState)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    /**
     * Creates the client on first call.
     */
    fun getClient() = client.value
}
