/*
 * Converts RennorioCreateAnonymousUser to and from JSON with Moshi, in the same pattern as the
 * other adapters here: a key loop that fills nullable locals, then required-field checks, then
 * construction. Both keys are required and non-null in either direction.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RennorioCreateAnonymousUserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RennorioCreateAnonymousUser>() {
  private val options: JsonReader.Options = JsonReader.Options.of("clientId", "brand")

  /**
   * A single String adapter reads and writes both clientId and brand.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "clientId")

  public override fun fromJson(reader: JsonReader): RennorioCreateAnonymousUser? {
    reader.beginObject()
    var clientId: String? = null
    var brand: String? = null
    while (reader.hasNext()) {
      // Index 0 is clientId and 1 is brand, matching options; other keys are skipped, and a
      // repeated key keeps its last value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId", "clientId",
            reader)
        1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand", reader)
      }
    }
    reader.endObject()
    // For {"clientId":"a"} the loop ends with brand still null, so the second check throws for
    // brand.
    if (clientId == null) {
      throw Util.missingProperty("clientId", "clientId", reader)
    }
    if (brand == null) {
      throw Util.missingProperty("brand", "brand", reader)
    }
    return RennorioCreateAnonymousUser(
        clientId = clientId,
        brand = brand
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RennorioCreateAnonymousUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("brand")
    stringAdapter.toJson(writer, value_.brand)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("RennorioCreateAnonymousUser").append(')') }
}
