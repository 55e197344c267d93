/*
 * Converts RennorioSearchSuggestionsRequest to and from a JSON object with four required string
 * keys. fromJson buffers matched values in locals, skips unknown keys, and builds the model after
 * the object closes, throwing if any key was null or absent. toJson writes the keys in a fixed
 * order with the same shared string adapter.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RennorioSearchSuggestionsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RennorioSearchSuggestionsRequest>() {
    /**
     * The order of these names must match the indices 0 to 3 in the when of fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("clientId", "brand", "countryCode", "term")

    /**
     * This single adapter reads and writes all four fields; the clientId argument only labels
     * lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "clientId")

    override fun fromJson(reader: JsonReader): RennorioSearchSuggestionsRequest {
        var clientId: String? = null
        var brand: String? = null
        var countryCode: String? = null
        var term: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"clientId":"c","brand":"b","countryCode":"SE","term":"sh","page":2}
            // fills all four locals and skips page, since selectName returns -1 for it.
            when (reader.selectName(options)) {
                0 -> clientId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("clientId", "clientId", reader)
                1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand",
                    "brand", reader)
                2 -> countryCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("countryCode", "countryCode", reader)
                3 -> term = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("term",
                    "term", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each ?: here covers the second failure case: a null value already threw in the loop, so
        // a null local at this point means the key was absent.
        return RennorioSearchSuggestionsRequest(
            clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode",
                reader),
            term = term ?: throw Util.missingProperty("term", "term", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RennorioSearchSuggestionsRequest?) {
        if (value_ == null) {
            // A null root value is refused; wrapping this adapter with nullSafe() writes null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientId")
        stringAdapter.toJson(writer, value_.clientId)
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("term")
        stringAdapter.toJson(writer, value_.term)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RennorioSearchSuggestionsRequest)"
}
