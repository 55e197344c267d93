/*
 * Builds a product list from up to 25 daily deals when enabled, otherwise from up to 25 new
 * arrivals, keeping only items with images that pass isValid.
 */
package app.repository

import app.rennorio.DralaViaApiService
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.rennorio.model.RennorioItem

suspend fun getDailyOrNewItems(
    api: DralaViaApiService,
    includeDailyItems: Boolean,
): List<Product> {
    // Shared filter: applied remotely-batched via localFilter in one branch and as a plain list
    // filter in the other.
    val predicate: (RennorioItem) -> Boolean = {
        !it.images.isNullOrEmpty() && isValid(it)
    }
    // When includeDailyItems is false this list is empty, so the new-arrivals branch always runs.
    val dailyItems = (if (includeDailyItems) {
        api.getDailyDeals().take(25)
    } else {
        emptyList()
    })
    // Fewer than five daily deals: fall back to the newest arrivals.
    val products = if (dailyItems.size >= 5) {
        api.executeBatch(
            variantNos = dailyItems.map { it.value },
            localFilter = predicate,
        ).map {
            toProduct(it)
        }
    } else {
        api.getLatestItemsByArticleNo(
            articleNos = api.getNewArrivals()
                .take(25)
                .map { it.value },
        ).filter(predicate)
            .map { toProduct(it) }
    }
    // distinctBy keeps the first product seen for each articleNo.
    return products
        .distinctBy { it.articleNo }
}
