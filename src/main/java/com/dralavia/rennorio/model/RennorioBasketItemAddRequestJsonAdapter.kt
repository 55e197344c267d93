/*
 * Reads and writes RennorioBasketItemAddRequest as a flat JSON object of six string fields.
 * fromJson reads keys in any order into nullable locals and skips unknown keys. It builds the
 * request only after the object closes, so every field must have appeared with a non-null value.
 * toJson writes the six keys in a fixed order under the same names, so a round trip keeps every
 * value.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RennorioBasketItemAddRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RennorioBasketItemAddRequest>() {

    /**
     * The order here fixes the indices that selectName returns, from ClientId at 0 to Season at 5,
     * and the when branches in fromJson rely on them. Reordering one without the other would put
     * values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ClientId", "Brand", "UserId",
        "StoreId", "VariantNo", "Season")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "ClientId")

    override fun fromJson(reader: JsonReader): RennorioBasketItemAddRequest {
        var clientId: String? = null
        var brand: String? = null
        var userId: String? = null
        var storeId: String? = null
        var variantNo: String? = null
        var season: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key present with a JSON null throws unexpectedNull at once, and a key repeated in
            // the input overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> clientId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("ClientId", "ClientId", reader)
                1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Brand",
                    "Brand", reader)
                2 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("UserId",
                    "UserId", reader)
                3 -> storeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("StoreId",
                    "StoreId", reader)
                4 -> variantNo = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("VariantNo", "VariantNo", reader)
                5 -> season = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Season",
                    "Season", reader)
                -1 -> {
                    // For an unmatched key, both the name and its value must be consumed so that
                    // the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key never seen leaves its local null and throws missingProperty here; for example,
        // an object lacking Season fails even when the other five are set.
        return RennorioBasketItemAddRequest(
            ClientId = clientId ?: throw Util.missingProperty("ClientId", "ClientId", reader),
            Brand = brand ?: throw Util.missingProperty("Brand", "Brand", reader),
            UserId = userId ?: throw Util.missingProperty("UserId", "UserId", reader),
            StoreId = storeId ?: throw Util.missingProperty("StoreId", "StoreId", reader),
            VariantNo = variantNo ?: throw Util.missingProperty("VariantNo", "VariantNo", reader),
            Season = season ?: throw Util.missingProperty("Season", "Season", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RennorioBasketItemAddRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ClientId")
        stringAdapter.toJson(writer, value.ClientId)
        writer.name("Brand")
        stringAdapter.toJson(writer, value.Brand)
        writer.name("UserId")
        stringAdapter.toJson(writer, value.UserId)
        writer.name("StoreId")
        stringAdapter.toJson(writer, value.StoreId)
        writer.name("VariantNo")
        stringAdapter.toJson(writer, value.VariantNo)
        writer.name("Season")
        stringAdapter.toJson(writer, value.Season)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("RennorioBasketItemAddRequest").append(')')
    }
}
