/*
 * Fetches the next page of one explore section and merges it into that section's items in the UI
 * state. The page start comes from the section's stored offset. After a successful page, that
 * section's hasMore and offset move forward. A failed request is only logged and leaves the state
 * unchanged.
 */
package app.store.ui

import analytics.EventDataBuilder
import kotlinx.coroutines.flow.update
import logging.ErrorReporter
import model.ExploreSectionItem
import model.SectionType
import app.repository.ExploreMoreItemsLoader
import app.repository.ProductMapper
import app.repository.Result
import app.repository.wrapApiCall

internal suspend fun ExploreViewModel2.loadMoreItems(exploreId: String, sectionId: String) {
    // The section's offset is the number of items it already counts, and it is sent as a string.
    val offset = uiState.value.sections.find { it.id == sectionId }?.offset.toString()
    // Page size. It must match the +5 added to offset below, or pages would overlap or skip items.
    val limit = "5"
    when (val result = wrapApiCall(
        ExploreMoreItemsLoader(productRepo, exploreId, sectionId, offset, limit)
    )) {
        is Result.Success -> {
            // A null page returns early and leaves the state untouched.
            val rennorioExploreSectionItemPaging = result.value ?: return
            val newItems = rennorioExploreSectionItemPaging.items.map {
                ExploreSectionItem(
                    product = ProductMapper.toProduct(it.itemModel),
                    userName = it.instagramUserName,
                    userImage = it.instagramImageUrl,
                )
            }
            // The section type comes from the page's itemType and chooses the dedupe key below.
            val sectionType = EventDataBuilder.toSectionType(rennorioExploreSectionItemPaging.itemType)
            val hasMore = rennorioExploreSectionItemPaging.hasMore
            val oldItems = uiState.value.sections.first { it.id == sectionId }.items
            // New items go after old ones, and distinctBy keeps the first occurrence, so a
            // duplicate keeps its already shown copy. Item sections dedupe by articleNo and
            // Instagram sections by thumbnail. Other types are joined without dedupe.
            val mergedItems = when (sectionType) {
                SectionType.ItemModel -> (oldItems + newItems).distinctBy { it.product.articleNo }
                SectionType.InstagramModel -> (oldItems + newItems).distinctBy { it.product.thumbnailImage() }
                else -> oldItems + newItems
            }
            mutableUiState.update { state ->
                state.copy(
                    sections = uiState.value.sections.map {
                        // Only the section with the requested id is replaced. Every other section
                        // is passed through as the same object.
                        if (it.id == sectionId) {
                            // offset grows by the page size, not by the number of items received
                            // or kept after dedupe. For example, offset 3 becomes 8 even if the
                            // page held only two items.
                            it.copy(
                                items = mergedItems,
                                hasMore = hasMore,
                                offset = it.offset + 5
                            )
                        } else {
                            it
                        }
                    }
                )

            }
        }
        is Result.Failure -> ErrorReporter.logger.d("Failed to load more items for explore section $sectionId: ${result.error}")
    }
}
