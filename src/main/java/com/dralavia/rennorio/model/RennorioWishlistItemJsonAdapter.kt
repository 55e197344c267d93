/*
 * Reads and writes one RennorioWishlistItem as a JSON object with three required keys. fromJson
 * collects dateAdded, the nested item and the inProductCatalogue flag into locals and skips any
 * other key. It builds the object only after the closing brace, once all three are known. toJson
 * writes the same three keys in fixed order and hands the nested item to whichever adapter Moshi
 * supplies for RennorioItem.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RennorioWishlistItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RennorioWishlistItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dateAdded", "item",
      "inProductCatalogue")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dateAdded")

  /**
   * Resolved once at construction. Nested item decoding and encoding both go through it, so its
   * rules decide what the item key accepts.
   */
  private val rennorioItemAdapter: JsonAdapter<RennorioItem> = moshi.adapter(RennorioItem::class.java,
      emptySet(), "item")

  /**
   * Boolean::class.java is the primitive boolean, so a JSON null is not read as false; the read
   * fails.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "inProductCatalogue")

  /**
   * 42 is exactly the length of the result: 21 characters for the prefix, 20 for the class name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RennorioWishlistItem").append(')') }

  public override fun fromJson(reader: JsonReader): RennorioWishlistItem {
    var dateAdded: String? = null
    var item: RennorioItem? = null
    var inProductCatalogue: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dateAdded = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("dateAdded", "dateAdded", reader)
        // A nested RennorioItem that fails to decode aborts this whole wishlist item.
        1 -> item = rennorioItemAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("item", "item", reader)
        2 -> inProductCatalogue = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("inProductCatalogue", "inProductCatalogue", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are only detected here, after the whole object has been read:
    // {"dateAdded":"x","item":{...}} fails on inProductCatalogue.
    return RennorioWishlistItem(
        dateAdded = dateAdded ?: throw Util.missingProperty("dateAdded", "dateAdded", reader),
        item = item ?: throw Util.missingProperty("item", "item", reader),
        inProductCatalogue = inProductCatalogue ?: throw Util.missingProperty("inProductCatalogue",
            "inProductCatalogue", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: RennorioWishlistItem?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dateAdded")
    stringAdapter.toJson(writer, `value`.dateAdded)
    writer.name("item")
    rennorioItemAdapter.toJson(writer, `value`.item)
    writer.name("inProductCatalogue")
    booleanAdapter.toJson(writer, `value`.inProductCatalogue)
    writer.endObject()
  }
}
