/*
 * Keeps track of the user's chosen store and whether it is set for delivery or pickup. The chosen
 * store id is saved in a DataStore. The stores flow turns that id into a Store, using a list of
 * stores fetched once from the API and kept in memory. In the development environment, developer
 * overrides can change some of each store's fields. Each time a store is resolved,
 * updateStoreState checks the current ViewOption against what that store allows.
 * setLocalStoreState saves a new id and sets the option.
 */
package app.repository

import androidx.datastore.core.DataStore
import app.mapper.BasketMapper
import app.config.Environment2 as Environment
import app.config.SlSession
import app.devsettings.DeveloperSettings
import logging.ErrorReporter as Report
import app.persistence.PersistedStoreSaveCoroutine
import alneto.ViewOption
import app.rennorio.DralaViaApiService
import app.storeconfig.StoreId
import app.storeconfig.StoreSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import java.io.IOException

class StoreRepository(
  private val api: DralaViaApiService,
  private val dataStore: DataStore<StoreId>,
  private val developerSettingsDataStore: DataStore<StoreSettings>
) : LifecycleRepository() {

  /**
   * Cache keyed by store id. It is filled only while it is empty, so an empty API result is
   * fetched again on the next call.
   */
  private val storesByCode = mutableMapOf<String, Store>()

  /**
   * Any read error is reported. An IOException falls back to the default StoreId instance and
   * other errors are rethrown. If the id is empty or the store is missing, the flow emits null.
   */
  val stores: Flow<Store?> = dataStore.data
    .catch { cause ->
      Report.e(cause)
      if (cause is IOException) {
        emit(StoreId.getDefaultInstance())
      } else {
        throw cause
      }
    }
    .map { persistedData ->
      val storeId = persistedData.storeId.takeIf { it.isNotEmpty() }
      if (storeId != null) {
        when (val result = getStoreAsResource(storeId)) {
          is Result.Success -> result.value.also { updateStoreState(it) }
          is Result.Failure -> null.also {
            // Only StoreNotFound clears the state. Other fetch failures emit null but leave the
            // current option as it is.
            if (result.error is FetchFailure.StoreNotFound) updateStoreState(null)
          }
        }
      } else null
    }
    .distinctUntilChanged()

  /**
   * Starts as None. The value becomes null when there is no store or the store does not allow
   * buying online.
   */
  private val storeState: MutableStateFlow<ViewOption?> = MutableStateFlow(ViewOption.None)

  /**
   * Ensure that our store state is valid with given store.
   */
  private fun updateStoreState(store: Store?) {
    // A null store or a null flag both fail this check, so the state becomes null.
    if (store?.buyOnlineEnabled != true) {
      storeState.update { null }
      return
    }

    // An option is kept only if the store still supports it and its id matches. For example,
    // PickUp("A") checked against store "B" becomes None. Anything else, including null, resets to
    // None.
    when (val state = storeState.value) {
      is ViewOption.Delivery -> if (!store.buyOnlineShipFromStoreEnabled || state.storeId != store.id) {
        storeState.update { ViewOption.None }
      }

      is ViewOption.PickUp -> if (!store.buyOnlinePickupInStoreEnabled || state.storeId != store.id) {
        storeState.update { ViewOption.None }
      }

      else -> storeState.update { ViewOption.None }
    }
  }

  /**
   * Returns the mutable flow itself, so callers can write to it directly as well as read it.
   */
  fun getStoreState(): MutableStateFlow<ViewOption?> {
    return storeState
  }

  private suspend fun fetchStores(): Map<String, Store> {
    if (storesByCode.isEmpty()) {
      val countryCodes = SlSession.state.supportedCountries.map { country -> country.countryCode }

      // When two API entries share a storeCode, the later one replaces the earlier one.
      // alarmDeactivationStyle becomes null if its name matches no enum constant.
      api.fetchStores(countryCodes).map { rennorioModel ->
        Store(
          id = rennorioModel.storeCode,
          name = rennorioModel.name,
          brand = rennorioModel.brand,
          region = rennorioModel.city,
          country = rennorioModel.country,
          countryCode = rennorioModel.countryCode,
          openingHour = rennorioModel.openingHours ?: listOf(),
          openingHourExceptions = rennorioModel.openingHourExceptions ?: listOf(),
          longitude = rennorioModel.longitude,
          latitude = rennorioModel.latitude,
          paymentProviderSettings = rennorioModel.paymentProviderSettings,
          alarmDeactivationStyle = AlarmDeactivationStyle.values()
            .firstOrNull { it.name == rennorioModel.alarmDeactivationStyle },
          buyOnlineShipFromStoreEnabled = rennorioModel.buyOnlineShipFromStoreEnabled,
          buyOnlinePickupInStoreEnabled = rennorioModel.buyOnlinePickupInStoreEnabled,
        )
      }.forEach { storesByCode[it.id] = it }
    }

    // Overrides are applied to a copy, so the cache keeps the unchanged API values.
    return if (!isDeveloperSettingsEnabled()) {
      storesByCode
    } else {
      applyStoreDetails(storesByCode)
    }
  }

  private suspend fun isDeveloperSettingsEnabled(): Boolean {
    // Developer settings are only available in the development environment.
    if (SlSession.state.environment != Environment.DEVELOPMENT) {
      return false
    }

    // Both the environment and the stored flag must allow it. Missing or unreadable settings count
    // as false.
    return getDeveloperSettings()?.developerSettingsEnabled ?: false
  }

  suspend fun getAllStores(): Result<List<Store>> = wrapApiCall {
    fetchStores().values.toList()
  }

  /**
   * Tries to fetch existing developer settings.
   *
   * If there are no settings or there is an error, then just return a null object.
   *
   * @return Current settings or null.
   */
  private suspend fun getDeveloperSettings(): DeveloperSettings? {
    return try {
      // Read errors and mapping errors are both reported and turned into null. This means broken
      // settings never stop the store lookup.
      developerSettingsDataStore.data.first()
    } catch (e: Exception) {
      Report.e(e)
      null
    }?.let { settings ->
      try {
        BasketMapper.toDeveloperSettings(settings)
      } catch (e: Exception) {
        Report.e(e)
        null
      }
    }
  }

  suspend fun getStore(storeCode: String): Store? =
    (wrapApiCall { fetchStores() } as? Result.Success)?.value?.get(storeCode).also {
      if (it == null) Report.d("No such storeCode: $storeCode")
    }

  /**
   * Fetch failures are passed on unchanged. An unknown id becomes StoreNotFound, which the stores
   * flow uses to clear the option.
   */
  suspend fun getStoreAsResource(storeId: String): Result<Store> =
    when (val storesResult = wrapApiCall { fetchStores() }) {
      is Result.Failure -> Result.Failure(storesResult.error)
      is Result.Success -> {
        val store = storesResult.value[storeId]
        if (store != null) {
          Result.Success(store)
        } else {
          Report.d("No such storeId: $storeId")
          Result.Failure(
            FetchFailure.StoreNotFound(
              Exception(
                "Could not find a store with storeId: $storeId"
              )
            )
          )
        }
      }
    }

  fun savedStore(): Flow<Store?> {
    return stores
  }

  /**
   * Takes the first value from stores, which may trigger the API fetch and a state check.
   */
  suspend fun hasPersistedStore(): Boolean = stores.first() != null

  suspend fun isValidStoreId(storeId: String): Boolean = getStore(storeId) != null

  /** Certain store data might be modified for developer environments. Here we apply these changes. */
  private suspend fun applyStoreDetails(stores: Map<String, Store>): Map<String, Store> {
    // This reads the settings DataStore directly, not through getDeveloperSettings. If several
    // overrides share an id, the first one wins.
    val storeOverrides = developerSettingsDataStore.data.first()?.storeOverridesList?.toList()
      ?: listOf()

    return stores.map { (storeCode, store) ->
      val relevantOverride = storeOverrides.firstOrNull { it.storeId == store.id }
      storeCode to if (relevantOverride != null) {
        // The override replaces the name, coordinates and both buy-online flags. All other fields
        // come from the original store.
        Store(
          id = store.id,
          name = relevantOverride.storeName,
          brand = store.brand,
          region = store.region,
          country = store.country,
          countryCode = store.countryCode,
          openingHour = store.openingHour,
          openingHourExceptions = store.openingHourExceptions,
          longitude = relevantOverride.longitude,
          latitude = relevantOverride.latitude,
          paymentProviderSettings = store.paymentProviderSettings,
          alarmDeactivationStyle = store.alarmDeactivationStyle,
          buyOnlineShipFromStoreEnabled = relevantOverride.isBoss,
          buyOnlinePickupInStoreEnabled = relevantOverride.isBopis,
        )
      } else {
        store
      }
    }.toMap()
  }

  /**
   * Sets the store state.
   *
   * When the state is set to Pickup or Delivery, then we will set the relevant storeId as the user
   * active store.
   *
   * When the state is set to None, only the state itself is updated.
   *
   * @param state Which option to set, BOPIS or BOSS, and for which storeId they apply.
   */
  suspend fun setLocalStoreState(state: ViewOption) {
    // Saving an id makes the stores flow emit for active collectors, which then runs
    // updateStoreState for that store. None leaves the saved id unchanged.
    when (state) {
      is ViewOption.Delivery -> dataStore.updateData(
        PersistedStoreSaveCoroutine(
          state.storeId
        )
      )

      is ViewOption.PickUp -> dataStore.updateData(
        PersistedStoreSaveCoroutine(
          state.storeId
        )
      )

      ViewOption.None -> Unit
    }

    // The option is set only after any save has finished.
    storeState.value = state
  }

  suspend fun refreshStore(store: Store) {
    // Saves the store's id without changing the current option.
    dataStore.updateData(PersistedStoreSaveCoroutine(store.id))
  }
}
