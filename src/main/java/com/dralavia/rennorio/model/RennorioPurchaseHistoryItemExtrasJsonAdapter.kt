/*
 * Converts RennorioPurchaseHistoryItemExtras to and from a JSON object with eight required keys.
 * fromJson accepts the keys in any order. It matches each key against options and reads its value
 * through one of four delegate adapters, which are fetched from the Moshi instance once at
 * construction. Only after the object closes does it check that every field was set. toJson writes
 * the same eight keys in one fixed order through the same delegates.
 */
package com.dralavia.rennorio.model

import java.math.BigDecimal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

class RennorioPurchaseHistoryItemExtrasJsonAdapter(moshi: Moshi) : JsonAdapter<RennorioPurchaseHistoryItemExtras>() {
    /**
     * A key's position in this list is its branch number in fromJson, from 0 for "type" to 7 for
     * "barCode", so adding or reordering a key here means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "sapVariantNumber", "price", "quantity", "totalCost", "taxPercentage",
        "description", "barCode"
    )

    /**
     * One String adapter serves all four string fields; the "type" argument only labels Moshi's
     * error if no adapter can be found.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Serves both price and totalCost, using whatever adapter the Moshi instance supplies for
     * BigDecimal.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "price")

    /**
     * javaPrimitiveType is always non-null for Int, so the !! cannot throw here.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "quantity")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "taxPercentage")

    override fun fromJson(reader: JsonReader): RennorioPurchaseHistoryItemExtras {
        reader.beginObject()
        // Each local stays null until its key is read; a repeated key keeps its later value, so
        // {"type":"A","type":"B"} yields "B".
        var type: String? = null
        var sapVariantNumber: String? = null
        var price: BigDecimal? = null
        var quantity: Int? = null
        var totalCost: BigDecimal? = null
        var taxPercentage: Double? = null
        var description: String? = null
        var barCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key not in options gives -1 and is left unconsumed by selectName, so its
                    // name and then its whole value, even a nested object, must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present key whose value is JSON null throws JsonDataException at once
                    // through unexpectedNull, whereas an absent key fails only after endObject.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader
                    )
                }
                1 -> {
                    sapVariantNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sapVariantNumber", "sapVariantNumber", reader
                    )
                }
                2 -> {
                    price = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "price", "price", reader
                    )
                }
                3 -> {
                    quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "quantity", "quantity", reader
                    )
                }
                4 -> {
                    totalCost = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalCost", "totalCost", reader
                    )
                }
                5 -> {
                    taxPercentage = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "taxPercentage", "taxPercentage", reader
                    )
                }
                6 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description", "description", reader
                    )
                }
                7 -> {
                    barCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "barCode", "barCode", reader
                    )
                }
            }
        }
        // The object must close before the checks below; a local still null means its key never
        // appeared, and missingProperty reports the first such field in argument order.
        reader.endObject()
        return RennorioPurchaseHistoryItemExtras(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            sapVariantNumber = sapVariantNumber ?: throw Util.missingProperty(
                "sapVariantNumber", "sapVariantNumber", reader
            ),
            price = price ?: throw Util.missingProperty("price", "price", reader),
            quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
            totalCost = totalCost ?: throw Util.missingProperty("totalCost", "totalCost", reader),
            taxPercentage = taxPercentage ?: throw Util.missingProperty(
                "taxPercentage", "taxPercentage", reader
            ),
            description = description ?: throw Util.missingProperty(
                "description", "description", reader
            ),
            barCode = barCode ?: throw Util.missingProperty("barCode", "barCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RennorioPurchaseHistoryItemExtras?) {
        // Only a non-null value can be written; callers needing null output wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys always come out in this order, whatever order they arrived in when read.
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("sapVariantNumber")
        stringAdapter.toJson(writer, value_.sapVariantNumber)
        writer.name("price")
        bigDecimalAdapter.toJson(writer, value_.price)
        writer.name("quantity")
        intAdapter.toJson(writer, value_.quantity)
        writer.name("totalCost")
        bigDecimalAdapter.toJson(writer, value_.totalCost)
        writer.name("taxPercentage")
        doubleAdapter.toJson(writer, value_.taxPercentage)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("barCode")
        stringAdapter.toJson(writer, value_.barCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RennorioPurchaseHistoryItemExtras)"
}
