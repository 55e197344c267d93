package app.repository

import app.rennorio.DralaViaApiService
import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.repository.Product

/** Looks scanned barcodes up in the catalogue (getAddressRepository in the first commit's naming). */
class ScannerRepository(
    val api: DralaViaApiService,
) : LifecycleRepository() {

    /** The product a barcode stands for; an unknown barcode gives Failure(NotFound). */
    suspend fun resolveBarcode(barcode: ProcessedBarcode): Result<Product> {
        val result = wrapApiCall { api.scan(barcode.gtin, barcode.tagType, barcode.tagInformation) }
        return when (result) {
            is Result.Success -> result.value?.let { Result.Success(it.toProduct()) }
                ?: Result.Failure(FetchFailure.ApiError.NotFound(Exception("No product for ${barcode.gtin}")))
            is Result.Failure -> result
        }
    }
}
