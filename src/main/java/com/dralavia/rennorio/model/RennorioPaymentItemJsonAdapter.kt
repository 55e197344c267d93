/*
 * Maps RennorioPaymentItem to and from a JSON object holding an id string and an integer quantity.
 * Reading loops over the object's keys, stores each known one in a local and skips the rest. It
 * builds the item only once both values are present. Writing emits id then quantity.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RennorioPaymentItemJsonAdapter(moshi: Moshi) : JsonAdapter<RennorioPaymentItem>() {
    /**
     * Option index 0 selects id and 1 selects quantity; keep this list and the when branches in
     * step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "quantity")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Reads through JsonReader.nextInt, so a fractional number such as 2.5 or a value beyond the
     * Int range fails instead of being rounded.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "quantity")

    override fun fromJson(reader: JsonReader): RennorioPaymentItem? {
        reader.beginObject()
        var id: String? = null
        var quantity: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    quantity = intAdapter.fromJson(reader)
                    if (quantity == null) throw Util.unexpectedNull("quantity", "quantity", reader)
                }
                else -> {}
            }
        }
        reader.endObject()
        // A quantity of 0 or a negative number passes, since only presence and non-null are
        // checked.
        return RennorioPaymentItem(
            id ?: throw Util.missingProperty("id", "id", reader),
            quantity ?: throw Util.missingProperty("quantity", "quantity", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RennorioPaymentItem?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("quantity")
        intAdapter.toJson(writer, value.quantity)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RennorioPaymentItem)"
}
