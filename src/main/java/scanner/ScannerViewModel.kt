/*
 * Turns lists of detected barcodes into navigation states for the scanner screen, and keeps a UI
 * state in step with the store list and store verification. Detected lists are written into
 * storeSelection, filtered by BarcodeFlow, and handled by the pipeline built in init. A QR code
 * carrying launch parameters goes to HandleQrCodeContinuation. Otherwise ITF, DataMatrix and
 * EAN-13 codes are each normalized, and the first one available in that order is resolved to a
 * product through resolveScannedItem. scanningEnabled is cleared as each list is handled and set
 * again only when nothing usable was found or by reset(), so after a QR code or a resolved
 * barcode, reset() must run before another list is processed.
 */
package scanner

import android.app.Application
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.basket3.NavDestination
import app.cache.SelectStoreUseCase
import app.claim.ClaimService
import app.repository.BasketRepository
import app.repository.Store
import app.repository.StoreRepository
import app.repository.Result
import app.ui.collectFlow
import app.viewmodel2.DralaViaNavViewModel
import app.config.SlSession
import app.deeplink.LaunchParamsParser
import app.event.ScreenEvent
import logging.ErrorReporter
import analytics.AnalyticsDispatcher
import barcodescan.BarcodeScanner.Barcode
import barcodescan.BarcodeScanner.Barcode.BarcodeFormat
import elnotix.BarcodeFieldParser
import elnotix.PositionComparator
import elnotix.BarcodeFieldParser.FieldLength
import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.repository.Product
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.math.ceil

class ScannerViewModel(app: Application) : DralaViaNavViewModel<ScannerViewModel.ScannerState>(app) {
    /**
     * Repository whose resolveBarcode turns a ProcessedBarcode into a Result of Product; it is
     * created on first access through the lazy delegate.
     */
    val settings by lazy { services.scannerRepository() }
    val store: StoreRepository by lazy { services.storeRepository() }
    val basketStore: BasketRepository by lazy { services.basketRepository() }

    private val storeLookup by lazy {
        SelectStoreUseCase(store, basketStore)
    }
    private val claimService by lazy {
        ClaimService(store, basketStore)
    }

    /**
     * Private holder for the screen's State. It is seeded in init from
     * SlSession.showProductToaster, updated from the store and verification flows, and replaced
     * with a fresh State by reset().
     */
    private val uiState: MutableStateFlow<State> = MutableStateFlow(State())
    val uiStateFlow: MutableStateFlow<State> = uiState

    /**
     * Input of the scan pipeline. As a StateFlow it drops a value equal to the current one, so the
     * same list detected twice in a row is handled once unless reset() first writes the empty
     * list.
     */
    internal val storeSelection: MutableStateFlow<List<Barcode>> = MutableStateFlow(emptyList())

    /**
     * Scanning is paused while a detected barcode is being handled.
     */
    private var scanningEnabled = true

    /**
     * Read once on first use, so later changes to the toggle in SlSession are not seen by
     * selectStore.
     */
    val featureFlag by lazy {
        SlSession.state.featureToggles.locationVerification
    }

    /**
     * Passes on only non-empty barcode lists, and only while scanning is enabled.
     */
    private class BarcodeFlow(private val source: Flow<List<Barcode>>, private val viewModel: ScannerViewModel) : Flow<List<Barcode>> {
        /**
         * Each collection wraps its own collector, so scanningEnabled is checked at the moment
         * each list arrives rather than once when the flow is built.
         */
        override suspend fun collect(collector: FlowCollector<List<Barcode>>) {
            source.collect(BarcodeFlowCollector(collector, viewModel))
        }
    }

    private class BarcodeFlowCollector(
        private val downstream: FlowCollector<List<Barcode>>,
        private val viewModel: ScannerViewModel
    ) : FlowCollector<List<Barcode>> {
        /**
         * Empty lists, including the one reset() writes, stop here and never reach the init
         * handler.
         */
        override suspend fun emit(value: List<Barcode>) {
            if (value.isEmpty() || !viewModel.scanningEnabled) {
                return
            }

            downstream.emit(value)
        }
    }

