/*
 * Maps the item's product tags through productTags and emits one productText for each resulting
 * tag, in order.
 */
package app.product.ui

import androidx.compose.runtime.Composable
import ui.productdetails.productText
import mapper.productTags
import model.ExploreSectionItem

@Composable
fun ProductTagsContent(item: ExploreSectionItem) {
    productTags(item.product.tags).forEach { tag ->
        productText(data = tag)
    }
}
