/*
 * Maps RennorioDelivery to and from JSON, handing the nested selectedDelivery object to the
 * RennorioDeliveryInfo adapter obtained from Moshi. fromJson loops over keys, requires sessionId,
 * and leaves selectedDelivery null when that key is absent or null. toJson writes sessionId, then
 * selectedDelivery, passing the nested value, possibly null, to the nested adapter.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class RennorioDeliveryJsonAdapter(moshi: Moshi) : JsonAdapter<RennorioDelivery>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "selectedDelivery")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")

    /**
     * Nested objects go through the adapter Moshi supplies for RennorioDeliveryInfo, so its
     * required-field checks apply here too.
     */
    private val nullableRennorioDeliveryInfoAdapter: JsonAdapter<RennorioDeliveryInfo?> =
            moshi.adapter(RennorioDeliveryInfo::class.java, emptySet(), "selectedDelivery")

    /**
     * Capacity is only a sizing hint; "GeneratedJsonAdapter(RennorioDelivery)" is 35 characters.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("RennorioDelivery").append(')')
        }

    override fun fromJson(reader: JsonReader): RennorioDelivery {
        var sessionId: String? = null
        var selectedDelivery: RennorioDeliveryInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null sessionId fails immediately; a missing one is only caught after
                // endObject, so the rest of the object is consumed first.
                0 -> sessionId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sessionId",
                        "sessionId", reader)
                // The nested adapter must accept null, since a literal null selectedDelivery is
                // passed through here rather than rejected.
                1 -> selectedDelivery = nullableRennorioDeliveryInfoAdapter.fromJson(reader)
                -1 -> {
                    // skipName then skipValue drop an unknown key together with its value,
                    // including whole nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RennorioDelivery(
            sessionId = sessionId ?: throw missingProperty("sessionId", "sessionId", reader),
            selectedDelivery = selectedDelivery
        )
    }

    override fun toJson(writer: JsonWriter, value_: RennorioDelivery?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.name("selectedDelivery")
        nullableRennorioDeliveryInfoAdapter.toJson(writer, value_.selectedDelivery)
        writer.endObject()
    }
}
