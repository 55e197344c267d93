/*
 * Turns a scanned barcode into an addProduct call on the toaster view model, packaged as a suspend
 * function of a coroutine scope that can be invoked later. The barcode's subtype decides how much
 * scan data goes with the product.
 */
package app.toaster

import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.product.toaster.ProductToasterViewModel
import kotlinx.coroutines.CoroutineScope

internal class AddProductToBasketContinuation(
   private val barcode: ProcessedBarcode,
   private val viewModel: ProductToasterViewModel,
   private val product: Product,
) : suspend (CoroutineScope) -> Unit {

   override suspend fun invoke(scope: CoroutineScope) {
      // DataMatrix passes GTIN, tag type and tag information; ITF and EAN-13 pass only the GTIN;
      // any other barcode kind adds the product without scan data.
      when (barcode) {
         is ProcessedBarcode.DataMatrix -> {
            viewModel.addProduct(product, barcode.gtin, barcode.tagType, barcode.tagInformation)
         }

         is ProcessedBarcode.Itf -> {
            viewModel.addProduct(product, barcode.gtin)
         }

         is ProcessedBarcode.Ean13 -> {
            viewModel.addProduct(product, barcode.gtin)
         }

         else -> {
            viewModel.addProduct(product)
         }
      }
   }
}
