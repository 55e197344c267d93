/*
 * Converts RennorioTransferableItem to and from a JSON object with the keys id and quantity. Each
 * value goes through a Moshi adapter that is fetched once, at construction. fromJson collects
 * values into nullable locals while it walks the object, and it builds the item only after
 * endObject. toJson writes the two keys in a fixed order.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class RennorioTransferableItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RennorioTransferableItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "quantity")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "quantity")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RennorioTransferableItem").append(')') }

  /**
   * Keys are matched by their index in options, and a repeated key overwrites the earlier one, so
   * {"id":"a","id":"b","quantity":2} yields id b. Keys outside options are skipped together with
   * their values, whatever type those values have.
   */
  override fun fromJson(reader: JsonReader): RennorioTransferableItem {
    var id: String? = null
    var quantity: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)

        1 -> quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
            "quantity", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so {"id":"x"} throws here for quantity,
    // after the whole object has been consumed.
    return RennorioTransferableItem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RennorioTransferableItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("quantity")
    intAdapter.toJson(writer, value_.quantity)
    writer.endObject()
  }
}
