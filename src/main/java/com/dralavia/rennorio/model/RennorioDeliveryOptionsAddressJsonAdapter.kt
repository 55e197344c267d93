/*
 * Converts RennorioDeliveryOptionsAddress to and from a JSON object whose five keys all hold
 * non-null strings. A single String adapter reads and writes every field. fromJson gathers values
 * into nullable locals while walking the object and ignores unrecognized keys. It constructs the
 * address only after endObject, reporting the first absent field in the order name, addressLine1,
 * postalCode, city, countryCode. toJson emits the keys in that same order.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class RennorioDeliveryOptionsAddressJsonAdapter(moshi: Moshi) :
    JsonAdapter<RennorioDeliveryOptionsAddress>() {
    /**
     * selectName maps these names to 0..4 by position, so reordering this list without reordering
     * the when branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "addressLine1",
        "postalCode", "city", "countryCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("RennorioDeliveryOptionsAddress").append(')')
        }

    public override fun fromJson(reader: JsonReader): RennorioDeliveryOptionsAddress {
        var name: String? = null
        var addressLine1: String? = null
        var postalCode: String? = null
        var city: String? = null
        var countryCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example {"name":null} throws here via unexpectedNull before any later key is
                // read.
                0 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                1 -> addressLine1 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("addressLine1",
                        "addressLine1", reader)
                2 -> postalCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("postalCode",
                        "postalCode", reader)
                3 -> city = stringAdapter.fromJson(reader) ?: throw unexpectedNull("city", "city", reader)
                4 -> countryCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("countryCode",
                        "countryCode", reader)
                -1 -> {
                    // An unrecognized key such as "country" is skipped with its value instead of
                    // failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required checks run in argument order, so an object lacking both city and name reports
        // name.
        return RennorioDeliveryOptionsAddress(
            name = name ?: throw missingProperty("name", "name", reader),
            addressLine1 = addressLine1 ?: throw missingProperty("addressLine1", "addressLine1", reader),
            postalCode = postalCode ?: throw missingProperty("postalCode", "postalCode", reader),
            city = city ?: throw missingProperty("city", "city", reader),
            countryCode = countryCode ?: throw missingProperty("countryCode", "countryCode", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: RennorioDeliveryOptionsAddress?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in declaration order regardless of the order they were read in.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("addressLine1")
        stringAdapter.toJson(writer, value_.addressLine1)
        writer.name("postalCode")
        stringAdapter.toJson(writer, value_.postalCode)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.endObject()
    }
}
