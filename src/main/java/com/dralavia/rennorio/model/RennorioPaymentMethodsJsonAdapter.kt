/*
 * Serializes RennorioPaymentMethods to and from JSON with Moshi. Reading walks the object's keys
 * once, routes each of the three known names to its own adapter and skips anything else. It then
 * requires all three to be present and non-null before building the instance. Writing mirrors this
 * in a fixed key order. The methods map is not typed further, so its contents come through as
 * whatever Moshi's generic object reading produces.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RennorioPaymentMethodsJsonAdapter(moshi: Moshi) : JsonAdapter<RennorioPaymentMethods>() {
    /**
     * Indices 0, 1 and 2 of this list pick the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("paymentMethods", "transactionId", "amountInMinorUnits")
    /**
     * Wildcard key and value types give a map of loosely typed values: nested objects become maps,
     * arrays become lists and numbers become Double, so a JSON 250 inside the map reads back as
     * 250.0.
     */
    private val mapOfNullableAnyNullableAnyAdapter: JsonAdapter<Map<*, *>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, Types.subtypeOf(Any::class.java), Types.subtypeOf(Any::class.java)),
        emptySet(),
        "paymentMethods"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "transactionId")
    /**
     * Amounts are whole numbers; a fractional JSON number such as 12.5 is rejected by the reader
     * instead of truncated.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "amountInMinorUnits")

    override fun fromJson(reader: JsonReader): RennorioPaymentMethods? {
        reader.beginObject()
        var paymentMethods: Map<*, *>? = null
        var transactionId: String? = null
        var amountInMinorUnits: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    paymentMethods = mapOfNullableAnyNullableAnyAdapter.fromJson(reader)
                    // An empty JSON object {} is accepted here as an empty map; only null is
                    // rejected.
                    if (paymentMethods == null) throw Util.unexpectedNull("paymentMethods", "paymentMethods", reader)
                }
                1 -> {
                    transactionId = stringAdapter.fromJson(reader)
                    if (transactionId == null) throw Util.unexpectedNull("transactionId", "transactionId", reader)
                }
                2 -> {
                    amountInMinorUnits = longAdapter.fromJson(reader)
                    if (amountInMinorUnits == null) throw Util.unexpectedNull("amountInMinorUnits", "amountInMinorUnits", reader)
                }
                else -> {}
            }
        }
        reader.endObject()
        return RennorioPaymentMethods(
            paymentMethods ?: throw Util.missingProperty("paymentMethods", "paymentMethods", reader),
            transactionId ?: throw Util.missingProperty("transactionId", "transactionId", reader),
            amountInMinorUnits ?: throw Util.missingProperty("amountInMinorUnits", "amountInMinorUnits", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RennorioPaymentMethods?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("paymentMethods")
        mapOfNullableAnyNullableAnyAdapter.toJson(writer, value.paymentMethods)
        writer.name("transactionId")
        stringAdapter.toJson(writer, value.transactionId)
        writer.name("amountInMinorUnits")
        longAdapter.toJson(writer, value.amountInMinorUnits)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RennorioPaymentMethods)"
}
