/*
 * Reads and writes RennorioOpeningHours as a JSON object with two required string keys. Keys may
 * come in any order, and unrecognised ones are skipped along with their values. A key given as
 * null fails at once, while a key never given fails only after endObject, via
 * Util.missingProperty.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RennorioOpeningHoursJsonAdapter(moshi: Moshi) : JsonAdapter<RennorioOpeningHours>() {
    /**
     * Index 0 is opens and 1 is closes; the when branches depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("opens", "closes")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "opens")

    override fun fromJson(reader: JsonReader): RennorioOpeningHours? {
        reader.beginObject()
        var opens: String? = null
        var closes: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    opens = stringAdapter.fromJson(reader)
                    if (opens == null) throw Util.unexpectedNull("opens", "opens", reader)
                }
                1 -> {
                    closes = stringAdapter.fromJson(reader)
                    if (closes == null) throw Util.unexpectedNull("closes", "closes", reader)
                }
                else -> {}
            }
        }
        reader.endObject()
        return RennorioOpeningHours(
            opens ?: throw Util.missingProperty("opens", "opens", reader),
            closes ?: throw Util.missingProperty("closes", "closes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RennorioOpeningHours?) {
        // Writing a null instance is refused; a caller that needs null output must use this
        // adapter through nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("opens")
        // Output order is fixed, opens then closes, regardless of the order the object was read
        // in.
        stringAdapter.toJson(writer, value.opens)
        writer.name("closes")
        stringAdapter.toJson(writer, value.closes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RennorioOpeningHours)"
}
