/*
 * Reads and writes RennorioArticleNo as an object with one articleNo string. fromJson scans every
 * key, keeps only articleNo and skips the others, then builds the object once the reader has left
 * it. The string adapter is fetched once from Moshi at construction.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RennorioArticleNoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RennorioArticleNo>() {
    override fun toJson(writer: JsonWriter, value_: RennorioArticleNo?) {
        value_
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("articleNo")
        stringAdapter.toJson(writer, value_.articleNo)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): RennorioArticleNo {
        var articleNo: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for articleNo throws; a duplicated key keeps the last value
                // read.
                0 -> articleNo =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("articleNo", "articleNo", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no articleNo key, such as an empty object, throws missingProperty here
        // after the closing brace has been read.
        return RennorioArticleNo(
            articleNo = articleNo
                ?: throw Util.missingProperty("articleNo", "articleNo", reader)
        )
    }

    private val options: JsonReader.Options = JsonReader.Options.of("articleNo")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "articleNo"
    )

    override fun toString(): String = "GeneratedJsonAdapter(RennorioArticleNo)"
}
