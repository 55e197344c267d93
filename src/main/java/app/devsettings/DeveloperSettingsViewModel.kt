/*
 * The view model keeps an editable copy of the developer settings in its view state and handles UI
 * actions from viewActionDispatcher one by one in viewModelScope. Toggle, flag and numeric actions
 * replace the settings with data class copies, and only the developer-mode toggle and
 * ClearStorageAction write settings through the repository. RefreshAction loads the stored
 * settings, and when developer mode is off it takes most values from SdkSession instead. A URL
 * change sets restartPending, which later makes ClearStorageAction navigate to RestartEvent rather
 * than SavedEvent.
 */
package app.devsettings

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.basket3.NavDestination
import app.config.SlSession as SdkSession
import app.repository.DeveloperSettingsRepository
import app.viewmodel2.StateViewModel
import app.common.ui.ViewAction as UiAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DeveloperSettingsViewModel(application: Application) :
    StateViewModel<DeveloperSettingsViewModel.ViewState,
            DeveloperSettingsViewModel.Action,
            DeveloperSettingsViewModel.Event>(
        DeveloperSettingsViewModel.ViewState(), application
    ) {

    /**
     * settings stays null until RefreshAction loads stored values, and while it is null every
     * editing action leaves it null. warningString is set only by UrlChangedAction and is never
     * cleared here.
     */
    data class ViewState(
        val settings: DeveloperSettings? = null,
        val warningString: String? = null
    )

    sealed class Action : UiAction {
        object ToggleDeveloperModeAction : Action()
        class FeatureFlagAction(val flag: FeatureFlag) : Action()
        object CloseAction : Action()
        object ClearStorageAction : Action()
        class FloatValueAction(val value: String) : Action()
        class LongValueAction(val value: String) : Action()
        class IntegerValueAction(val value: String) : Action()
        object ReloadAction : Action()
        object RefreshAction : Action()
        class UrlChangedAction(val newUrl: String) : Action()
        object StoreLocationOverridesAction : Action()
    }

    sealed class Event : NavDestination {
        object CloseEvent : Event()
        object ErrorEvent : Event()
        object SavedEvent : Event()
        object RestartEvent : Event()
        object StoreLocationOverridesEvent : Event()
    }

    /**
     * Each constant maps to one Boolean field in the FeatureFlagAction branch, and that when is
     * exhaustive, so a new constant needs a matching branch there.
     */
    enum class FeatureFlag {
        HomeDelivery,
        Wishlist,
        BasketProgressBar,
        StudentDiscount,
        ShowCategoryInProductDetails,
        LocationVerification,
        Geofencing,
        StockInformation,
        AlneTo
    }

    /**
     * Only UrlChangedAction sets this flag and nothing here resets it, so it stays true for the
     * life of the view model. ClearStorageAction reads it to choose the event.
     */
    internal var restartPending = false
    /**
     * The repository is fetched from services on first use rather than at construction.
     */
    private val settingsRepository by lazy { services.developerSettingsRepository() }
    internal val configProvider = lazy { services.storeRepository() }

    init {
        // Branches that launch coroutines finish on their own, so their effects can land after
        // later actions have already been handled.
        viewActionDispatcher.onEach { action ->
            when (action) {
                Action.CloseAction -> navigateTo(Event.CloseEvent)
                Action.StoreLocationOverridesAction -> navigateTo(Event.StoreLocationOverridesEvent)
                Action.ToggleDeveloperModeAction -> {
                    val currentSettings = viewState.settings
                    if (currentSettings != null) {
                        viewState = viewState.copy(
                            settings = currentSettings.copy(developerSettingsEnabled = !currentSettings.developerSettingsEnabled)
                        )
                        // Saves the new state rather than currentSettings, so the flipped value is
                        // what gets stored: false on screen becomes true, and true is persisted.
                        viewState.settings?.let { settingsToSave ->
                            viewModelScope.launch {
                                getSettingsRepository().updateDeveloperSettings(settingsToSave)
                            }
                        }
                    }
                }
                is Action.FeatureFlagAction -> {
                    val flagType = action.flag
                    val currentSettings = viewState.settings
                    val updatedSettings = currentSettings?.let {
                        when (flagType) {
                            FeatureFlag.HomeDelivery -> it.copy(homeDelivery = !it.homeDelivery)
                            FeatureFlag.Wishlist -> it.copy(wishlistEnabled = !it.wishlistEnabled)
                            FeatureFlag.StudentDiscount -> it.copy(studentDiscountEnabled = !it.studentDiscountEnabled)
                            FeatureFlag.BasketProgressBar -> it.copy(basketProgressBarEnabled = !it.basketProgressBarEnabled)
                            FeatureFlag.ShowCategoryInProductDetails -> it.copy(showCategoryInProductDetails = !it.showCategoryInProductDetails)
                            FeatureFlag.LocationVerification -> it.copy(locationVerification = !it.locationVerification)
                            FeatureFlag.Geofencing -> it.copy(geofencingEnabled = !it.geofencingEnabled)
                            FeatureFlag.StockInformation -> it.copy(stockInformation = !it.stockInformation)
                            FeatureFlag.AlneTo -> it.copy(alneTo = !it.alneTo)
                        }
                    }
                    // Flag changes only alter the view state. They reach the repository when
                    // ClearStorageAction saves the whole settings object.
                    viewState = viewState.copy(settings = updatedSettings)
                }
                Action.ClearStorageAction -> {
                    viewModelScope.launch {
                        // Persist the current settings; a changed backend URL needs a process restart
                        viewState.settings?.let { getSettingsRepository().updateDeveloperSettings(it) }
                        // Navigation waits until the suspending update has returned, so the next
                        // screen sees the saved settings.
                        navigateTo(if (restartPending) Event.RestartEvent else Event.SavedEvent)
                    }
                }

                is Action.FloatValueAction -> {
                    // Text that does not parse, such as "1,5" or an empty field, gives null and
                    // leaves the state unchanged, so a half-typed value never overwrites
                    // distanceToStore.
                    val newFloat = action.value.toFloatOrNull()
                    if (newFloat != null) {
                        viewState = viewState.copy(
                            settings = viewState.settings?.copy(distanceToStore = newFloat)
                        )
                    }
                }

                is Action.LongValueAction -> {
                    val newLong = action.value.toLongOrNull()
                    if (newLong != null) {
                        viewState = viewState.copy(
                            settings = viewState.settings?.copy(periodOfValidity = newLong)
                        )
                    }
                }

                is Action.IntegerValueAction -> {
                    // Parsed with toLongOrNull to match the Long that geofencingUpdateInterval
                    // takes. For example, "30" gives 30L, while "30.5" gives null and no change.
                    val newInt = action.value.toLongOrNull()
                    if (newInt != null) {
                        viewState = viewState.copy(
                            settings = viewState.settings?.copy(geofencingUpdateInterval = newInt)
                        )
                    }
                }

                Action.ReloadAction -> {
                    navigateTo(Event.RestartEvent)
                }

                Action.RefreshAction -> {
                    // first() takes a single emission from the settings flow rather than keeping a
                    // subscription, so later repository changes need another RefreshAction.
                    viewModelScope.launch(Dispatchers.IO) {
                        val storedSettings = getSettingsRepository().settings.first()
                        if (storedSettings != null) {
                            // With developer mode off, the screen shows what the live SdkSession
                            // config supplies rather than stale stored overrides.
                            val settings = if (storedSettings.developerSettingsEnabled) {
                                storedSettings
                            } else {
                                getDeveloperSettingsFromAppConfig()
                            }
                            viewState = viewState.copy(settings = settings)
                        }
                    }
                }

                is Action.UrlChangedAction -> {
                    // Set even when settings is null, so a later save still asks for a restart.
                    restartPending = true
                    viewState = viewState.copy(
                        settings = viewState.settings?.copy(backendBaseUrl = action.newUrl)
                    )
                    // Replaces any earlier warning, and it stays shown after the settings are
                    // applied.
                    viewState = viewState.copy(warningString = "The process will need a restart when you apply the settings, you might need to clear app storage if it breaks the app")
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Starts from the stored settings, so fields not taken from SdkSession keep their stored
     * values. These are alneTo, backendBaseUrl and developerSettingsEnabled.
     */
    private suspend fun getDeveloperSettingsFromAppConfig(): DeveloperSettings? {
        // Reads the repository again instead of taking the caller's value. If nothing is stored,
        // the method returns null.
        val settings = getSettingsRepository().settings.first()
        if (settings != null) {
            // featureToggles supplies the Boolean flags, while currentConfig.repository supplies
            // the three numeric values the numeric actions edit.
            val currentConfig = SdkSession.state
            val developerSettings = currentConfig.repository
            return settings.copy(
                homeDelivery = currentConfig.featureToggles.homeDelivery,
                wishlistEnabled = currentConfig.featureToggles.wishlist,
                basketProgressBarEnabled = currentConfig.featureToggles.basketProgressBar,
                studentDiscountEnabled = currentConfig.featureToggles.studentDiscount,
                showCategoryInProductDetails = currentConfig.featureToggles.showCategoryInProductDetails,
                locationVerification = currentConfig.featureToggles.locationVerification,
                stockInformation = currentConfig.featureToggles.stockInformation,
                geofencingEnabled = currentConfig.featureToggles.geofencing,
                geofencingUpdateInterval = developerSettings.geofencingUpdateInterval,
                distanceToStore = developerSettings.distanceToStore,
                periodOfValidity = developerSettings.periodOfValidity
            )
        }
        return null
    }

    internal fun getSettingsRepository(): DeveloperSettingsRepository {
        return settingsRepository
    }
}
