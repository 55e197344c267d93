package app.devsettings

/**
 * Saves the developer settings of the current view state, if there are any, then emits
 * [DeveloperSettingsViewModel.SavedEvent] when a restart is pending and [DeveloperSettingsViewModel.ErrorEvent] otherwise.
 */
class SaveSettingsAndRestartJob(private val viewModel: DeveloperSettingsViewModel) {
	/**
	 * Throws ClassCastException when the view state is not a ViewState.
	 */
	suspend fun run() {
		(viewModel.getViewState() as DeveloperSettingsViewModel.ViewState).settings?.also {
			viewModel.getSettingsRepository().updateDeveloperSettings(it)
		}

		// Runs even when settings were null and nothing was saved.
		if (viewModel.restartPending) {
			viewModel.navigateTo(DeveloperSettingsViewModel.Event.SavedEvent)
		} else {
			viewModel.navigateTo(DeveloperSettingsViewModel.Event.ErrorEvent)
		}
	}
}
