/*
 * Reads and writes the category JSON object. fromJson assigns each key by its index in options and
 * builds the category only after endObject. subCategories goes through a List adapter resolved
 * from Moshi, so nested category arrays are read by the same adapter through recursion. toJson
 * writes the three keys in a fixed order.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

/**
 * Converts RennorioCategory to and from JSON. name and code are required, and subCategories is
 * optional.
 */
class RennorioCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<RennorioCategory>() {

  /**
   * The indices 0, 1 and 2 here are the branch numbers in fromJson, so any new key must be added
   * in step with a branch.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("name", "code", "subCategories")

  /**
   * Shared by name and code. A JSON null for either is rejected inside the loop.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  /**
   * Elements are resolved back through Moshi to the RennorioCategory adapter, which reads nested
   * categories to any depth.
   */
  private val nullableListOfRennorioCategoryAdapter: JsonAdapter<List<RennorioCategory>?> =
      moshi.adapter<List<RennorioCategory>?>(Types.newParameterizedType(List::class.java,
      RennorioCategory::class.java), emptySet(), "subCategories")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("RennorioCategory").append(')') }

  override fun fromJson(reader: JsonReader): RennorioCategory {
    var name: String? = null
    var code: String? = null
    var subCategories: List<RennorioCategory>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
            name = this.stringAdapter.fromJson(reader)
            if (name == null) {
                throw Util.unexpectedNull("name", "name", reader)
            }
        }
        1 -> {
            code = this.stringAdapter.fromJson(reader)
            if (code == null) {
                throw Util.unexpectedNull("code", "code", reader)
            }
        }
        // A JSON null and a missing key both give null, while an empty array gives an empty list.
        2 -> subCategories = this.nullableListOfRennorioCategoryAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"name":"Food"} passes the loop but throws missingProperty for code here.
    return RennorioCategory(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader),
        subCategories = subCategories
    )
  }

  override fun toJson(writer: JsonWriter, value: RennorioCategory?) {
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    this.stringAdapter.toJson(writer, value.name)
    writer.name("code")
    this.stringAdapter.toJson(writer, value.code)
    writer.name("subCategories")
    // Children are written through the same list adapter, so the written nesting is as deep as the
    // category tree.
    this.nullableListOfRennorioCategoryAdapter.toJson(writer, value.subCategories)
    writer.endObject()
  }
}
