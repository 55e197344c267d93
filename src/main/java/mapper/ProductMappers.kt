package mapper

import androidx.compose.ui.graphics.Color
import app.config.SlSession
import app.repository.Store
import com.dralavia.sdk.internal.repository.Product
import ui.productdetails.formatPrice
import com.dralavia.sdk.internal.common.Tag
import ui.productdetails.LabelData

/**
 * A product's tags as label chips, coloured by the configured label of the tag's text or else the
 * default tag label.
 */
fun productTags(tags: List<Tag>): List<LabelData> = tags.map { tag ->
    val labels = SlSession.state.buttonConfiguration
    val label = labels.tags[tag.text] ?: labels.defaultTag
    LabelData(Color(label.textColorCompose.toULong()), Color(label.backgroundColorCompose.toULong()), tag.text)
}

fun List<Tag>.toLabels(): List<LabelData> = productTags(this)

/** The name a store is shown under in the stock lists. */
fun storeName(store: Store): String = store.name

fun Store.toStoreName(): String = storeName(this)

/** The discount label of a discounted product ("-30%" in the discount label colours), else null. */
fun Product.toLabelData(): LabelData? {
    if (discountPercentage <= 0) return null
    val discount = SlSession.state.buttonConfiguration.discount
    return LabelData(Color(discount.textColorCompose.toULong()), Color(discount.backgroundColorCompose.toULong()), discountPercentage.formatPrice())
}
