package app.product.ui

import androidx.compose.runtime.Composable
import ui.productdetails.ProductTextSection
import mappers.toProductTags
import model.ExploreSectionItem

@Composable
fun ProductTagsContent(item: ExploreSectionItem) {
    // One text section per mapped tag; no tags renders nothing.
    toProductTags(item.product.tags).forEach { tag ->
        ProductTextSection(label = tag)
    }
}