    init {
        BarcodeFlow(storeSelection, this).onEach {
            // Paused before any parsing, so lists arriving while this one is handled are dropped,
            // including during the suspending resolveScannedItem call.
            scanningEnabled = false
            // Only the first QR code in the list is used.
            val qrBarcode: String? = if (it.any { format -> format.type == BarcodeFormat.QrCode }) {
                it.first { barcode -> barcode.type == BarcodeFormat.QrCode }.rawValue
            } else {
                null
            }

            val qrData = qrBarcode?.run {
                Uri.parse(this)
            }?.run {
                // The URI is parsed once per field; if the parser returns null, both fields become
                // null.
                val basketCode = LaunchParamsParser.parse(this)?.transferSessionId
                val storeId = LaunchParamsParser.parse(this)?.storeId
                Pair(basketCode, storeId)
            }

            // A QR code with neither a transfer session id nor a store id falls through to the
            // other formats. In the QR branch nothing here sets scanningEnabled back.
            if (qrData?.first != null || qrData?.second != null) {
                val basketCode = qrData?.first
                val storeId = qrData?.second
                viewModelScope.launch {
                    HandleQrCodeContinuation(this@ScannerViewModel, storeId, basketCode)()
                }
            } else {
                // A code longer than 12 digits is decoded alone by reorderDigits. Otherwise
                // exactly three codes of up to 12 digits are combined into one 14-digit value, and
                // any other count gives null.
                val itfBarcode: String? =
                    it.filter { format -> format.type == BarcodeFormat.Itf }
                        .let { itfBarcodes ->
                            val rearrangedBarcodes = mutableListOf<Barcode>()
                            for (barcode in itfBarcodes) {
                                try {
                                    // A null rawValue throws here, is reported, and that barcode
                                    // is skipped. The first long code in list order returns at
                                    // once; if reorderDigits throws, the loop goes on with the
                                    // next barcode.
                                    if (barcode.rawValue!!.length <= 12) {
                                        rearrangedBarcodes.add(barcode)
                                    } else {
                                        // A longer barcode is decoded on its own
                                        return@let BarcodeFieldParser.reorderDigits(barcode.rawValue!!)
                                    }
                                } catch (ex: Exception) {
                                    ErrorReporter.error(ex, ex.localizedMessage)
                                }
                            }

                            var combinedRetval: String?
                            if (rearrangedBarcodes.size == 3) {
                                // 3 barcodes detected.
                                if (rearrangedBarcodes.size > 1) {
                                    rearrangedBarcodes.sortWith(PositionComparator<Barcode>())
                                }

                                // Flips the order when the first part by position is shorter than
                                // 12 digits (a label upside down). Only indices 0 and 1 are read
                                // below, and each must be 12 digits or the result is null.
                                if (rearrangedBarcodes.first().rawValue!!.length < 12) {
                                    rearrangedBarcodes.reverse()
                                }

                                // First part starts with 30, second part starts with 4
                                // and holds 000 at positions 8 to 10
                                val aidPart = rearrangedBarcodes[0].rawValue!!
                                val expPart = rearrangedBarcodes[1].rawValue!!

                                // Each failed check makes the whole ITF result null, so the
                                // DataMatrix or EAN-13 value, if any, is used instead.
                                if (aidPart.length != 12 || !aidPart.startsWith("30")) {
                                    return@let null
                                }

                                if (!BarcodeFieldParser.hasValidChecksum(aidPart)) {
                                    return@let null
                                }

                                if (expPart.length != 12 || !expPart.startsWith("4")) {
                                    return@let null
                                }

                                // Characters at indices 8, 9 and 10.
                                val zeros = expPart.subSequence(8, 11)
                                if (zeros != "000") {
                                    return@let null
                                }

                                if (!BarcodeFieldParser.hasValidChecksum(expPart)) {
                                    return@let null
                                }

                                // Combine the parts, left padded with a zero
                                val partNumber = aidPart.subSequence(2, 7)
                                val expDate = expPart.subSequence(1, 5)
                                val expCheck = expPart.subSequence(5, 7)
                                val i = expPart.subSequence(7, 8)

                                val rawCombinedBarcode = StringBuilder()
                                // The order is 0, partNumber, i, expDate, expCheck, giving 13
                                // characters; the example yields 0123459250612.
                                rawCombinedBarcode.append("0")
                                rawCombinedBarcode.append(partNumber)
                                rawCombinedBarcode.append(i)
                                rawCombinedBarcode.append(expDate)
                                rawCombinedBarcode.append(expCheck)

                                combinedRetval = rawCombinedBarcode.toString()

                                // Calculate the checksum
                                val isOdd = combinedRetval.length % 2 == 0
                                // With 13 characters isOdd is false, so even indices are weighted
                                // 3 and odd indices 1. For 0123459250612 the sum is 84 + 12 = 96.
                                val evenMultiplier = if (isOdd) 1 else 3
                                val oddMultiplier = if (isOdd) 3 else 1
                                val asciiMap =
                                    combinedRetval.map { Integer.parseInt(it.toString()) }
                                val calculatedChecksum = asciiMap
                                    .mapIndexed { index, i -> if (index % 2 == 0) i * evenMultiplier else i * oddMultiplier }
                                    .sum()

                                // The check digit is the distance up to the next multiple of ten.
                                // A sum of 96 gives ceil(9.6) * 10 = 100 and digit 4, while a sum
                                // that is already a multiple of ten gives 0.
                                val delta = calculatedChecksum / 10.0
                                val roundedToSignificantDigit = ceil(delta) * 10
                                val significantValue = roundedToSignificantDigit.toInt()
                                val calculatedCheckDigit = significantValue - calculatedChecksum
                                // plus appends the digit as text, and this expression is the value
                                // of the let, so the example returns 01234592506124.
                                combinedRetval.plus(calculatedCheckDigit)
                            } else {
                                null
                            }
                        }

                // Only the first DataMatrix code is used, and its raw bytes are assumed present.
                // The field keyed 01 is required and becomes the gtin, while the field keyed 21
                // may be null.
                val dataMatrixBarcode: ProcessedBarcode? =
                    if (!it.any { format -> format.type == BarcodeFormat.DataMatrix }) {
                        null
                    } else {
                        val dataMatrixBarcode =
                            it.first { barcode -> barcode.type == BarcodeFormat.DataMatrix }

                        val combinedRetval =
                            BarcodeFieldParser.run { dataMatrixBarcode.rawBytes!!.ensureGroupSeparator() }

                        val gtin =
                            BarcodeFieldParser.extractField(combinedRetval, "01", FieldLength.FixedLength())

                        if (gtin == null) {
                            null
                        } else {
                            val serialNumber =
                                BarcodeFieldParser.extractField(
                                    combinedRetval,
                                    "21",
                                    FieldLength.VariableLength
                                )

                            ProcessedBarcode.DataMatrix(
                                gtin,
                                dataMatrixBarcode.rawValue,
                                serialNumber
                            )
                        }
                    }

                // Unlike the other formats, the last EAN-13 code in the list wins. Its raw value
                // gets a leading 0, so a 13-digit code becomes 14 characters.
                val ean13Barcode: String? =
                    if (!it.any { format -> format.type == BarcodeFormat.Ean13 }) {
                        null
                    } else {
                        val ean13Barcode =
                            it.last { barcode -> barcode.type == BarcodeFormat.Ean13 }

                        "0".plus(ean13Barcode.rawValue)
                    }

                // Convert any code to a processed barcode object
                val processedBarcode = when {
                    // All three values are computed first, so a later format is used only when
                    // every earlier one is null.
                    itfBarcode != null -> ProcessedBarcode.Itf(itfBarcode)
                    dataMatrixBarcode != null -> dataMatrixBarcode
                    ean13Barcode != null -> ProcessedBarcode.Ean13(ean13Barcode)
                    else -> null
                }

                // Only when no format produced a value is scanning enabled again here; after a
                // resolved barcode it stays paused until reset().
                if (processedBarcode != null) {
                    AnalyticsDispatcher.track(event = ScreenEvent.ScanBegin(processedBarcode), null)
                    resolveScannedItem(processedBarcode)
                } else {
                    scanningEnabled = true
                }
            }
        }.launchIn(viewModelScope)

        // Copied once at creation. resolveScannedItem reads SlSession.showProductToaster again
        // when it chooses the state.
        uiState.update { state ->
            state.copy(showProductToaster = SlSession.showProductToaster)
        }

        // Each store list update also rereads the verification status, so both fields change in
        // one copy.
        collectFlow(store.stores) { value ->
           uiState.update { state ->
               state.copy(store = value, isStoreVerified = SlSession.analytics.isStoreVerified())
           }
        }

        collectFlow(SlSession.analytics.verifiedState) {
            uiState.update { state ->
                state.copy(isStoreVerified = SlSession.analytics.isStoreVerified())
            }
        }
    }

