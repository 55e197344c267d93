package app.repository

class GetExploreBlock(
  private val repository: ExploreRepository
) {
    /**
     * Returns the API response as is, with no mapping or caching.
     */
    suspend operator fun invoke(): ExploreDynamicResponse =
        repository.api.dynamicExplore()
}
