package app.repository

/**
 * Fetches the next page of the explore section [sectionId].
 */
internal class ExploreMoreItemsLoader(
    private val exploreRepository: ExploreRepository,
    private val sectionId: String,
    private val pageToken: String,
    private val query: String,
    private val region: String
) {
    /** Fetches the next page and returns the API's response as is. */
    suspend fun load(): DiscoverProductsResponse? {
        // The page is returned as is, with no mapping or filtering. Callers must handle a null
        // result.
        return exploreRepository.api.dynamicExploreSectionPaging(
            id = sectionId,
            pageToken = pageToken,
            query = query,
            region = region
        )
    }
}
