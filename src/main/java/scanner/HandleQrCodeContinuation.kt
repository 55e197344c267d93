/*
 * Matches a scanned QR code against the current store, records analytics and chooses the next
 * scanner state. A basket claimed with the secondary code can replace that state.
 */
package scanner

import analytics.AnalyticsDispatcher
import app.config.SlSession
import app.event.ScreenEvent
import kotlinx.coroutines.flow.first
import scanner.ScannerViewModel.ErrorDialog
import scanner.ScannerViewModel.ErrorType
import scanner.ScannerViewModel.Scanning

/** Coroutine body of handleScannedQrCode: resolves the scanned store and updates the state. */
internal class HandleQrCodeContinuation(
  private val viewModel: ScannerViewModel,
  private val qrCode: String?,
  private val secondaryCode: String?,
) {
  suspend operator fun invoke() {
    // Returns without emitting anything if the first store value is null.
    val currentStore = viewModel.store.stores.first() ?: return

    // A null qrCode skips getStore, so it also ends in the NetworkError dialog.
    val qrCodeStore = qrCode?.let { viewModel.store.getStore(it) }

    val newState = when {
      qrCodeStore == null -> ErrorDialog(ErrorType.NetworkError)
      qrCodeStore == currentStore -> {

        // featureFlag gates only the session verification mark; the scan event is tracked either
        // way.
        if (viewModel.featureFlag) {
          SlSession.analytics.markStoreVerified(currentStore)
        }
        AnalyticsDispatcher.track(ScreenEvent.ScannedStoreQr(currentStore), null)
        Scanning
      }
      else -> {
        AnalyticsDispatcher.track(ScreenEvent.ScannedStoreQr(qrCodeStore), null)
        viewModel.selectStore(qrCodeStore)
      }
    }

    secondaryCode ?: return viewModel.emitState(newState)
    val secondaryState = viewModel.claimBasket(secondaryCode)

    // When claimBasket returns null, the state chosen from the store match is emitted instead.
    if (secondaryState != null) viewModel.emitState(secondaryState)
    else viewModel.emitState(newState)
  }
}
