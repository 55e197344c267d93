/*
 * Reads and writes RennorioInventory as a JSON object with a single storeStock array. Each array
 * element is handled by the list adapter that Moshi supplies for RennorioStoreStock. fromJson
 * collects the field into a nullable local and checks that it is present only after the object is
 * closed. toJson writes that same single key.
 */
package com.dralavia.inventory.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RennorioInventoryJsonAdapter(moshi: Moshi) : JsonAdapter<RennorioInventory>() {
    /**
     * In selectName, storeStock matches index 0 and any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("storeStock")

    private val listOfRennorioStoreStockAdapter: JsonAdapter<List<RennorioStoreStock>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RennorioStoreStock::class.java),
            emptySet(),
            "storeStock"
        )

    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RennorioInventory").append(')')
    }

    public override fun fromJson(reader: JsonReader): RennorioInventory {
        reader.beginObject()
        var storeStock: List<RennorioStoreStock>? = null
        // If storeStock appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for storeStock fails here with an unexpected-null error.
                // An absent key fails after the loop with a missing-property error, so the two
                // cases are reported differently.
                0 -> storeStock = listOfRennorioStoreStockAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("storeStock", "storeStock", reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RennorioInventory(
            storeStock = storeStock ?: throw Util.missingProperty("storeStock", "storeStock", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: RennorioInventory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("storeStock")
        listOfRennorioStoreStockAdapter.toJson(writer, value_.storeStock)
        writer.endObject()
    }
}
