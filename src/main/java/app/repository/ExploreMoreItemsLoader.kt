package app.repository

import com.dralavia.rennorio.model.RennorioExploreSectionItemPaging

/**
 * Fetches the next page of the explore section [sectionId].
 */
internal class ExploreMoreItemsLoader(
    private val exploreRepository: ExploreRepository,
    private val exploreViewId: String,
    private val sectionId: String,
    private val offset: String,
    private val limit: String
) : suspend () -> RennorioExploreSectionItemPaging? {
    /** Fetches the next page and returns the API's response as is. */
    override suspend fun invoke() = load()

    suspend fun load(): RennorioExploreSectionItemPaging? {
        // The page is returned as is, with no mapping or filtering. Callers must handle a null
        // result.
        return exploreRepository.api.dynamicExploreSectionPaging(
            exploreViewId = exploreViewId,
            sectionId = sectionId,
            offset = offset,
            limit = limit
        )
    }
}
