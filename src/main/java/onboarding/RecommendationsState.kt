/*
 * Holds a snapshot of recommendation loading, which starts as loading with no products and no
 * error.
 */
package onboarding

import app.repository.FetchFailure
import com.dralavia.sdk.internal.repository.Product

data class RecommendationsState(
    val isLoading: Boolean = true,
    val recommendations: List<Product> = emptyList(),
    val error: FetchFailure? = null
)
