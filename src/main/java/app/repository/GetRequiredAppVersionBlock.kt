package app.repository

class GetRequiredAppVersionBlock(
    private val repository: AppRepository,
    private val key: String
) {
    /**
     * Returns the DTO unmapped; no version comparison happens here.
     */
    suspend operator fun invoke(): MinAppVersionDto
        = repository.api.getMinAppVersion(key)
}
