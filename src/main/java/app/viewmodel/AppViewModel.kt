/*
 * Checks at construction whether an app update is required and publishes the result through a
 * replaying shared flow.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import logging.ErrorReporter
import app.repository.Result
import app.repository.wrapApiCall
import app.ui.isCompactDevice
import app.viewmodel2.BaseViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

public class AppViewModel(
    app: Application
) : BaseViewModel(app) {

    private val appState = lazy { services.storeInfoRepository() }
    /**
     * replay = 1 lets late subscribers receive the latest result, and DROP_OLDEST keeps emit from
     * ever suspending.
     */
    private val versionCheckFlow = MutableSharedFlow<Boolean>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val versionCheckEvents = versionCheckFlow

    /**
     * The store identifier sent in the version request depends on whether the window is compact.
     */
    private val storeId = if (getApplication<Application>().isCompactDevice()) {
        "com.example.checkout.instant"
    } else {
        "com.example.checkout"
    }

    private val minimumVersionCode: Int = 10004

    init {
        // Launched from init, so the check runs once per ViewModel instance.
        viewModelScope.launch {
            checkAppVersion()
        }
    }

    private suspend fun checkAppVersion(){
        // Reading the lazy value here creates the repository on the first check.
        val repository = appState.value
        val getRequiredVersion = wrapApiCall { repository.getRequiredAppVersion(storeId) }
        if (getRequiredVersion is Result.Success){
            // An update is required only when the required version is strictly greater: 10005
            // gives true, while 10004 gives false.
            val updateRequired = getRequiredVersion.value > minimumVersionCode
            versionCheckFlow.emit(updateRequired)
        } else if (getRequiredVersion is Result.Failure) {
            // A failure is reported, and nothing is emitted to subscribers.
            ErrorReporter.report(getRequiredVersion.error.exception, "Failed to fetch required app version")
        }
    }

}
