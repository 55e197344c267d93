/*
 * Reads and writes a RennorioWishlist JSON object in which id, userId and brand are required
 * strings and the items array is optional. fromJson stores each recognised key in a local and
 * checks the required strings after the closing brace. It decodes the array through a list adapter
 * that applies Moshi's adapter for RennorioWishlistItem to every element. toJson mirrors this in
 * fixed key order and relies on the same element adapter for writing.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RennorioWishlistJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RennorioWishlist>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "userId", "brand", "items")

  /**
   * Serves id, userId and brand alike; the null checks sit at each call site in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * An element that fails to decode aborts the whole wishlist, so one bad entry loses every item.
   * A JSON null gives null items, and [] gives an empty list.
   */
  private val nullableListOfRennorioWishlistItemAdapter: JsonAdapter<List<RennorioWishlistItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RennorioWishlistItem::class.java),
      emptySet(), "items")

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("RennorioWishlist").append(')') }

  public override fun fromJson(reader: JsonReader): RennorioWishlist {
    var id: String? = null
    var userId: String? = null
    var brand: String? = null
    var items: List<RennorioWishlistItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        1 -> userId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userId", "userId", reader)
        2 -> brand = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("brand", "brand", reader)
        // Unlike the strings, items has no null check, so a JSON null and a missing key end the
        // same way.
        3 -> items = nullableListOfRennorioWishlistItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With id present but userId and brand absent, the error names userId, the first missing
    // property in this order.
    return RennorioWishlist(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        items = items
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: RennorioWishlist?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, `value`.id)
    writer.name("userId")
    stringAdapter.toJson(writer, `value`.userId)
    writer.name("brand")
    stringAdapter.toJson(writer, `value`.brand)
    writer.name("items")
    // When items is null, whether the key appears at all depends on the writer's
    // null-serialization setting.
    nullableListOfRennorioWishlistItemAdapter.toJson(writer, `value`.items)
    writer.endObject()
  }
}
