/*
 * Converts RennorioStoreStock to and from a JSON object with storeId, sapVariantNo and quantity
 * keys. Both string fields share one String adapter and must be present and non-null. quantity
 * uses a boxed Int adapter, so a null value and a missing key both end up as null. Unknown keys
 * are skipped, and a repeated key keeps its last value.
 */
package com.dralavia.inventory.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RennorioStoreStockJsonAdapter(moshi: Moshi) : JsonAdapter<RennorioStoreStock>() {
    /**
     * This order fixes the selectName results: 0 is storeId, 1 is sapVariantNo and 2 is quantity.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("storeId", "sapVariantNo", "quantity")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "storeId")

    /**
     * javaObjectType requests java.lang.Integer rather than the primitive int, so this adapter can
     * accept and return null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RennorioStoreStock")
        append(')')
    }

    public override fun fromJson(reader: JsonReader): RennorioStoreStock {
        reader.beginObject()
        var storeId: String? = null
        var sapVariantNo: String? = null
        var quantity: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> storeId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("storeId", "storeId", reader)
                1 -> sapVariantNo = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sapVariantNo", "sapVariantNo", reader)
                // There is no null check here, so {"quantity": null} and an object without
                // quantity both give quantity = null.
                2 -> quantity = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The two required strings are checked for presence only after the whole object has been
        // consumed.
        reader.endObject()
        return RennorioStoreStock(
            storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
            sapVariantNo = sapVariantNo ?: throw Util.missingProperty("sapVariantNo", "sapVariantNo", reader),
            quantity = quantity
        )
    }

    public override fun toJson(writer: JsonWriter, value_: RennorioStoreStock?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the fixed order storeId, sapVariantNo, quantity.
        writer.beginObject()
        writer.name("storeId")
        stringAdapter.toJson(writer, value_.storeId)
        writer.name("sapVariantNo")
        stringAdapter.toJson(writer, value_.sapVariantNo)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value_.quantity)
        writer.endObject()
    }
}
