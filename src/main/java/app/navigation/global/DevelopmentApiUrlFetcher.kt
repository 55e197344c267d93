package app.navigation.global

import app.repository.DeveloperSettingsRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.firstOrNull

/**
 * Writes the backend base URL from the developer settings into [urlRef] when one is set.
 */
class DevelopmentApiUrlFetcher(
    private val application: DeveloperSettingsRepository,
    private val urlRef: Ref.ObjectRef<String>
) {
    suspend fun getDevelopmentRennoRioUrl() {
        // A null result from firstOrNull leaves urlRef untouched.
        application.settings.firstOrNull()?.apply {
            // An empty backendBaseUrl also leaves urlRef holding its previous value.
            if (this.backendBaseUrl.isNotEmpty()) {
                urlRef.element = this.backendBaseUrl
            }
        }
    }
}
