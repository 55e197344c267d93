/*
 * Converts RennorioImagePerson to and from a JSON object with two optional string keys, "name" and
 * "type". Both keys go through one String adapter without null checks, so an empty object {}
 * yields a person with both fields null. Unknown keys are skipped along with their values.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

// Adapter for RennorioImagePerson
class RennorioImagePersonJsonAdapter(moshi: Moshi) : JsonAdapter<RennorioImagePerson>() {
    private val options = JsonReader.Options.of("name", "type")
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): RennorioImagePerson {
        var name: String? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated "name" key overwrites the earlier one, so the last value read is kept.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // No missingProperty checks are needed, because both constructor parameters are nullable.
        return RennorioImagePerson(
            name = name,
            type = type
        )
    }

    /**
     * A null RennorioImagePerson throws. Use nullSafe() for nullable list elements or fields.
     */
    override fun toJson(writer: JsonWriter, value_: RennorioImagePerson?): Unit = with(value_ ?: throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values."
    )) {
            // Keys are written name first, then type, each through the same nullable String
            // adapter.
            writer.beginObject()
            writer.name("name")
            nullableStringAdapter.toJson(writer, name)
            writer.name("type")
            nullableStringAdapter.toJson(writer, type)
            writer.endObject()
        }

    override fun toString(): String = "GeneratedJsonAdapter(RennorioImagePerson)"
}
