/*
 * Loads product recommendations once, when the view model is created, and publishes them as a
 * state flow. The init coroutine fetches items, then either drops online-only products or keeps
 * earlier items and records the error.
 */
package onboarding

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.config.SlSession
import app.repository.getDailyOrNewItems
import app.repository.Result
import app.repository.wrapApiCall
import app.viewmodel2.BaseViewModel
import com.dralavia.sdk.internal.repository.Product
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class OnboardingLoginViewModel(application: Application): BaseViewModel(application) {
    /**
     * This is resolved on first read, which happens inside the init coroutine.
     */
    private val repository by lazy {
        services.productsRepository()
    }

    /**
     * The lazy is read at once, so the store repository is obtained during construction and only
     * its stores value is kept.
     */
    val state = lazy {
        services.storeRepository()
    }.value.stores

    val recommendationsState = MutableStateFlow(RecommendationsState())
    val recommendations = recommendationsState

    init {
        viewModelScope.launch {
            val service = repository
            val optionalInt = SlSession.state.featureToggles.promotedItemsIncludesDeals
            val result = wrapApiCall { getDailyOrNewItems(service.api, optionalInt) }
            // A result that is neither Success nor Failure leaves the state as it was, so
            // isLoading stays true.
            if (result is Result.Success) {
                // Online-only products are left out of the recommendations
                val products = (result.value as Iterable<Product>).filter {
                    !it.isOnlineOnly
                }
                recommendationsState.value = RecommendationsState(isLoading = false, recommendations = products)
            } else if (result is Result.Failure) {
                // The earlier items stay; loading ends and the error is set.
                recommendationsState.value = recommendationsState.value.copy(isLoading = false, error = result.error)
            }
        }
    }
}
