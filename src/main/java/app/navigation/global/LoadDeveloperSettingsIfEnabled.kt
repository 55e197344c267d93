package app.navigation.global

import app.config.SlSession

/**
 * Refreshes the developer settings, but only when they are enabled.
 */
suspend fun loadDeveloperSettingsIfEnabled() {
    val repo = SlSession.getRepositoryProvider().developerSettingsRepository()

    // When developer settings are disabled, the stored settings are left unchanged.
    if (repo.developerSettingsEnabled()) {
        repo.loadDeveloperSettings()
    }
}
