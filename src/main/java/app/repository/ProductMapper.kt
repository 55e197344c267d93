/*
 * Converts remote catalogue items into the app's Product, including nested categories, image lists
 * and prices. toProduct builds the Product in one constructor call, then appends social images
 * that have been de-duplicated. extractPrice chooses between the online and the store list price,
 * and isPurchasable depends on that choice.
 */
package app.repository

import android.net.Uri
import android.os.Looper
import app.basket3.Price
import com.dralavia.sdk.internal.common.Tag
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.ProductCategory
import com.dralavia.rennorio.model.RennorioCategory
import com.dralavia.rennorio.model.RennorioInstagramItem
import com.dralavia.rennorio.model.RennorioItem

class ProductMapper {

    companion object {
        /**
         * An item counts as purchasable only when it has a currency and extractPrice yields a
         * price.
         */
        fun isPurchasable(item: RennorioItem) =
            item.currency != null
                    && extractPrice(item) != null

        /**
         * Converts [RennorioItem] to [Product]
         */
        fun toProduct(item: RennorioItem): Product {
            // Missing lists become empty and missing text fields become empty strings, so those
            // fields are never null on the Product.
            val prod = Product(
                id = item.itemId,
                productNo = item.productNo,
                brand = item.brand,
                articleNo = item.articleNo,
                barCodes = item.barCodes ?: listOf(),
                name = item.title ?: "",
                division = item.division ?: "",
                department = item.department ?: "",
                categories = item.categories?.map { toProductCategory(it) } ?: emptyList(),
                currency = item.currency,
                description = item.description ?: "",
                sizeName = item.sizeName,
                onlineUrl = item.onlineUrl,
                composition = ProductComposition(item.composition),
                careInstructions = item.productCareInstructions
                    ?.run { listOfNotNull(washing, bleach, drying, ironing, dryCleaning).filter { it.isNotEmpty() } }
                    ?: listOf(),
                images = item.images?.map {
                    // The image type is matched on its path string, so "StillMedia/Lookbook" gives
                    // LOOKBOOK and an unknown string gives a null type instead of failing. The
                    // list is built mutable because the social images are appended to it
                    // afterwards.
                    ProductImage(
                        it.imageUrl,
                        ImageType.values().find { v -> v.type == it.imageType },
                        it.imageUrlMedium,
                        it.imageUrlSmall
                    )
                }?.toMutableList() ?: mutableListOf(),
                related = listOf(),
                typeOfDiscount = item.typeOfDiscount,
                originalPrice = extractPrice(item),
                discountPercentage = item.discountPercentage?.let { it / 100.toFloat() } ?: 0.toDouble(),
                discountInCurrency = item.discountInCurrency?.let {
                    // Percentages here are stored as fractions, so 25 becomes 0.25, and a missing
                    // main percentage becomes 0. The !! throws when a discount amount or red price
                    // arrives without a currency.
                    Price(it, item.currency!!)
                },
                colorName = item.colorName,
                discountPercentageBeforeBasketDiscount = item.discountPercentageBeforeBasketDiscountApplied?.let { it / 100.toFloat() },
                discountPercentageAddedBy3For2 = item.discountPercentageAddedBy3For2?.let { it / 100.toFloat() },
                discountPrice = item.redPriceStores?.let { Price(it, item.currency!!) },
                showDiscountLabel = true,
                variantNo = item.variantNo,
                sapVariantNo = item.sapVariantNo,
                season = item.season,
                channels = item.channels ?: listOf(),
                tags = item.tags.map { Tag(it) },
                promotionClientHeader = item.promotionClientHeader,
                promotionClientText = item.promotionClientText,
                integrationSource = item.integrationSource,
                styleWith = item.styleWith
            )

            // Instagram images are de-duplicated by user name and image path
            (prod.images as MutableList).addAll(ArrayList<RennorioInstagramItem>().apply {
                // The single image goes in first, so it wins any duplicate check against the list
                // that follows.
                item.instagramImage?.let {
                    add(it)
                }
                item.instagramImages?.let {
                    addAll(it)
                }
            }.distinctBy {
                // The key joins the user name with the URL's encoded path, so the same picture
                // with another host or query string is kept once, as its first occurrence.
                it.instagramUserName + Uri.parse(it.instagramImageUrl).encodedPath
            }.map {
                // Social images get the STYLE type and no medium or small URLs, and they come
                // after the catalogue images.
                ProductImage(
                    url = it.instagramImageUrl,
                    type = ImageType.STYLE,
                    username = it.instagramUserName
                )
            })

            return prod
        }

        /**
         * Converts [RennorioCategory] to [ProductCategory]
         */
        fun toProductCategory(category: RennorioCategory): ProductCategory {
            // Recursion follows the source tree, so sub-categories nest to the same depth.
            return ProductCategory(
                category.name,
                category.code,
                category.subCategories?.map { toProductCategory(it) } ?: emptyList()
            )
        }

        fun extractPrice(item: RennorioItem): Price? {
            val currency = item.currency ?: return null

            // Online only items use the online price field
            val channels = item.channels
            // Channels of exactly ["Online"] use whitePriceOnline. ["Online", "Store"] or null
            // channels use whitePriceStores.
            val mustBeBoughtOnline =
                channels != null && channels.size == 1 && channels[0] == "Online"

            return (if (mustBeBoughtOnline) item.whitePriceOnline else item.whitePriceStores)
                ?.let { Price(it, currency) }
        }

        /**
         * A thread without a Looper gets null from myLooper, so it never counts as main.
         */
        fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()
    }
}
