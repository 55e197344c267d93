/*
 * Reads and writes RennorioPurchaseHistoryReceipt as a JSON object whose single required key is
 * "html". It reads that value through Moshi's String adapter and skips any other keys.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

class RennorioPurchaseHistoryReceiptJsonAdapter(moshi: Moshi) : JsonAdapter<RennorioPurchaseHistoryReceipt>() {
    private val options: JsonReader.Options = JsonReader.Options.of("html")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "html")

    override fun fromJson(reader: JsonReader): RennorioPurchaseHistoryReceipt {
        reader.beginObject()
        var html: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // {"html":null} fails here at once; {} reaches endObject and fails in
                    // missingProperty instead.
                    html = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "html", "html", reader
                    )
                }
            }
        }
        reader.endObject()
        return RennorioPurchaseHistoryReceipt(
            html = html ?: throw Util.missingProperty("html", "html", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RennorioPurchaseHistoryReceipt?) {
        // Only non-null receipts can be written; wrap the adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("html")
        stringAdapter.toJson(writer, value_.html)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RennorioPurchaseHistoryReceipt)"
}
