/*
 * Converts RennorioExploreSection to and from JSON with Moshi. Five adapters, fetched once in the
 * constructor, cover all eleven fields: one strict String adapter for id, title and sectionType,
 * and nullable adapters for the optional strings, the tags list, the nested items list and
 * hasMore. fromJson fills local variables as keys arrive in any order and constructs the section
 * only after the object ends. toJson writes all eleven keys in declaration order.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RennorioExploreSectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RennorioExploreSection>() {
    /**
     * Positions matter: selectName returns 0 to 10 in this order, so adding or moving a key means
     * renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "sectionType",
        "backgroundImage", "button", "link", "bodyText", "tags", "layout", "items", "hasMore")

    /**
     * Non-null adapter, so a JSON null for id, title or sectionType is caught at its branch and
     * rejected with unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "backgroundImage")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "tags")

    /**
     * Each nested item is parsed by the adapter Moshi supplies for RennorioExploreSectionItem, so
     * any failure inside one nested item propagates and fails the whole section.
     */
    private val nullableListOfRennorioExploreSectionItemAdapter:
            JsonAdapter<List<RennorioExploreSectionItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            RennorioExploreSectionItem::class.java), emptySet(), "items")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasMore")

    override fun toString(): String = "GeneratedJsonAdapter(RennorioExploreSection)"

    override fun fromJson(reader: JsonReader): RennorioExploreSection {
        var id: String? = null
        var title: String? = null
        var sectionType: String? = null
        var backgroundImage: String? = null
        var button: String? = null
        var link: String? = null
        var bodyText: String? = null
        var tags: List<String>? = null
        var layout: String? = null
        var items: List<RennorioExploreSectionItem>? = null
        var hasMore: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"id": null} throws unexpectedNull here, while {} with no id passes the
                // loop and throws missingProperty at construction.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                    reader)
                2 -> sectionType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionType",
                    "sectionType", reader)
                // Optional fields take values or nulls directly, and nothing distinguishes a null
                // from a missing key.
                3 -> backgroundImage = nullableStringAdapter.fromJson(reader)
                4 -> button = nullableStringAdapter.fromJson(reader)
                5 -> link = nullableStringAdapter.fromJson(reader)
                6 -> bodyText = nullableStringAdapter.fromJson(reader)
                7 -> tags = nullableListOfStringAdapter.fromJson(reader)
                8 -> layout = nullableStringAdapter.fromJson(reader)
                // An empty JSON array gives an empty list, distinct from the null left by a
                // missing or null items key.
                9 -> items = nullableListOfRennorioExploreSectionItemAdapter.fromJson(reader)
                10 -> hasMore = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked in the order id, title, sectionType, so when several are
        // missing only id is reported.
        return RennorioExploreSection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            sectionType = sectionType ?: throw Util.missingProperty("sectionType", "sectionType",
                reader),
            backgroundImage = backgroundImage,
            button = button,
            link = link,
            bodyText = bodyText,
            tags = tags,
            layout = layout,
            items = items,
            hasMore = hasMore
        )
    }

    override fun toJson(writer: JsonWriter, value_: RennorioExploreSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as the options list; null optional values are still named
        // and left to the writer's null policy.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("sectionType")
        stringAdapter.toJson(writer, value_.sectionType)
        writer.name("backgroundImage")
        nullableStringAdapter.toJson(writer, value_.backgroundImage)
        writer.name("button")
        nullableStringAdapter.toJson(writer, value_.button)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.name("bodyText")
        nullableStringAdapter.toJson(writer, value_.bodyText)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value_.tags)
        writer.name("layout")
        nullableStringAdapter.toJson(writer, value_.layout)
        writer.name("items")
        nullableListOfRennorioExploreSectionItemAdapter.toJson(writer, value_.items)
        writer.name("hasMore")
        nullableBooleanAdapter.toJson(writer, value_.hasMore)
        writer.endObject()
    }
}
