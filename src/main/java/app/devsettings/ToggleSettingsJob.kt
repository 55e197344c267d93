package app.devsettings

import app.repository.StoreRepository

/**
 * Saves the given developer settings.
 */
class ToggleSettingsJob(private val viewModel: DeveloperSettingsViewModel, private val settings: DeveloperSettings) {
	/**
	 * Saves unconditionally, unlike SaveSettingsAndRestartJob, and emits no navigation event.
	 */
	suspend fun run() {
		// Save the configuration
		viewModel.getSettingsRepository().updateDeveloperSettings(settings)

		val value = viewModel.configProvider.value as StoreRepository
	}
}
