/*
 * Converts RennorioDeleteBasketItem to and from a flat JSON object with five required keys.
 * fromJson collects each recognized key into a local nullable slot and skips anything else. It
 * builds the object only once the closing brace is read, so every required key is checked after
 * the whole object is consumed. toJson writes the same five keys in a fixed order. It uses one
 * shared String adapter for the four text fields and an Int adapter for the row position.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class RennorioDeleteBasketItemJsonAdapter(moshi: Moshi) : JsonAdapter<RennorioDeleteBasketItem>() {
    /**
     * Index order here must match the when branches in fromJson: selectName returns 0 for ClientId
     * through 4 for itemRowPosition, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ClientId", "Brand", "StoreId", "UserToken",
        "itemRowPosition")

    /**
     * One adapter serves all four string fields; the last argument only names the field in lookup
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ClientId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "itemRowPosition")

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("RennorioDeleteBasketItem").append(')')
        }

    override fun fromJson(reader: JsonReader): RennorioDeleteBasketItem {
        var ClientId: String? = null
        var Brand: String? = null
        var StoreId: String? = null
        var UserToken: String? = null
        var itemRowPosition: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a present key fails at once with unexpectedNull, whereas an
                // absent key is only reported after the loop; a repeated key overwrites the
                // earlier value.
                0 -> ClientId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("ClientId", "ClientId", reader)
                1 -> Brand = stringAdapter.fromJson(reader) ?: throw unexpectedNull("Brand", "Brand", reader)
                2 -> StoreId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("StoreId", "StoreId", reader)
                3 -> UserToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull("UserToken", "UserToken",
                        reader)
                4 -> itemRowPosition = intAdapter.fromJson(reader) ?: throw unexpectedNull("itemRowPosition",
                        "itemRowPosition", reader)
                -1 -> {
                    // Unknown keys are consumed, name and value both, so the loop stays aligned;
                    // for example {"extra":[1,2]} is skipped whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RennorioDeleteBasketItem(
            ClientId = ClientId ?: throw missingProperty("ClientId", "ClientId", reader),
            Brand = Brand ?: throw missingProperty("Brand", "Brand", reader),
            StoreId = StoreId ?: throw missingProperty("StoreId", "StoreId", reader),
            UserToken = UserToken ?: throw missingProperty("UserToken", "UserToken", reader),
            itemRowPosition = itemRowPosition ?: throw missingProperty("itemRowPosition", "itemRowPosition", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RennorioDeleteBasketItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        writer.endObject()
    }
}
