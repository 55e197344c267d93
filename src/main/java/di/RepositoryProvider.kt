/*
 * Declares the accessors other code uses to reach each repository, without saying how the
 * repositories are built or wired to network services.
 */
package di

import app.repository.ApiBackedRepository
import app.repository.BasketRepository
import app.repository.CheckoutRepository
import app.repository.CoffeeCardRepository
import app.repository.DeveloperSettingsRepository
import app.repository.ExploreRepository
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

/**
 * One instance of each repository. RepositoryProviderImpl builds each repository on first call
 * and returns that same instance afterwards.
 */
interface RepositoryProvider {
    fun storeInfoRepository(): StoreInfoRepository
    /**
     * RepositoryProviderImpl's client calls this accessor and storeRepository() to get its tokens,
     * so those repositories and the client depend on each other.
     */
    fun userRepository(): UserRepository
    fun exploreRepository(): ExploreRepository
    fun scannerRepository(): ScannerRepository
    fun basketRepository(): BasketRepository
    fun transferRepository(): TransferRepository
    fun wishlistRepository(): WishlistRepository
    fun productsRepository(): ProductsRepository
    fun paymentRepository(): PaymentRepository
    fun checkoutRepository(): CheckoutRepository
    fun purchaseHistoryRepository(): PurchaseHistoryRepository
    fun locationRepository(): LocationRepository
    /**
     * RepositoryProviderImpl builds this repository on InventoryApiService, unlike the others,
     * which use the shared DralaViaApiService or only a DataStore.
     */
    fun inventoryRepository(): ApiBackedRepository
    fun coffeeCardRepository(): CoffeeCardRepository
    fun developerSettingsRepository(): DeveloperSettingsRepository
    fun storeRepository(): StoreRepository
}
