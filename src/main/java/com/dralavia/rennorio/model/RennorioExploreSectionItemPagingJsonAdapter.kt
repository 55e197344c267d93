/*
 * Reads and writes RennorioExploreSectionItemPaging as JSON through Moshi. Each element of the
 * items array is decoded by the adapter Moshi holds for RennorioExploreSectionItem, so a failure
 * in one item aborts the whole page. fromJson collects keys in any order, then requires items and
 * itemType, and leaves hasMore null when it is absent.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RennorioExploreSectionItemPagingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RennorioExploreSectionItemPaging>() {
    /**
     * selectName returns 0 for items, 1 for itemType and 2 for hasMore, matching the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "itemType", "hasMore")

    /**
     * Moshi's built-in collection adapter is requested with a MutableList type, and its result is
     * stored in the read-only List field.
     */
    private val listOfRennorioExploreSectionItemAdapter:
            JsonAdapter<List<RennorioExploreSectionItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                RennorioExploreSectionItem::class.java
            ), emptySet(), "items"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "itemType")

    /**
     * The boxed Boolean type lets the adapter return null for a JSON null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasMore")

    override fun toString(): String =
        "GeneratedJsonAdapter(RennorioExploreSectionItemPaging)"

    override fun fromJson(reader: JsonReader): RennorioExploreSectionItemPaging {
        var items: List<RennorioExploreSectionItem>? = null
        var itemType: String? = null
        var hasMore: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = listOfRennorioExploreSectionItemAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "items", "items",
                        reader
                    )

                1 -> itemType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "itemType",
                    "itemType",
                    reader
                )

                // Absent and explicit null both leave hasMore null, so the two cases cannot be
                // told apart after parsing.
                2 -> hasMore = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only after endObject, so a missing key is reported once the
        // whole object has been read.
        return RennorioExploreSectionItemPaging(
            items = items ?: throw Util.missingProperty("items", "items", reader),
            itemType = itemType ?: throw Util.missingProperty("itemType", "itemType", reader),
            hasMore = hasMore
        )
    }

    override fun toJson(writer: JsonWriter, value_: RennorioExploreSectionItemPaging?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("items")
        listOfRennorioExploreSectionItemAdapter.toJson(writer, value_.items)
        writer.name("itemType")
        stringAdapter.toJson(writer, value_.itemType)
        writer.name("hasMore")
        nullableBooleanAdapter.toJson(writer, value_.hasMore)
        writer.endObject()
    }
}
