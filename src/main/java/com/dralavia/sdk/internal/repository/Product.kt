/*
 * Product is a catalog item that carries its own Android Parcel serialization and derives display
 * data from its fields. The getters classify the item by category, sales channel and integration
 * source. The image helpers pick images by their ImageType in a fixed priority order.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, with the
 * same markers. Nullable objects and doubles are preceded by an int flag of 0 or 1, and lists of
 * parcelables by their element count.
 */
package com.dralavia.sdk.internal.repository

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.basket3.Price
import app.repository.ImageType
import app.repository.ProductComposition
import app.repository.ProductImage
import app.repository.ProductReference
import com.dralavia.sdk.internal.common.Tag
import java.util.LinkedList
import kotlinx.parcelize.parcelableCreator
import java.util.Locale

/**
 * Keep stops code shrinkers from removing or renaming this class. Parcelable is implemented by
 * hand, so a new constructor field must be added at the same position in both writeToParcel and
 * createFromParcel.
 */
@Keep
data class Product(
    val id: String,
    val productNo: String?,
    val brand: String,
    val articleNo: String?,
    val barCodes: List<String>,
    val name: String,
    val division: String,
    val department: String?,
    val categories: List<ProductCategory>,
    val currency: String?,
    val description: String,
    val sizeName: String?,
    val onlineUrl: String?,
    val composition: ProductComposition,
    val careInstructions: List<String>,
    val images: List<ProductImage>,
    val related: List<ProductReference>,
    val typeOfDiscount: String?,
    val originalPrice: Price?,
    val discountPercentage: Double,
    val discountInCurrency: Price?,
    val colorName: String?,
    val discountPercentageBeforeBasketDiscount: Double?,
    val discountPercentageAddedBy3For2: Double?,
    val discountPrice: Price?,
    val showDiscountLabel: Boolean = true,
    val variantNo: String? = null,
    val sapVariantNo: String?,
    val season: String,
    val channels: List<String>,
    val tags: List<Tag>,
    val promotionClientHeader: String?,
    val promotionClientText: String?,
    val integrationSource: String?,
    val styleWith: List<String>?,
) : Parcelable {

    /**
     * Takes the first category whose lowercased name is exactly "women" or "men", so [Sale, Men,
     * Women] gives Men. It is null when no category matches or the list is empty.
     */
    val topCategory: ProductCategory?
        get() = categories.firstOrNull { it.name.lowercase() == "women" || it.name.lowercase() == "men" }

    /**
     * True only for the single-element list ["Online"], with case-sensitive matching. ["Online",
     * "Store"], ["online"] and an empty list all give false.
     */
    val isOnlineOnly: Boolean
        get() = channels.size == 1 && channels[0] == "Online"

    /**
     * The comparison ignores case, and a null integrationSource makes the safe call yield null,
     * which does not equal the string, so the result is false.
     */
    val isResaleItem: Boolean
        get() = integrationSource?.lowercase() == "resellapp"

    /** 커버 이미지: ENVIRONMENTAL > LOOKBOOK > DESCRIPTIVE_STILL_LIFE > 나머지(FABRIC_SWATCH 제외) */
    fun coverImage(): ProductImage? =
        images.firstOrNull { it.type == ImageType.ENVIRONMENTAL }
            ?: images.firstOrNull { it.type == ImageType.LOOKBOOK }
            ?: images.firstOrNull { it.type == ImageType.DESCRIPTIVE_STILL_LIFE }
            ?: images.firstOrNull { it.type != ImageType.FABRIC_SWATCH }

    /** 썸네일 이미지: DESCRIPTIVE_STILL_LIFE > DESCRIPTIVE_DETAIL > 나머지(FABRIC_SWATCH, STYLE 제외) */
    fun thumbnailImage(): ProductImage? =
        images.firstOrNull { it.type == ImageType.DESCRIPTIVE_STILL_LIFE }
            ?: images.firstOrNull { it.type == ImageType.DESCRIPTIVE_DETAIL }
            ?: images.firstOrNull { it.type != ImageType.FABRIC_SWATCH && it.type != ImageType.STYLE }

    /**
     * With an explicit type, only images of exactly that type are searched, with no fallback.
     * Without one, a FABRIC_SWATCH image is preferred and a DESCRIPTIVE_STILL_LIFE image is the
     * fallback.
     */
    fun getColorSwatch(productImageType: ImageType? = null): ProductColorSwatch {
        val matchedImage = if (productImageType != null) {
            images.firstOrNull { it.type == productImageType }
        } else {
            images.firstOrNull { it.type == ImageType.FABRIC_SWATCH }
                ?: images.firstOrNull { it.type == ImageType.DESCRIPTIVE_STILL_LIFE }
        }
        // The elvis chain skips only null URLs, so the smallest available rendition wins. If no
        // image matched, the URL and the swatch's type are both null, but articleNo and colorName
        // are still passed on.
        val swatchImageUrl =
            matchedImage?.urlSmall ?: matchedImage?.urlMedium ?: matchedImage?.url
        return ProductColorSwatch(articleNo, colorName, swatchImageUrl, matchedImage?.type)
    }

    /**
     * Locale.US keeps the uppercasing independent of the device locale, since some locales map
     * letters such as i differently. "xl" gives "XL", and a null sizeName gives a null size.
     */
    fun getSize(): ProductSize {
        val size = sizeName?.let { name ->
            name.uppercase(Locale.US)
        }
        return ProductSize(variantNo, size)
    }

    /**
     * True when any image other than a FABRIC_SWATCH exists, because STYLE images are still part
     * of imageCollection.
     */
    fun hasImage(): Boolean = imageCollection().isNotEmpty()

    /**
     * Builds a new list on each call, so callers may change it without touching the product.
     * FABRIC_SWATCH images are dropped, and STYLE images are moved to the end while both groups
     * keep their original order. For example, [STYLE, LOOKBOOK, FABRIC_SWATCH, DETAIL] becomes
     * [LOOKBOOK, DETAIL, STYLE].
     */
    fun imageCollection(): MutableList<ProductImage> {
        val images = LinkedList<ProductImage>()
        if (this.images.isNotEmpty()) {
            images.addAll(this.images.filter { it.type != ImageType.FABRIC_SWATCH && it.type != ImageType.STYLE })
            images.addAll(this.images.filter { it.type == ImageType.STYLE })
        }
        return images
    }

    /**
     * Zero declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order here is the wire format. createFromParcel reads by position only, so any
     * reordering or skipped write shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(productNo)
        parcel.writeString(brand)
        parcel.writeString(articleNo)
        parcel.writeStringList(barCodes)
        parcel.writeString(name)
        parcel.writeString(division)
        parcel.writeString(department)
        // Each element is written inline after the count, with no class name, so the reader must
        // know the element type and call the matching creator the same number of times.
        parcel.writeInt(categories.size)
        categories.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(currency)
        parcel.writeString(description)
        parcel.writeString(sizeName)
        parcel.writeString(onlineUrl)
        composition.writeToParcel(parcel, flags)
        parcel.writeStringList(careInstructions)
        parcel.writeInt(images.size)
        images.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(related.size)
        related.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(typeOfDiscount)
        // For nullable Price fields, 0 stands for null, and 1 is followed by the object's own
        // parcel data.
        if (originalPrice == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            originalPrice.writeToParcel(parcel, flags)
        }
        parcel.writeDouble(discountPercentage)
        if (discountInCurrency == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            discountInCurrency.writeToParcel(parcel, flags)
        }
        parcel.writeString(colorName)
        // writeDouble cannot express null, so nullable doubles use the same 0/1 flag before the
        // value.
        if (discountPercentageBeforeBasketDiscount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(discountPercentageBeforeBasketDiscount)
        }
        if (discountPercentageAddedBy3For2 == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(discountPercentageAddedBy3For2)
        }
        if (discountPrice == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            discountPrice.writeToParcel(parcel, flags)
        }
        // The Boolean is stored as an int, 1 for true and 0 for false. The reader treats any
        // nonzero value as true.
        parcel.writeInt(if (showDiscountLabel) 1 else 0)
        parcel.writeString(variantNo)
        parcel.writeString(sapVariantNo)
        parcel.writeString(season)
        parcel.writeStringList(channels)
        parcel.writeInt(tags.size)
        tags.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(promotionClientHeader)
        parcel.writeString(promotionClientText)
        parcel.writeString(integrationSource)
        // styleWith may be null. Parcel writes a null list as a negative length, and
        // createStringArrayList turns that back into null.
        parcel.writeStringList(styleWith)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how the Android framework finds a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Product> {
            // Fields are rebuilt in exactly the writeToParcel order. The !! on the non-null
            // strings and lists throws a NullPointerException if the parcel holds null at that
            // position.
            override fun createFromParcel(parcel: Parcel): Product {
                return Product(
                    id = parcel.readString()!!,
                    productNo = parcel.readString(),
                    brand = parcel.readString()!!,
                    articleNo = parcel.readString(),
                    barCodes = parcel.createStringArrayList()!!,
                    name = parcel.readString()!!,
                    division = parcel.readString()!!,
                    department = parcel.readString(),
                    categories = buildList {
                        // The count is read first, and then parcelize's creator for
                        // ProductCategory consumes one element per iteration. A count of 0 yields
                        // an empty list.
                        repeat(parcel.readInt()) { add(parcelableCreator<ProductCategory>().createFromParcel(parcel)) }
                    },
                    currency = parcel.readString(),
                    description = parcel.readString()!!,
                    sizeName = parcel.readString(),
                    onlineUrl = parcel.readString(),
                    composition = ProductComposition.CREATOR.createFromParcel(parcel),
                    careInstructions = parcel.createStringArrayList()!!,
                    images = buildList {
                        repeat(parcel.readInt()) {
                            add(
                                ProductImage.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                    },
                    related = buildList {
                        repeat(parcel.readInt()) {
                            add(
                                parcelableCreator<ProductReference>().createFromParcel(
                                    parcel
                                )
                            )
                        }
                    },
                    typeOfDiscount = parcel.readString(),
                    originalPrice = if (parcel.readInt() == 0) {
                        // A 0 flag means writeToParcel saw null, and any other value means a Price
                        // follows.
                        null
                    } else {
                        Price.CREATOR.createFromParcel(parcel)
                    },
                    discountPercentage = parcel.readDouble(),
                    discountInCurrency = if (parcel.readInt() == 0) {
                        null
                    } else {
                        Price.CREATOR.createFromParcel(parcel)
                    },
                    colorName = parcel.readString(),
                    discountPercentageBeforeBasketDiscount = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The double is read only when the flag was nonzero, which mirrors the
                        // conditional write.
                        parcel.readDouble()
                    },
                    discountPercentageAddedBy3For2 = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readDouble()
                    },
                    discountPrice = if (parcel.readInt() == 0) {
                        null
                    } else {
                        Price.CREATOR.createFromParcel(parcel)
                    },
                    showDiscountLabel = parcel.readInt() != 0,
                    variantNo = parcel.readString(),
                    sapVariantNo = parcel.readString(),
                    season = parcel.readString()!!,
                    channels = parcel.createStringArrayList()!!,
                    tags = buildList {
                        // Tag elements use Tag.CREATOR directly and follow the same
                        // count-then-elements layout as categories and images.
                        repeat(parcel.readInt()) {
                            add(
                                Tag.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                    },
                    promotionClientHeader = parcel.readString(),
                    promotionClientText = parcel.readString(),
                    integrationSource = parcel.readString(),
                    styleWith = parcel.createStringArrayList()
                )
            }

            // Returns an array of nulls of the requested size, as Parcelable.Creator requires for
            // typed array unparceling.
            override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
        }
    }
}