    /**
     * Resets scanning and the UI state to their defaults.
     */
    fun reset() {
        scanningEnabled = true

        // Clear previously detected barcodes so that all detected barcodes are new events.
        val newBarcodes: List<Barcode> = emptyList()
        storeSelection.value = newBarcodes

        // State() replaces every field, so store and verification hold their defaults until the
        // next update from the flows collected in init.
        uiState.update {
            State()
        }
    }

    /** Selects [store] again after a failed selection (the retry dialog). */
    fun retryStoreSelection(store: Store) {
        // Launched in viewModelScope, so it is cancelled together with the ViewModel.
        viewModelScope.launch { SelectStoreRetryContinuation(this@ScannerViewModel, store)() }
    }

    /**
     * This function will resolve the Barcode to a resolved state of Product or
     * Error. Regardless of success or failure, the result is emitted as a
     * navigation state.
     */
    private suspend fun resolveScannedItem(processedBarcode: ProcessedBarcode) {
        // Suspends inside the scan handler, so no further lists are collected until it returns.
        val resolvedProduct = settings.resolveBarcode(processedBarcode)

        // Every failure maps to NotFoundError whatever its cause. The error's localized message,
        // or an empty string, goes only to analytics.
        when (resolvedProduct) {
            is Result.Success -> {
                // In both branches, navigation happens before the analytics event.
                if (SlSession.showProductToaster) {
                    emitState(state = ProductToaster(resolvedProduct.value, processedBarcode))
                } else {
                    emitState(state = ProductDetails(resolvedProduct.value, processedBarcode))
                }
                AnalyticsDispatcher.track(
                    event = ScreenEvent.ScanComplete(
                        barcode = processedBarcode,
                        product = resolvedProduct.value
                    ), null
                )
            }

            is Result.Failure -> {
                emitState(state = ErrorDialog(ErrorType.NotFoundError))
                AnalyticsDispatcher.track(
                    event = ScreenEvent.ScanError(
                        barcode = processedBarcode,
                        message = resolvedProduct.error.exception.localizedMessage.orEmpty()
                    ), null
                )
            }
        }
    }

