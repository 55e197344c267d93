package discover

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.config.SlSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.repository.GetDiscoverCategoriesBlock
import app.repository.ProductsRepository
import app.repository.Result
import app.repository.StoreRepository
import app.repository.wrapApiCall
import app.viewmodel2.BaseViewModel

/**
 * ViewModel holding the category state of the discover screen
 */
class DiscoverViewModel(application: Application) : BaseViewModel(application) {
    private val categoryRepository: ProductsRepository by lazy { services.productsRepository() }
    val shopSessionRepository: StoreRepository by lazy {
        services.storeRepository()
    }

    /**
     * Read once when the ViewModel is created, so later toggle changes are not seen.
     */
    val isEnabled =
        SlSession.state.featureToggles.plpShop

    /** Whether the top bar shows its settings button. */
    val topBarState = isEnabled

    val stateFlow = MutableStateFlow(DiscoverState())
    /**
     * Exposes the same flow object under a second name, so writes through either name are shared.
     */
    val stateReadOnlyFlow by ::stateFlow
    /**
     * Reading this at construction forces the lazy shop session repository to initialise
     * immediately.
     */
    val shopStateFlow = shopSessionRepository.getStoreState()

    fun getCategories() {
        stateFlow.value = stateReadOnlyFlow.value.copy(error = null, isLoading = true)
        viewModelScope.launch {
            val result = wrapApiCall(
                GetDiscoverCategoriesBlock(categoryRepository)
            )
            if (result is Result.Success) {
                var category = result.data

                // Skip down through levels that only have a single sub category
                while (category.subCategories.size <= 1 && category.subCategories.isNotEmpty()) {
                    category = category.subCategories.first()
                }

                stateFlow.value = stateReadOnlyFlow.value.copy(
                    topCategories = category.subCategories.mapIndexed { index, category ->
                        CategoryTopItem(
                            selected = (index == 0),
                            name = category.name,
                            subCategories = category.subCategories,
                            priority = index
                        )
                    }
                )
                // This reads the top categories written just above. The first one is selected, so
                // its sub categories fill the grid; with no top categories the grid is empty.
                stateFlow.value = stateReadOnlyFlow.value.copy(
                    selectedCategoryItems = stateReadOnlyFlow.value.topCategories.firstOrNull { it.selected }?.subCategories.orEmpty(),
                    isLoading = false
                )
            } else if (result is Result.Failure) {
                // On failure the whole state is replaced, which drops any earlier categories and
                // clears isLoading.
                stateFlow.value = DiscoverState(error = result.error)
            }
        }
    }

    /** The banner's tap with an option chosen: clears it back to None. */
    fun refreshAlneTo() {
        viewModelScope.launch { resetAlneToState() }
    }
}
