/*
 * Converts RennorioInstagramItem to and from a JSON object with Moshi. Reading walks the object's
 * names once and matches each name by index against a fixed option list. It keeps the string
 * values in local nullables and builds the item only after endObject, once all four fields are
 * present. Writing emits the same four names in a fixed order through one shared String adapter.
 * An explicit null field, a missing field or a null item throws an exception rather than giving a
 * partial result.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RennorioInstagramItemJsonAdapter(moshi: Moshi) : JsonAdapter<RennorioInstagramItem>() {
    /**
     * The positions in this list are what selectName returns, so they must stay in step with when
     * branches 0 to 3 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("articleNo", "instagramUserName", "instagramImageUrl", "datePublished")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "articleNo")

    override fun fromJson(reader: JsonReader): RennorioInstagramItem {
        reader.beginObject()
        var articleNo: String? = null
        var instagramUserName: String? = null
        var instagramImageUrl: String? = null
        var datePublished: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A name not in options, such as an extra "likes" key, gives -1 and is skipped
                    // together with its value, so parsing continues.
                    reader.skipName()
                    reader.skipValue()
                }
                // A later duplicate key overwrites an earlier value, and an explicit JSON null
                // throws here instead of counting as an absent field.
                0 -> articleNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleNo", "articleNo", reader)
                1 -> instagramUserName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instagramUserName", "instagramUserName", reader)
                2 -> instagramImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instagramImageUrl", "instagramImageUrl", reader)
                3 -> datePublished = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("datePublished", "datePublished", reader)
            }
        }
        reader.endObject()

        return RennorioInstagramItem(
            articleNo = articleNo ?: throw Util.missingProperty("articleNo", "articleNo", reader),
            instagramUserName = instagramUserName ?: throw Util.missingProperty("instagramUserName", "instagramUserName", reader),
            instagramImageUrl = instagramImageUrl ?: throw Util.missingProperty("instagramImageUrl", "instagramImageUrl", reader),
            datePublished = datePublished ?: throw Util.missingProperty("datePublished", "datePublished", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: RennorioInstagramItem?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("articleNo")
        stringAdapter.toJson(writer, value.articleNo)
        writer.name("instagramUserName")
        stringAdapter.toJson(writer, value.instagramUserName)
        writer.name("instagramImageUrl")
        stringAdapter.toJson(writer, value.instagramImageUrl)
        writer.name("datePublished")
        stringAdapter.toJson(writer, value.datePublished)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(RennorioInstagramItem)"
}
