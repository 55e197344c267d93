/*
 * Converts RennorioBasketItem to and from JSON with lowercase keys, and hands the nested item
 * object to the RennorioItem adapter obtained from Moshi. fromJson reads the object in one pass.
 * item, itemRowPosition and isPaused must be present and non-null. bundleId, gtin, tagType,
 * tagInformation and serial may be absent or null, and then they stay null. toJson emits the eight
 * keys in options order and passes null strings to the writer as they are.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * Adapter for RennorioBasketItem. It requires item, itemRowPosition and isPaused, and leaves the five
 * string fields optional.
 */
class RennorioBasketItemJsonAdapter(moshi: Moshi) : JsonAdapter<RennorioBasketItem>() {
    /**
     * Indexes 0 to 2 are the required fields and 3 to 7 are the optional strings; the branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("item", "itemRowPosition", "isPaused", "bundleId", "gtin", "tagType", "tagInformation", "serial")

    /**
     * The adapter is resolved from Moshi at construction, so nested item parsing follows whatever
     * adapter Moshi has registered for RennorioItem.
     */
    private val rennorioItemAdapter: JsonAdapter<RennorioItem> = moshi.adapter(RennorioItem::class.java, emptySet(), "item")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "itemRowPosition")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isPaused")

    /**
     * Shared by all five optional strings; a JSON null yields null, which is stored without
     * complaint.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "bundleId")

    override fun fromJson(reader: JsonReader): RennorioBasketItem {
        reader.beginObject()
        var item: RennorioItem? = null
        var itemRowPosition: Int? = null
        var isPaused: Boolean? = null
        var bundleId: String? = null
        var gtin: String? = null
        var tagType: String? = null
        var tagInformation: String? = null
        var serial: String? = null
        while (reader.hasNext()) {
            // Unknown keys (-1) are skipped along with their values. For an optional string, a
            // later null under the same key overwrites an earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    item = rennorioItemAdapter.fromJson(reader)
                    // An explicit null for item is rejected immediately, so it is reported as a
                    // bad value rather than as a missing key.
                    if (item == null) {
                        throw Util.unexpectedNull("item", "item", reader)
                    }
                }
                1 -> {
                    itemRowPosition = intAdapter.fromJson(reader)
                    if (itemRowPosition == null) {
                        throw Util.unexpectedNull("itemRowPosition", "itemRowPosition", reader)
                    }
                }
                2 -> {
                    isPaused = booleanAdapter.fromJson(reader)
                    if (isPaused == null) {
                        throw Util.unexpectedNull("isPaused", "isPaused", reader)
                    }
                }
                3 -> {
                    bundleId = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    gtin = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    tagType = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    tagInformation = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    serial = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Only the three required fields are checked once the object is closed. For example,
        // {"itemRowPosition":2,"isPaused":false} parses both values and then fails here on item,
        // even though every optional string is absent.
        if (item == null) {
            throw Util.missingProperty("item", "item", reader)
        }
        if (itemRowPosition == null) {
            throw Util.missingProperty("itemRowPosition", "itemRowPosition", reader)
        }
        if (isPaused == null) {
            throw Util.missingProperty("isPaused", "isPaused", reader)
        }
        // Named arguments keep the mapping onto the constructor explicit; the optional strings
        // pass through as read and are null when absent.
        return RennorioBasketItem(
            item = item,
            itemRowPosition = itemRowPosition,
            isPaused = isPaused,
            bundleId = bundleId,
            gtin = gtin,
            tagType = tagType,
            tagInformation = tagInformation,
            serial = serial
        )
    }

    override fun toJson(writer: JsonWriter, value: RennorioBasketItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        rennorioItemAdapter.toJson(writer, value.item)
        writer.name("itemRowPosition")
        intAdapter.toJson(writer, value.itemRowPosition)
        writer.name("isPaused")
        booleanAdapter.toJson(writer, value.isPaused)
        // When the writer's serializeNulls setting is off, a null value drops the bundleId key
        // from the output. The same holds for the four optional keys after it.
        writer.name("bundleId")
        nullableStringAdapter.toJson(writer, value.bundleId)
        writer.name("gtin")
        nullableStringAdapter.toJson(writer, value.gtin)
        writer.name("tagType")
        nullableStringAdapter.toJson(writer, value.tagType)
        writer.name("tagInformation")
        nullableStringAdapter.toJson(writer, value.tagInformation)
        writer.name("serial")
        nullableStringAdapter.toJson(writer, value.serial)
        writer.endObject()
    }

    /**
     * The capacity only pre-sizes the builder; the text is
     * GeneratedJsonAdapter(RennorioBasketItem).
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("RennorioBasketItem")
        append(')')
    }
}
