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
 * Getter names do not match return types. For example, getCartRepository returns
 * StoreInfoRepository and getStoreRepository returns CheckoutRepository. Callers must go by the
 * return type. RepositoryProviderImpl builds each repository on first call and returns that same
 * instance afterwards.
 */
interface RepositoryProvider {
    fun getCartRepository(): StoreInfoRepository
    fun getBagRepository(): UserRepository
    fun getDeliveryRepository(): ExploreRepository
    fun getAddressRepository(): ScannerRepository
    fun getTokenRepository(): BasketRepository
    fun getTransferRepository(): TransferRepository
    fun getWishlistRepository(): WishlistRepository
    fun getCheckoutRepository(): ProductsRepository
    fun getStoreLookupRepository(): PaymentRepository
    fun getStoreRepository(): CheckoutRepository
    fun getProfileRepository(): PurchaseHistoryRepository
    fun getApiRepository(): LocationRepository
    fun getLocalizationRepository(): ApiBackedRepository
    fun getCouponRepository(): CoffeeCardRepository
    fun getDeveloperSettingsRepository(): DeveloperSettingsRepository
    fun getOrderHistoryRepository(): StoreRepository
}
