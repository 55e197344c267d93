package scanner

import analytics.AnalyticsDispatcher
import app.config.SlSession
import app.event.ScreenEvent
import kotlinx.coroutines.flow.first
import scanner.ScannerViewModel.ErrorDialogState
import scanner.ScannerViewModel.ErrorType
import scanner.ScannerViewModel.ScanningState

/** Coroutine body of handleScannedQrCode: resolves the scanned store and updates the state. */
internal class HandleQrCodeContinuation(
  private val viewModel: ScannerViewModel,
  private val qrCode: String?,
  private val secondaryCode: String?,
) {
  suspend operator fun invoke() {
    // Suspends until stores emits; if its first value is null, no state is set.
    val currentStore = viewModel.getStore().stores.first() ?: return

    // A null qrCode yields no store, which then shows the network error dialog.
    val qrCodeStore = qrCode?.let { viewModel.getStore().getStore(it) }

    val newState = when {
      qrCodeStore == null -> ErrorDialogState(ErrorType.NetworkError)
      // Same store as current: nothing is reselected and scanning simply continues.
      qrCodeStore == currentStore -> {

        if (viewModel.getFeatureFlag().value) {
          SlSession.analytics.setUserProperty(currentStore)
        }
        AnalyticsDispatcher.track(ScreenEvent.ScannedStoreQr(currentStore), null)
        ScanningState
      }
      else -> {
        AnalyticsDispatcher.track(ScreenEvent.ScannedStoreQr(qrCodeStore), null)
        viewModel.selectStoreAndGetNavAction(qrCodeStore)
      }
    }

    // Without a secondary code the store result is applied directly.
    secondaryCode ?: return viewModel.updateState(newState)
    val secondaryState = viewModel.claimBasketAndGetNavAction(secondaryCode)

    // A non-null basket claim result overrides the store result.
    if (secondaryState != null) viewModel.updateState(secondaryState)
    else viewModel.updateState(newState)
  }
}
