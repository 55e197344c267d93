package analytics

import app.config.SlSession
import model.SectionType
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.data.Basket

/**
 * Parameter maps shared by the analytics events. Every value is a String, Long, Double, Boolean or
 * null, the types the event Bundle takes.
 */
object EventDataBuilder {

    fun productData(product: Product): Map<String, Any?> = mapOf(
        "product_id" to product.id,
        "product_name" to product.name,
        "article_no" to product.articleNo,
        "brand" to product.brand,
        "price" to (product.discountPrice ?: product.originalPrice)?.amount?.toDouble(),
        "currency" to product.currency,
    )

    fun basketData(basket: Basket): Map<String, Any?> = mapOf(
        "basket_id" to basket.id,
        "basket_item_count" to basket.items.size.toLong(),
        "basket_value" to (basket.discountPrice ?: basket.originalPrice).amount.toDouble(),
        "currency" to basket.currency,
    )

    fun commonData(): Map<String, Any?> = SlSession.userProperties.let {
        mapOf(
            "account_id" to it.accountId,
            "country_code" to it.countryCode,
            "associated_store" to it.associatedStore,
        )
    }

    fun pairData(pair: Pair<String, Any?>): Map<String, Any?> = mapOf(pair)

    /** An explore section's type from the backend's name (ItemModel, InstagramModel, ContentBock); Undefined otherwise. */
    fun toSectionType(type: String?): SectionType = SectionType.entries.firstOrNull { it.name == type } ?: SectionType.Undefined
}
