/*
 * Reads and writes RennorioXForYInformation as a JSON object of three required strings, all
 * through one shared String adapter. fromJson fails at once on an explicit null, and after the
 * closing brace it fails on any of the three keys that never appeared. Extra keys are skipped.
 * toJson always writes text, sticker and bundleId in that order.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RennorioXForYInformationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RennorioXForYInformation>() {
  /**
   * Positions 0, 1 and 2 match the when branches in fromJson, so adding a key means adding both a
   * name here and a branch there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "sticker", "bundleId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RennorioXForYInformation").append(')') }

  /**
   * A repeated key overwrites the earlier value, so the last one wins.
   */
  public override fun fromJson(reader: JsonReader): RennorioXForYInformation {
    var text: String? = null
    var sticker: String? = null
    var bundleId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> text = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("text", "text", reader)
        1 -> sticker = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sticker", "sticker", reader)
        2 -> bundleId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("bundleId", "bundleId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in declaration order, so {"sticker":"s"} reports text as missing first.
    return RennorioXForYInformation(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        sticker = sticker ?: throw Util.missingProperty("sticker", "sticker", reader),
        bundleId = bundleId ?: throw Util.missingProperty("bundleId", "bundleId", reader)
    )
  }

  /**
   * A null value throws rather than writing JSON null, so optional positions need the adapter
   * wrapped with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, `value`: RennorioXForYInformation?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, `value`.text)
    writer.name("sticker")
    stringAdapter.toJson(writer, `value`.sticker)
    writer.name("bundleId")
    stringAdapter.toJson(writer, `value`.bundleId)
    writer.endObject()
  }
}
