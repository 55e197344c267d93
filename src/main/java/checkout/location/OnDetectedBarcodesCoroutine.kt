/*
 * Handles one batch of detected barcodes: it pauses detection, emits the batch, and then either
 * navigates with a valid store id or records an invalid-code error.
 */
package checkout.location

import android.net.Uri
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsDispatcher
import app.deeplink.LaunchParamsParser
import app.event.ScreenEvent
import barcodescan.BarcodeScanner.Barcode
import checkout.location.CheckoutLocationScannerViewModel.ScanResult
import checkout.location.CheckoutLocationScannerViewModel.ScannerError
import kotlinx.coroutines.launch

fun CheckoutLocationScannerViewModel.onDetectedBarcodes(barcodes: List<Barcode>) = viewModelScope.launch {
    // Detection is paused while the batch is processed; only the failure path turns it back on.
    _state = _state.copy(detectBarcodes = false)

    detectedBarcodes.emit(barcodes)

    // Only QR codes count. Each raw value is parsed as a launch URI, the first non-null storeId is
    // kept, and it is dropped if the repository rejects it.
    val storeId = barcodes
        .filter { it.type == Barcode.BarcodeFormat.QrCode }
        .firstNotNullOfOrNull {
            LaunchParamsParser.parse(Uri.parse(it.rawValue))?.storeId
        }
        ?.takeIf { repository.isValidStoreId(it) }

    if (storeId != null) {
        _state = _state.copy(error = null)

        val store = repository.getStore(storeId)
        // Analytics needs the store; navigation happens even when the lookup returns null.
        if (store != null) {
            AnalyticsDispatcher.track(ScreenEvent.ScannedStoreQr(store))
        }

        navigateTo(ScanResult(storeId))
    } else {
        _state = _state.copy(detectBarcodes = true, error = ScannerError.InvalidCode)
    }
}