    /**
     * Emit a new navigation state.
     */
    internal fun emitState(state: ScannerState) {
            // Delegates to navigateTo of the base view model.
            navigateTo(state)
    }

    /**
     * Returns the state instead of navigating, leaving emission to the caller. On success the
     * claimed value is stored in SlSession, but the analytics event reads basketStore.basketFlow
     * and is skipped when it holds null.
     */
    internal suspend fun claimBasket(code: String): ScannerState {
        return when (val basketResponse = claimService.claim(code)) {
            is Result.Success -> {
                SlSession.claimedBasket = basketResponse.value

                val claimedBasket = basketStore.basketFlow.value

                if (claimedBasket != null) {
                    AnalyticsDispatcher.track(
                        event = ScreenEvent.BasketClaimSuccess(claimedBasket),
                        null
                    )
                }

                BasketClaimed
            }

            is Result.Failure -> {
                AnalyticsDispatcher.track(
                    event = ScreenEvent.BasketClaimFailed(
                        (basketResponse.error.exception.localizedMessage.orEmpty())
                    ),
                    null
                )

                ErrorDialog(ErrorType.BasketClaimError)
            }
        }
    }

    /**
     * On failure the returned SelectStoreRetryDialog carries the same store, which
     * retryStoreSelection takes back. The verified store id is recorded only on success and only
     * when featureFlag is on.
     */
    internal suspend fun selectStore(store: Store): ScannerState {
        return when (storeLookup.selectStore(store, false)) {
            is Result.Success -> {
                if (featureFlag) {
                    SlSession.analytics.setVerifiedStore(store.id)
                }
                StoreSelected
            }

            is Result.Failure -> SelectStoreRetryDialog(store)
        }
    }

    /**
     * Each state is a NavDestination handed to emitState; the data classes carry what their
     * destination shows.
     */
    sealed class ScannerState : NavDestination

    object Dismissed : ScannerState()

    /**
     * A store was selected from a scanned QR code.
     */
    object StoreSelected : ScannerState()

    /**
     * A basket was claimed from a scanned QR code.
     */
    object BasketClaimed : ScannerState()

    object Scanning : ScannerState()

    object IdleState : ScannerState()

    object EmptyState : ScannerState()

    /**
     * There was an error and the user should be presented with the reason why the
     * barcode is not displaying any details.
     */
    data class ErrorDialog(val error: ErrorType) : ScannerState()

    /**
     * Store selection failed and the user should be offered to retry selecting
     * the store.
     */
    data class SelectStoreRetryDialog(val store: Store) : ScannerState()

    object Closed : ScannerState()

    /**
     * Chosen over ProductToaster when SlSession.showProductToaster is false at resolve time.
     */
    data class ProductDetails(val product: Product, val processedBarcode: ProcessedBarcode) : ScannerState()

    /**
     * Barcode details should be shown, but no error condition occurred. The barcode
     * details are stored in this state.
     */
    data class ProductToaster(val product: Product, val processedBarcode: ProcessedBarcode) : ScannerState()

    /**
     * resolveScannedItem uses NotFoundError and claimBasket uses BasketClaimError.
     */
    sealed class ErrorType {
        object NotFoundError : ErrorType()
        object BasketClaimError : ErrorType()
        object NetworkError : ErrorType()
    }
}
