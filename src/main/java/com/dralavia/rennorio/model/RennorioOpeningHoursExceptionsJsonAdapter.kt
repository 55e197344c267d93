/*
 * Converts RennorioOpeningHoursExceptions to and from a JSON object for Moshi. Reading matches
 * each key against the options table and stores each known value in a local nullable slot, so keys
 * may arrive in any order and unknown keys are skipped. Only after the closing brace does it check
 * that closedAllDay and date were seen. Writing always emits all four keys in one fixed order.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RennorioOpeningHoursExceptionsJsonAdapter(moshi: Moshi) : JsonAdapter<RennorioOpeningHoursExceptions>() {
    /**
     * The position of each name here is the index that selectName returns, so reordering or
     * inserting names means renumbering the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("closedAllDay", "date", "opens", "closes")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "closedAllDay")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")
    /**
     * Accepts JSON null, so opens and closes may be absent or null, and both cases end as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "opens")

    override fun fromJson(reader: JsonReader): RennorioOpeningHoursExceptions? {
        reader.beginObject()
        var closedAllDay: Boolean? = null
        var date: String? = null
        var opens: String? = null
        var closes: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    closedAllDay = booleanAdapter.fromJson(reader)
                    // A required field given as explicit null stops reading here, before the
                    // object ends, rather than at the missing-property check.
                    if (closedAllDay == null) throw Util.unexpectedNull("closedAllDay", "closedAllDay", reader)
                }
                1 -> {
                    date = stringAdapter.fromJson(reader)
                    if (date == null) throw Util.unexpectedNull("date", "date", reader)
                }
                // A repeated key overwrites the earlier value; for opens, a later null clears an
                // earlier time.
                2 -> opens = nullableStringAdapter.fromJson(reader)
                3 -> closes = nullableStringAdapter.fromJson(reader)
                else -> {}
            }
        }
        reader.endObject()
        return RennorioOpeningHoursExceptions(
            closedAllDay ?: throw Util.missingProperty("closedAllDay", "closedAllDay", reader),
            date ?: throw Util.missingProperty("date", "date", reader),
            opens,
            closes
        )
    }

    override fun toJson(writer: JsonWriter, value: RennorioOpeningHoursExceptions?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("closedAllDay")
        booleanAdapter.toJson(writer, value.closedAllDay)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("opens")
        nullableStringAdapter.toJson(writer, value.opens)
        writer.name("closes")
        nullableStringAdapter.toJson(writer, value.closes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RennorioOpeningHoursExceptions)"
}
