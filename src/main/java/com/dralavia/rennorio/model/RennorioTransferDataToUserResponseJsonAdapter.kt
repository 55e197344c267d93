/*
 * Reads and writes RennorioTransferDataToUserResponse by handing each of its two members to an
 * adapter obtained from Moshi for RennorioBasket and RennorioWishlist. Neither key is required:
 * fromJson does no presence check of its own and leaves a missing or null member null, and it
 * skips unknown keys. toJson always emits basket first, then wishlist.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RennorioTransferDataToUserResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RennorioTransferDataToUserResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("basket", "wishlist")

    /**
     * Typed as nullable, so a JSON null for "basket" or "wishlist" is accepted and passes straight
     * into the response.
     */
    private val nullableRennorioBasketAdapter: JsonAdapter<RennorioBasket?> = moshi.adapter(RennorioBasket::class.java, emptySet(), "basket")
    private val nullableRennorioWishlistAdapter: JsonAdapter<RennorioWishlist?> = moshi.adapter(RennorioWishlist::class.java, emptySet(), "wishlist")

    override fun fromJson(reader: JsonReader): RennorioTransferDataToUserResponse {
        var basket: RennorioBasket? = null
        var wishlist: RennorioWishlist? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> basket = nullableRennorioBasketAdapter.fromJson(reader)
                1 -> wishlist = nullableRennorioWishlistAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // An empty object {} produces a response with both members null.
        return RennorioTransferDataToUserResponse(basket = basket, wishlist = wishlist)
    }

    override fun toJson(writer: JsonWriter, value: RennorioTransferDataToUserResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("basket")
        nullableRennorioBasketAdapter.toJson(writer, value.basket)
        writer.name("wishlist")
        nullableRennorioWishlistAdapter.toJson(writer, value.wishlist)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RennorioTransferDataToUserResponse)"
}
