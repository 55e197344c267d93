/*
 * Maps the server's basket to the app's Basket, and a store to a platform Location. The basket
 * mapping sorts the rows once and builds one BasketItem per row. It then reuses those same items
 * for the grouped map, so the item list and the groups share their instances.
 */
package mapper

import android.location.Location
import app.basket3.Price
import app.repository.Store
import app.repository.toProduct
import com.dralavia.rennorio.model.RennorioBasket
import com.dralavia.sdk.internal.repository.data.Basket
import com.dralavia.sdk.internal.repository.data.BasketBundle
import com.dralavia.sdk.internal.repository.data.BasketItem
import com.dralavia.sdk.internal.repository.data.XForYInformation
import model.BasketItemComparator
import model.FulfilmentType
import java.math.BigDecimal

/**
 * The server's basket as the app's [Basket]. Rows keep the server's row order; a row's id is its
 * itemRowPosition (callers parse it back). Rows are grouped as "paused", "unbundled" or by their
 * X-for-Y bundle id.
 */
fun RennorioBasket.toBasket(): Basket {
    // Rows are sorted by BasketItemComparator first, and the item list and every group keep this
    // order. A null row list gives a basket with no items and no groups.
    val rows = itemsInBasket.orEmpty().sortedWith(BasketItemComparator())
    // The price falls back from the red price to the white price to zero, and the currency from
    // the item's to the basket's. For example, a row with no red price and a white price of 19.99
    // costs 19.99.
    val items = rows.map { row ->
        BasketItem(
            id = row.itemRowPosition.toString(),
            basketPrice = Price(row.item.redPriceStores ?: row.item.whitePriceStores ?: BigDecimal.ZERO, row.item.currency ?: currency),
            product = row.item.toProduct(),
            paused = row.isPaused,
            storeId = storeId,
            gtin = row.gtin,
            tagType = row.tagType,
            tagInformation = row.tagInformation,
            serial = row.serial,
        )
    }
    // zip pairs each row with the item built from it. Paused wins over bundle, so a paused row
    // with bundle id b1 goes to "paused". groupBy keeps its keys in first-seen order.
    val groupedItems = rows.zip(items).groupBy(
        { (row, _) -> if (row.isPaused) "paused" else row.bundleId ?: "unbundled" },
        { (_, item) -> item },
    )
    // FulfilmentType.valueOf throws IllegalArgumentException when shoppingMode names no constant.
    // A missing level progress becomes 0.0 and a missing isTransferable becomes false.
    return Basket(
        id = id,
        userId = userId,
        brand = brand,
        originalPrice = Price(whitePriceStoreSummary, currency),
        discountPrice = redPriceStoreSummary?.let { Price(it, currency) },
        checkoutDiscount = checkoutDiscount?.let { Price(it, currency) },
        studentDiscount = studentDiscount,
        currency = currency,
        discount = checkoutDiscountPercent?.toDouble(),
        bundle = BasketBundle(basketLevelDiscount.toDouble(), basketLevel, maxBasketLevel, basketLevelProgress ?: 0.0),
        xForYInformation = xForYInformations?.map { XForYInformation(it.text, it.sticker, it.bundleId) },
        items = items,
        groupedItems = groupedItems,
        isRedeemed = isRedeemed,
        storeId = storeId,
        isTransferable = isTransferable ?: false,
        shoppingMode = FulfilmentType.valueOf(shoppingMode),
    )
}

/** The store's position, or null when it has no coordinates. */
fun Store.toLocation(): Location? {
    // If either coordinate is missing the result is null. The store id becomes the Location's
    // provider name.
    val lat = latitude ?: return null
    val lon = longitude ?: return null
    return Location(id).apply {
        latitude = lat
        longitude = lon
    }
}
