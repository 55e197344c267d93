/*
 * Converts RennorioBasketItemUpdateRequest to and from a JSON object with the keys ClientId,
 * Brand, UserId, StoreId, IsPaused and ItemRowPosition. fromJson consumes the whole object and
 * sends each recognised key to the shared string, boolean or int adapter. Only after the closing
 * brace does it check that all six values arrived. toJson writes the six keys back in the same
 * order. Error messages name the lower camel case property together with its JSON key, and a key
 * that is absent or null makes the read fail.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * Adapter for RennorioBasketItemUpdateRequest. All six keys are required and must be non-null.
 */
class RennorioBasketItemUpdateRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RennorioBasketItemUpdateRequest>() {
    /**
     * The position of each key here is the index selectName returns, so branches 0 to 5 must stay
     * in step with this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ClientId", "Brand", "UserId", "StoreId", "IsPaused", "ItemRowPosition")

    /**
     * Four string keys share this adapter; the clientId label only appears in failure messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "clientId")

    /**
     * The primitive type always exists for Boolean, so the non-null assertion cannot fail.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isPaused")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "itemRowPosition")

    override fun fromJson(reader: JsonReader): RennorioBasketItemUpdateRequest {
        // Every local starts null, so after the loop a null means the key never appeared; a
        // repeated key keeps only its last value.
        reader.beginObject()
        var clientId: String? = null
        var brand: String? = null
        var userId: String? = null
        var storeId: String? = null
        var isPaused: Boolean? = null
        var itemRowPosition: Int? = null
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped together with its value, so extra keys don't
            // break parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    clientId = stringAdapter.fromJson(reader)
                    // The property name and the JSON key are both passed, so the error can show
                    // clientId alongside ClientId and the reader's path.
                    if (clientId == null) {
                        throw Util.unexpectedNull("clientId", "ClientId",
                            reader)
                    }
                }
                1 -> {
                    brand = stringAdapter.fromJson(reader)
                    if (brand == null) {
                        throw Util.unexpectedNull("brand", "Brand",
                            reader)
                    }
                }
                2 -> {
                    userId = stringAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "UserId",
                            reader)
                    }
                }
                3 -> {
                    storeId = stringAdapter.fromJson(reader)
                    if (storeId == null) {
                        throw Util.unexpectedNull("storeId", "StoreId",
                            reader)
                    }
                }
                4 -> {
                    // IsPaused must be a JSON boolean; the boolean adapter does not accept a
                    // string such as "true".
                    isPaused = booleanAdapter.fromJson(reader)
                    if (isPaused == null) {
                        throw Util.unexpectedNull("isPaused", "IsPaused",
                            reader)
                    }
                }
                5 -> {
                    itemRowPosition = intAdapter.fromJson(reader)
                    if (itemRowPosition == null) {
                        throw Util.unexpectedNull("itemRowPosition",
                            "ItemRowPosition", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Missing-key checks come after endObject because keys can arrive in any order. For
        // example, an object with every key except IsPaused passes the four string checks and then
        // fails at the IsPaused check with a missing-property error.
        if (clientId == null) {
            throw Util.missingProperty("clientId", "ClientId", reader)
        }
        if (brand == null) {
            throw Util.missingProperty("brand", "Brand", reader)
        }
        if (userId == null) {
            throw Util.missingProperty("userId", "UserId", reader)
        }
        if (storeId == null) {
            throw Util.missingProperty("storeId", "StoreId", reader)
        }
        if (isPaused == null) {
            throw Util.missingProperty("isPaused", "IsPaused", reader)
        }
        if (itemRowPosition == null) {
            throw Util.missingProperty("itemRowPosition", "ItemRowPosition", reader)
        }
        return RennorioBasketItemUpdateRequest(clientId, brand, userId, storeId, isPaused, itemRowPosition)
    }

    override fun toJson(writer: JsonWriter, value: RennorioBasketItemUpdateRequest?) {
        // A null value is refused; as the message says, callers who need to write null can wrap
        // the adapter with nullSafe().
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
        writer.name("IsPaused")
        booleanAdapter.toJson(writer, value.isPaused)
        writer.name("ItemRowPosition")
        intAdapter.toJson(writer, value.itemRowPosition)
        writer.endObject()
    }

    /**
     * The capacity only pre-sizes the builder; the text is
     * GeneratedJsonAdapter(RennorioBasketItemUpdateRequest).
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("RennorioBasketItemUpdateRequest")
        append(')')
    }
}
