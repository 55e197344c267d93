/*
 * Maps a JSON object to RennorioTransferBasketToStoreRequest and back through one shared String
 * adapter. fromJson walks the object key by key and matches each name against a fixed Options
 * table, whose positions pick the when branch. It keeps the values in nullable locals and builds
 * the request only after endObject has consumed the object. toJson writes the five names in a
 * fixed order, whatever order they were read in.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes RennorioTransferBasketToStoreRequest. All five fields are required strings, so
 * each key must be present and non-null when reading.
 */
class RennorioTransferBasketToStoreRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RennorioTransferBasketToStoreRequest>() {

    /**
     * Positions here are the branch numbers in fromJson: "clientId" is 0 and "storeId" is 4, so
     * reordering this list without renumbering the branches would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientId", "brand", "userToken", "basketId", "storeId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "clientId")

    override fun fromJson(reader: JsonReader): RennorioTransferBasketToStoreRequest {
        // Null in these locals means the key has not been seen yet; a key that appears twice keeps
        // its last value.
        var clientId: String? = null
        var brand: String? = null
        var userToken: String? = null
        var basketId: String? = null
        var storeId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name outside options without consuming it, so that
            // branch skips both the name and its value to keep the reader aligned.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // An explicit JSON null fails here at once, while the reader still points at the
                // offending value, rather than waiting for the missing-key check.
                0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId", "clientId", reader)
                1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand", reader)
                2 -> userToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userToken", "userToken", reader)
                3 -> basketId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("basketId", "basketId", reader)
                4 -> storeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId", "storeId", reader)
            }
        }
        reader.endObject()

        return RennorioTransferBasketToStoreRequest(
            clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            userToken = userToken ?: throw Util.missingProperty("userToken", "userToken", reader),
            basketId = basketId ?: throw Util.missingProperty("basketId", "basketId", reader),
            storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RennorioTransferBasketToStoreRequest?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("clientId")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)
        writer.name("userToken")
        stringAdapter.toJson(writer, value.userToken)
        writer.name("basketId")
        stringAdapter.toJson(writer, value.basketId)
        writer.name("storeId")
        stringAdapter.toJson(writer, value.storeId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RennorioTransferBasketToStoreRequest)"
}
