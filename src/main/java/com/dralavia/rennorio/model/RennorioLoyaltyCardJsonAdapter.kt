/*
 * Converts a JSON object to a RennorioLoyaltyCard and back, where all four keys are required.
 * fromJson fills nullable locals by index from the options table and skips unknown keys. It throws
 * if any of the four is JSON null (at that key) or absent (after the object closes). toJson writes
 * the four keys in the same order as the table.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RennorioLoyaltyCardJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RennorioLoyaltyCard>() {
  /**
   * Each index here is matched by a when branch in fromJson, so the names' order must match those
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("numberOfStamps", "numberOfStampsRequired",
      "url", "qrCode")

  /**
   * Adapter for primitive int, shared by numberOfStamps and numberOfStampsRequired.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "numberOfStamps")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  override fun fromJson(reader: JsonReader): RennorioLoyaltyCard {
    var numberOfStamps: Int? = null
    var numberOfStampsRequired: Int? = null
    var url: String? = null
    var qrCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either count throws immediately with the reader's path.
        0 -> numberOfStamps = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfStamps",
            "numberOfStamps", reader)
        1 -> numberOfStampsRequired = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfStampsRequired",
            "numberOfStampsRequired", reader)
        2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        3 -> qrCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qrCode", "qrCode", reader)
        -1 -> {
          // selectName does not consume an unknown name, so both the name and its value are
          // skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are checked in argument order. With none of the keys present, the error names
    // numberOfStamps first.
    return RennorioLoyaltyCard(
        numberOfStamps = numberOfStamps ?: throw Util.missingProperty("numberOfStamps", "numberOfStamps", reader),
        numberOfStampsRequired = numberOfStampsRequired ?: throw Util.missingProperty("numberOfStampsRequired",
            "numberOfStampsRequired", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        qrCode = qrCode ?: throw Util.missingProperty("qrCode", "qrCode", reader)
    )
  }

  /**
   * A null card throws rather than being written. The four values are written with the same
   * adapters used for reading.
   */
  override fun toJson(writer: JsonWriter, value_: RennorioLoyaltyCard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("numberOfStamps")
    intAdapter.toJson(writer, value_.numberOfStamps)
    writer.name("numberOfStampsRequired")
    intAdapter.toJson(writer, value_.numberOfStampsRequired)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("qrCode")
    stringAdapter.toJson(writer, value_.qrCode)
    writer.endObject()
  }

  /**
   * The result, GeneratedJsonAdapter(RennorioLoyaltyCard), is 21 + 19 + 1 = 41 characters, within
   * the 44 reserved.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RennorioLoyaltyCard").append(')') }
}
