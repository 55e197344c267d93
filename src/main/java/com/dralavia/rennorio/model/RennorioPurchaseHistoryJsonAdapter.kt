/*
 * Converts RennorioPurchaseHistory, a required int totalAmount plus an optional list of
 * RennorioPurchaseHistoryItem, to and from JSON. fromJson reads both keys in any order and passes
 * each list element to the item adapter that Moshi resolves. toJson writes totalAmount, then
 * result.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.`internal`.Util

class RennorioPurchaseHistoryJsonAdapter(moshi: Moshi) : JsonAdapter<RennorioPurchaseHistory>() {
    /**
     * Index 0 selects totalAmount and index 1 selects result in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("totalAmount", "result")

    /**
     * Unlike the BigDecimal totalAmount on each item, this one is an int, so a value such as 12.5
     * is rejected.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "totalAmount")

    private val nullableListOfRennorioPurchaseHistoryItemAdapter:
            JsonAdapter<List<RennorioPurchaseHistoryItem>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RennorioPurchaseHistoryItem::class.java), emptySet(), "result"
    )

    override fun fromJson(reader: JsonReader): RennorioPurchaseHistory {
        reader.beginObject()
        var totalAmount: Int? = null
        var result: List<RennorioPurchaseHistoryItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    totalAmount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalAmount", "totalAmount", reader
                    )
                }
                1 -> {
                    // No null check here: a JSON null or an absent result leaves result null, and
                    // only totalAmount is required.
                    result = nullableListOfRennorioPurchaseHistoryItemAdapter.fromJson(reader)
                }
            }
        }
        // A missing totalAmount is reported only here, after the whole object, including a
        // possibly long result array, has been read.
        reader.endObject()
        return RennorioPurchaseHistory(
            result = result,
            totalAmount = totalAmount ?: throw Util.missingProperty(
                "totalAmount", "totalAmount", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: RennorioPurchaseHistory?) {
        if (value_ == null) {
            // Writing a null RennorioPurchaseHistory requires the nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalAmount")
        intAdapter.toJson(writer, value_.totalAmount)
        writer.name("result")
        nullableListOfRennorioPurchaseHistoryItemAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RennorioPurchaseHistory)"
}
