/*
 * Reads and writes RennorioDocumentResponse, whose only property, value, is a list of
 * RennorioDocument<T>. The concrete T comes from the single entry in types and is built into a
 * List<RennorioDocument<T>> adapter at construction. Parsing therefore passes from the list to
 * each document to T's adapter. value must be present and non-null, and other names are skipped.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

public class RennorioDocumentResponseJsonAdapter<T : Any>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<RennorioDocumentResponse<T>>() {
  /**
   * Exactly one type argument is required, matching the single type variable T; the list adapter
   * below reads types[0].
   */
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val listOfRennorioDocumentOfTNullableAnyAdapter: JsonAdapter<List<RennorioDocument<T>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(RennorioDocument::class.java,
      types[0])), emptySet(), "value")

  public override fun fromJson(reader: JsonReader): RennorioDocumentResponse<T> {
    var `value`: List<RennorioDocument<T>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For {"value":[{"document":x}]} the list adapter returns one RennorioDocument wrapping x
        // parsed as T.
        0 -> `value` = listOfRennorioDocumentOfTNullableAnyAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent value fails here, while an empty array passes as an empty list.
    return RennorioDocumentResponse<T>(
        `value` = `value` ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RennorioDocumentResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    listOfRennorioDocumentOfTNullableAnyAdapter.toJson(writer, value_.`value`)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("RennorioDocumentResponse").append(')') }
}
