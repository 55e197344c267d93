/*
 * Converts RennorioTransferableBasketInfoResponse to and from a two-key JSON object, reading both
 * values through one String adapter. fromJson records each value as it appears and ignores unknown
 * keys, then builds the response once the object is closed. toJson writes qrCode before url.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RennorioTransferableBasketInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RennorioTransferableBasketInfoResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("qrCode", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "qrCode")

    override fun fromJson(reader: JsonReader): RennorioTransferableBasketInfoResponse {
        var qrCode: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched name yields -1 and is not consumed, hence skipName before skipValue.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A null value fails at once through unexpectedNull, while a key that never
                // appears fails later through missingProperty; for example {"qrCode":"x"} is
                // rejected for lacking url.
                0 -> qrCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qrCode", "qrCode", reader)
                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
            }
        }
        reader.endObject()

        return RennorioTransferableBasketInfoResponse(
            qrCode = qrCode ?: throw Util.missingProperty("qrCode", "qrCode", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RennorioTransferableBasketInfoResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("qrCode")
        stringAdapter.toJson(writer, value.qrCode)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RennorioTransferableBasketInfoResponse)"
}
