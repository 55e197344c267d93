/*
 * Maps RennorioPaymentProviderSetting to and from a JSON object. It reads keys in any order, skips
 * unknown ones and builds the instance after the object closes. Only name is mandatory; the other
 * two may be absent or null.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

public class RennorioPaymentProviderSettingJsonAdapter(moshi: Moshi) :
    JsonAdapter<RennorioPaymentProviderSetting>() {
  /**
   * Positions 0 to 2 here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "enabledFrom", "disabledAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * One adapter serves both optional strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "enabledFrom")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RennorioPaymentProviderSetting").append(')') }

  public override fun fromJson(reader: JsonReader): RennorioPaymentProviderSetting {
    var name: String? = null
    var enabledFrom: String? = null
    var disabledAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // name must be a non-null string: {"name": null} fails here, while an object lacking name
        // fails after endObject.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> enabledFrom = nullableStringAdapter.fromJson(reader)
        2 -> disabledAt = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"name":"x","extra":1} yields name x, with enabledFrom and disabledAt null and the
    // extra key skipped.
    return RennorioPaymentProviderSetting(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        enabledFrom = enabledFrom,
        disabledAt = disabledAt
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RennorioPaymentProviderSetting?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all three keys in the order of the options table.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("enabledFrom")
    nullableStringAdapter.toJson(writer, value_.enabledFrom)
    writer.name("disabledAt")
    nullableStringAdapter.toJson(writer, value_.disabledAt)
    writer.endObject()
  }
}
