/*
 * Converts RennorioBaseResponseOptional to and from JSON for one concrete result type. The Moshi
 * instance and the single type argument given at construction pick the string adapter for status
 * and error and the adapter for the result. fromJson collects keys in any order and builds the
 * object only after the JSON object closes. toJson writes all three keys in a fixed order.
 */
package com.dralavia.rennorio.model

import java.lang.reflect.Type
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RennorioBaseResponseOptionalJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<RennorioBaseResponseOptional<T>>() {
  init {
    // The class has one type parameter, so exactly one Type must be supplied; an array of any
    // other size fails with IllegalArgumentException before any adapter is looked up.
    require(types.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T]," +
            " but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("status", "error", "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  /**
   * Looked up from types[0], so the result is decoded by whatever adapter Moshi holds for the
   * concrete result type.
   */
  private val nullableTNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter(types[0],
      emptySet(), "result")

  override fun fromJson(reader: JsonReader): RennorioBaseResponseOptional<T> {
    var status: String? = null
    var error: String? = null
    var result: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        1 -> error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error",
            "error", reader)
        // A JSON null or an absent result key leaves result null without error, unlike status and
        // error.
        2 -> result = nullableTNullableAnyAdapter.fromJson(reader) as T?
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing status or error key throws here, after the whole object is consumed, whereas an
    // explicit null for either threw earlier inside the loop.
    return RennorioBaseResponseOptional<T>(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        error = error ?: throw Util.missingProperty("error", "error", reader),
        result = result
    )
  }

  override fun toJson(writer: JsonWriter, value: RennorioBaseResponseOptional<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("error")
    stringAdapter.toJson(writer, value.error)
    writer.name("result")
    nullableTNullableAnyAdapter.toJson(writer, value.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RennorioBaseResponseOptional").append(')')
    }
}
