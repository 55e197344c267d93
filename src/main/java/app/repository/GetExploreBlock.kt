/*
 * Fetches dynamic explore content directly from the explore repository's API, with no mapping.
 */
package app.repository

import com.dralavia.rennorio.model.RennorioExplore

class GetExploreBlock(
  private val repository: ExploreRepository
) : suspend () -> RennorioExplore {
    override suspend operator fun invoke(): RennorioExplore =
        repository.api.dynamicExplore()
}
