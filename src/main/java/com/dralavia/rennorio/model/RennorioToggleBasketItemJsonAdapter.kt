/*
 * Maps RennorioToggleBasketItem to and from a flat JSON object with fixed keys, using one shared
 * adapter per value type taken from the Moshi instance. fromJson collects each recognised name
 * into a local and skips unknown ones. Only after the object closes does it construct the item,
 * and toJson writes the six names in fixed order.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes RennorioToggleBasketItem. All six fields are required, and a JSON null for any of
 * them throws.
 */
class RennorioToggleBasketItemJsonAdapter(moshi: Moshi) : JsonAdapter<RennorioToggleBasketItem>() {
    /**
     * The when branches in fromJson use these positions: ClientId is 0 and isPaused is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ClientId", "Brand", "StoreId",
        "UserToken", "itemRowPosition", "isPaused")

    /**
     * Shared by the four string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "ClientId")

    /**
     * Int::class.java is the primitive int class, so a JSON number with a fraction or outside Int
     * range is rejected by the reader rather than rounded.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
        "itemRowPosition")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "isPaused")

    /**
     * This is only the initial buffer size, and the builder grows if the text turns out longer.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("RennorioToggleBasketItem").append(')')
    }

    override fun fromJson(reader: JsonReader): RennorioToggleBasketItem {
        var clientId: String? = null
        var brand: String? = null
        var storeId: String? = null
        var userToken: String? = null
        // These nulls mark fields not yet seen, and the checks after the loop depend on that.
        var itemRowPosition: Int? = null
        var isPaused: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name listed twice keeps its last value, so itemRowPosition given as 2 and then 4
            // reads as 4.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes nested objects or arrays whole, so an unknown
                    // structured value does not derail the loop.
                    reader.skipValue()
                }

                0 -> {
                    clientId = stringAdapter.fromJson(reader)
                    if (clientId == null) {
                        throw Util.unexpectedNull("ClientId", "ClientId", reader)
                    }
                }

                1 -> {
                    brand = stringAdapter.fromJson(reader)
                    if (brand == null) {
                        throw Util.unexpectedNull("Brand", "Brand", reader)
                    }
                }

                2 -> {
                    storeId = stringAdapter.fromJson(reader)
                    if (storeId == null) {
                        throw Util.unexpectedNull("StoreId", "StoreId", reader)
                    }
                }

                3 -> {
                    userToken = stringAdapter.fromJson(reader)
                    if (userToken == null) {
                        throw Util.unexpectedNull("UserToken", "UserToken", reader)
                    }
                }

                4 -> {
                    itemRowPosition = intAdapter.fromJson(reader)
                    // A null result fails at once, so the missing-property check below only fires
                    // for names that never appeared at all.
                    if (itemRowPosition == null) {
                        throw Util.unexpectedNull("itemRowPosition", "itemRowPosition", reader)
                    }
                }

                5 -> {
                    isPaused = booleanAdapter.fromJson(reader)
                    if (isPaused == null) {
                        throw Util.unexpectedNull("isPaused", "isPaused", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Arguments are checked in order, so an object holding only isPaused reports ClientId as
        // the missing property.
        return RennorioToggleBasketItem(ClientId = clientId ?: throw Util.missingProperty("ClientId",
            "ClientId", reader), Brand = brand ?: throw Util.missingProperty("Brand", "Brand",
            reader), StoreId = storeId ?: throw Util.missingProperty("StoreId", "StoreId", reader),
            UserToken = userToken ?: throw Util.missingProperty("UserToken", "UserToken", reader),
            itemRowPosition = itemRowPosition ?: throw Util.missingProperty("itemRowPosition",
                "itemRowPosition", reader), isPaused = isPaused ?: throw Util.missingProperty("isPaused", "isPaused", reader))
    }

    override fun toJson(writer: JsonWriter, value_: RennorioToggleBasketItem?) {
        // Null is rejected here; use nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is non-null, so all six names are always written.
        writer.beginObject()
        writer.name("ClientId")
        stringAdapter.toJson(writer, value_.ClientId)
        writer.name("Brand")
        stringAdapter.toJson(writer, value_.Brand)
        writer.name("StoreId")
        stringAdapter.toJson(writer, value_.StoreId)
        writer.name("UserToken")
        stringAdapter.toJson(writer, value_.UserToken)
        writer.name("itemRowPosition")
        intAdapter.toJson(writer, value_.itemRowPosition)
        writer.name("isPaused")
        booleanAdapter.toJson(writer, value_.isPaused)
        writer.endObject()
    }
}
