package app.navigation.global

import app.repository.DeveloperSettingsRepository
import kotlin.jvm.internal.Ref
import qa.a_2

/**
 * Writes the backend base URL from the developer settings into [urlRef] when one is set.
 */
class DevelopmentApiUrlFetcher(
    private val application: DeveloperSettingsRepository,
    private val urlRef: Ref.ObjectRef<String>
) {
    suspend fun getDevelopmentRennoRioUrl() {
        // A null result from a_2.P leaves urlRef untouched.
        a_2.P(application.settings)?.apply {
            // An empty backendBaseUrl also leaves urlRef holding its previous value.
            if (this.backendBaseUrl.isNotEmpty()) {
                urlRef.element = this.backendBaseUrl
            }
        }
    }
}
