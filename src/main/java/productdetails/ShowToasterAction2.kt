/*
 * ProductDetailsEffect carrying optional toaster data, which may be null.
 */
package productdetails

import com.dralavia.sdk.internal.ui.product.details.toaster.ProductDetailsToasterData

internal class ShowToasterAction2(val toasterData: ProductDetailsToasterData?) :
    ProductDetailsEffect()
