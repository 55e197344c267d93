/*
 * Reads and writes RennorioProductCareInstructions as a JSON object of five optional strings.
 * Every property accepts null, so reading never fails on a missing key; it fails only where the
 * reader or the string adapter rejects the input.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class RennorioProductCareInstructionsJsonAdapter(moshi: Moshi) :
    JsonAdapter<RennorioProductCareInstructions>() {
  /**
   * Indexes 0 to 4 returned by selectName follow this order and must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("washing",
      "dryCleaning", "ironing", "bleach", "drying")

  /**
   * Shared by all five properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "washing")

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("RennorioProductCareInstructions").append(')') }

  /**
   * For {} every property comes back null; a repeated key keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): RennorioProductCareInstructions {
    var washing: String? = null
    var dryCleaning: String? = null
    var ironing: String? = null
    var bleach: String? = null
    var drying: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> washing = nullableStringAdapter.fromJson(reader)
        1 -> dryCleaning = nullableStringAdapter.fromJson(reader)
        2 -> ironing = nullableStringAdapter.fromJson(reader)
        3 -> bleach = nullableStringAdapter.fromJson(reader)
        4 -> drying = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No missing-property checks are needed here, unlike the other adapters, because every
    // constructor parameter is nullable.
    return RennorioProductCareInstructions(
        washing = washing,
        dryCleaning = dryCleaning,
        ironing = ironing,
        bleach = bleach,
        drying = drying
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RennorioProductCareInstructions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes the five keys in options order.
    writer.beginObject()
    writer.name("washing")
    nullableStringAdapter.toJson(writer, value_.washing)
    writer.name("dryCleaning")
    nullableStringAdapter.toJson(writer, value_.dryCleaning)
    writer.name("ironing")
    nullableStringAdapter.toJson(writer, value_.ironing)
    writer.name("bleach")
    nullableStringAdapter.toJson(writer, value_.bleach)
    writer.name("drying")
    nullableStringAdapter.toJson(writer, value_.drying)
    writer.endObject()
  }
}
