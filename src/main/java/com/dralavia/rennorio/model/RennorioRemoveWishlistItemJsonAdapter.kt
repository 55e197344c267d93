/*
 * Converts RennorioRemoveWishlistItem to and from a JSON object of six string keys, where only
 * storeId may be null or absent. fromJson collects each matched value into a local variable and
 * builds the model only once the object has closed. As a result, keys may come in any order and a
 * repeated key keeps its last value. toJson writes the six keys in one fixed order through the
 * same delegate adapters, which are fetched from Moshi once at construction.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RennorioRemoveWishlistItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RennorioRemoveWishlistItem>() {
    /**
     * The position of each name is the number matched by the when branches in fromJson, so
     * reordering or adding names means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("clientId", "brand", "userToken", "wishListItemId", "countryCode",
            "storeId")

    /**
     * One adapter serves all five required strings; the clientId argument only labels lookup
     * errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "clientId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "storeId")

    override fun fromJson(reader: JsonReader): RennorioRemoveWishlistItem {
        var clientId: String? = null
        var brand: String? = null
        var userToken: String? = null
        var wishListItemId: String? = null
        var countryCode: String? = null
        var storeId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the option index, or -1 for an unmatched name, which it leaves
            // unconsumed; that is why the -1 branch skips both the name and its whole value, e.g.
            // "extra":[1,2].
            when (reader.selectName(options)) {
                // An explicit null for a required key throws JsonDataException here; a key that
                // never appears is caught instead by missingProperty below.
                0 -> clientId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("clientId", "clientId", reader)
                1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand",
                    "brand", reader)
                2 -> userToken = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("userToken", "userToken", reader)
                3 -> wishListItemId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("wishListItemId", "wishListItemId", reader)
                4 -> countryCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("countryCode", "countryCode", reader)
                5 -> storeId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked in argument order, so if both brand and countryCode are
        // absent the error names brand.
        return RennorioRemoveWishlistItem(
            clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            userToken = userToken ?: throw Util.missingProperty("userToken", "userToken", reader),
            wishListItemId = wishListItemId ?: throw Util.missingProperty("wishListItemId",
                "wishListItemId", reader),
            countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode",
                reader),
            storeId = storeId
        )
    }

    override fun toJson(writer: JsonWriter, value_: RennorioRemoveWishlistItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientId")
        stringAdapter.toJson(writer, value_.clientId)
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)
        writer.name("userToken")
        stringAdapter.toJson(writer, value_.userToken)
        writer.name("wishListItemId")
        stringAdapter.toJson(writer, value_.wishListItemId)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("storeId")
        // A null storeId reaches the writer as null, and the writer then drops the key unless it
        // serializes nulls.
        nullableStringAdapter.toJson(writer, value_.storeId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RennorioRemoveWishlistItem)"
}
