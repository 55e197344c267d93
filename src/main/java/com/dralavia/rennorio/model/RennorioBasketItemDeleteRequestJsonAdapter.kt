/*
 * Converts RennorioBasketItemDeleteRequest to and from a JSON object whose keys are ClientId,
 * Brand, UserId, StoreId and ItemRowPosition. fromJson walks the object once. It matches each key
 * against a prebuilt options table and hands the value to a string or int adapter taken from the
 * Moshi instance passed in. toJson writes the five keys back in that same fixed order. Reading
 * fails when any of the keys is absent or null, so an object written by toJson reads back through
 * fromJson.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * Adapter for RennorioBasketItemDeleteRequest. Each of the five keys is required, and none may be
 * JSON null.
 */
class RennorioBasketItemDeleteRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RennorioBasketItemDeleteRequest>() {
    /**
     * The order of the keys here sets the indexes that selectName returns: 0 to 3 are the string
     * fields and 4 is ItemRowPosition, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ClientId", "Brand", "UserId", "StoreId", "ItemRowPosition")

    /**
     * One string adapter serves all four string keys; the last argument only labels the field in
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ClientId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "ItemRowPosition")

    override fun fromJson(reader: JsonReader): RennorioBasketItemDeleteRequest {
        // Fails unless the next token opens an object. The locals start null, so after the loop a
        // null means the key never appeared.
        reader.beginObject()
        var clientId: String? = null
        var brand: String? = null
        var userId: String? = null
        var storeId: String? = null
        var itemRowPosition: Int? = null
        while (reader.hasNext()) {
            // selectName gives -1 for a key not in options, and that key and its value are
            // skipped, so extra fields are tolerated. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    clientId = stringAdapter.fromJson(reader)
                    // A JSON null for ClientId comes back as null from the string adapter and is
                    // rejected at once, so it is reported as a bad value rather than as a missing
                    // key.
                    if (clientId == null) {
                        throw Util.unexpectedNull("ClientId", "ClientId",
                            reader)
                    }
                }
                1 -> {
                    brand = stringAdapter.fromJson(reader)
                    if (brand == null) {
                        throw Util.unexpectedNull("Brand", "Brand",
                            reader)
                    }
                }
                2 -> {
                    userId = stringAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("UserId", "UserId",
                            reader)
                    }
                }
                3 -> {
                    storeId = stringAdapter.fromJson(reader)
                    if (storeId == null) {
                        throw Util.unexpectedNull("StoreId", "StoreId",
                            reader)
                    }
                }
                4 -> {
                    itemRowPosition = intAdapter.fromJson(reader)
                    if (itemRowPosition == null) {
                        throw Util.unexpectedNull("ItemRowPosition",
                            "ItemRowPosition", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Missing-key checks run only after the whole object is consumed, because keys may arrive
        // in any order. For example, {"ClientId":"a","Brand":"b","UserId":"c","StoreId":"d"} reads
        // all four strings and then fails at the ItemRowPosition check below.
        if (clientId == null) {
            throw Util.missingProperty("ClientId", "ClientId", reader)
        }
        if (brand == null) {
            throw Util.missingProperty("Brand", "Brand", reader)
        }
        if (userId == null) {
            throw Util.missingProperty("UserId", "UserId", reader)
        }
        if (storeId == null) {
            throw Util.missingProperty("StoreId", "StoreId", reader)
        }
        if (itemRowPosition == null) {
            throw Util.missingProperty("ItemRowPosition", "ItemRowPosition", reader)
        }
        return RennorioBasketItemDeleteRequest(clientId, brand, userId, storeId, itemRowPosition)
    }

    override fun toJson(writer: JsonWriter, value: RennorioBasketItemDeleteRequest?) {
        // A null value is refused here; the message points callers who need to write null to
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ClientId")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("Brand")
        stringAdapter.toJson(writer, value.brand)
        writer.name("UserId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("StoreId")
        stringAdapter.toJson(writer, value.storeId)
        writer.name("ItemRowPosition")
        intAdapter.toJson(writer, value.itemRowPosition)
        writer.endObject()
    }

    /**
     * The capacity argument only pre-sizes the builder; the result is
     * GeneratedJsonAdapter(RennorioBasketItemDeleteRequest).
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("RennorioBasketItemDeleteRequest")
        append(')')
    }
}
