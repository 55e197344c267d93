/*
 * Maps RennorioDeliveryInfo to and from a JSON object with keys shippingMethod, carrier and price.
 * fromJson reads known keys into nullable locals, discards unknown ones, then builds the object.
 * It throws if shippingMethod or price is absent; carrier may be missing or null and simply stays
 * null. toJson writes the three keys in a fixed order.
 */
package com.dralavia.rennorio.model

import java.math.BigDecimal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class RennorioDeliveryInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RennorioDeliveryInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("shippingMethod", "carrier", "price")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "shippingMethod")

    /**
     * Kept separate from stringAdapter because this one accepts JSON null, which carrier allows.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "carrier")

    /**
     * Decimal parsing and formatting are left to whatever adapter the Moshi instance supplies for
     * BigDecimal.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(), "price")

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("RennorioDeliveryInfo").append(')')
        }

    override fun fromJson(reader: JsonReader): RennorioDeliveryInfo {
        var shippingMethod: String? = null
        var carrier: String? = null
        var price: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> shippingMethod = stringAdapter.fromJson(reader) ?: throw unexpectedNull("shippingMethod",
                        "shippingMethod", reader)
                // No null check here: an explicit null and an absent carrier key both end as
                // carrier = null.
                1 -> carrier = nullableStringAdapter.fromJson(reader)
                2 -> price = bigDecimalAdapter.fromJson(reader) ?: throw unexpectedNull("price", "price", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RennorioDeliveryInfo(
            shippingMethod = shippingMethod ?: throw missingProperty("shippingMethod", "shippingMethod",
                reader),
            carrier = carrier,
            price = price ?: throw missingProperty("price", "price", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RennorioDeliveryInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shippingMethod")
        stringAdapter.toJson(writer, value_.shippingMethod)
        writer.name("carrier")
        // A null carrier is written as JSON null; whether the key survives in the output depends
        // on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.carrier)
        writer.name("price")
        bigDecimalAdapter.toJson(writer, value_.price)
        writer.endObject()
    }
}
