/*
 * Converts RennorioExploreSectionItem to and from JSON with Moshi adapters rather than reflection.
 * The constructor asks Moshi once for a nullable String adapter and a RennorioItem adapter.
 * fromJson walks the object's keys in any order, sends each known key to one of those adapters,
 * and builds the item only after the object closes. toJson writes the four keys back in a fixed
 * order. itemModel is the only required field.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RennorioExploreSectionItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RennorioExploreSectionItem>() {
    /**
     * Key order here fixes the index selectName returns, so the when branches 0 to 3 must stay in
     * step with this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("instagramUserName",
        "instagramImageUrl", "datePublished", "itemModel")

    /**
     * One adapter serves all three optional string fields, so an explicit JSON null simply yields
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "instagramUserName")

    private val rennorioItemAdapter: JsonAdapter<RennorioItem> =
        moshi.adapter(RennorioItem::class.java, emptySet(), "itemModel")

    override fun toString(): String = "GeneratedJsonAdapter(RennorioExploreSectionItem)"

    override fun fromJson(reader: JsonReader): RennorioExploreSectionItem {
        var instagramUserName: String? = null
        var instagramImageUrl: String? = null
        var datePublished: String? = null
        var itemModel: RennorioItem? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input overwrites the earlier value, since each branch just
            // reassigns its variable.
            when (reader.selectName(options)) {
                0 -> instagramUserName = nullableStringAdapter.fromJson(reader)
                1 -> instagramImageUrl = nullableStringAdapter.fromJson(reader)
                2 -> datePublished = nullableStringAdapter.fromJson(reader)
                // An explicit null for itemModel fails here with unexpectedNull, while a missing
                // key fails later with missingProperty.
                3 -> itemModel = rennorioItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemModel",
                    "itemModel", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Without skipValue, the next selectName would land on this key's value
                    // instead of on a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RennorioExploreSectionItem(
            instagramUserName = instagramUserName,
            instagramImageUrl = instagramImageUrl,
            datePublished = datePublished,
            itemModel = itemModel ?: throw Util.missingProperty("itemModel", "itemModel",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RennorioExploreSectionItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named even when its value is null; whether a null pair reaches the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("instagramUserName")
        nullableStringAdapter.toJson(writer, value_.instagramUserName)
        writer.name("instagramImageUrl")
        nullableStringAdapter.toJson(writer, value_.instagramImageUrl)
        writer.name("datePublished")
        nullableStringAdapter.toJson(writer, value_.datePublished)
        writer.name("itemModel")
        rennorioItemAdapter.toJson(writer, value_.itemModel)
        writer.endObject()
    }
}
