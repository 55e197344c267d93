/*
 * Fetches the explore block through the product repository and writes it into the view model's UI
 * state. On success each raw section is mapped into the screen's section model and any error is
 * cleared. On failure the current sections stay and the error is stored. Both paths turn loading
 * off.
 */
package app.store.ui

import analytics.EventDataBuilder
import kotlinx.coroutines.flow.update
import model.CarouselLayout
import model.ExploreSection
import model.ExploreSectionItem
import app.repository.GetExploreBlock
import app.repository.ProductMapper
import app.repository.Result
import app.repository.wrapApiCall

internal suspend fun ExploreViewModel2.loadExplore() {
    when (val result = wrapApiCall(GetExploreBlock(productRepo))) {
        is Result.Success -> {
            val explore = result.value
            // The update replaces the state in one step, and every section is rebuilt from the
            // response.
            mutableUiState.update { state ->
                state.copy(
                    exploreId = explore.id,
                    sections = explore.sections.map { section ->
                        val itemsCount = section.items?.size ?: 0
                        // offset starts at the received item count, which loadMoreItems sends as
                        // the start of the next page. For example, 3 items give offset 3. A null
                        // item list becomes an empty list with offset 0. Layout names other than
                        // the three known strings map to Undefined.
                        ExploreSection(
                            id = section.id,
                            title = section.title,
                            sectionType = EventDataBuilder.toSectionType(section.sectionType),
                            backgroundImage = section.backgroundImage,
                            button = section.button,
                            link = section.link,
                            bodyText = section.bodyText,
                            tags = section.tags,
                            layout = when (section.layout) {
                                "borderedCarousel" -> CarouselLayout.BorderedCarousel
                                "grid" -> CarouselLayout.Grid
                                "fullscreenCarousel" -> CarouselLayout.FullscreenCarousel
                                else -> CarouselLayout.Undefined
                            },
                            items = section.items?.map { item ->
                                ExploreSectionItem(
                                    product = ProductMapper.toProduct(item.itemModel),
                                    userName = item.instagramUserName,
                                    userImage = item.instagramImageUrl,
                                )
                            } ?: emptyList(),
                            hasMore = section.hasMore,
                            offset = itemsCount,
                        )
                    },
                    error = null,
                    isLoading = false,
                )
            }
        }
        is Result.Failure -> {
            // Existing sections are kept, so a screen loaded earlier stays visible next to the
            // error.
            mutableUiState.update { state ->
                state.copy(error = result.error, isLoading = false)
            }
        }
    }
}
