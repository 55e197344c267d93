/*
 * Reads and writes RennorioDocument for one concrete T given in types. Each call delegates the
 * document value to T's adapter, which is looked up once at construction, and wraps the result in
 * a RennorioDocument. The value must be present and non-null.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

public class RennorioDocumentJsonAdapter<T : Any>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<RennorioDocument<T>>() {
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("document")

  /**
   * types[0] is the concrete T; the require block above runs first, so the index is known to exist
   * when this initializer runs.
   */
  private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(),
      "document")

  public override fun fromJson(reader: JsonReader): RennorioDocument<T> {
    var document: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If T's adapter returns null, for example for a JSON null read by a null-safe delegate,
        // reading fails here.
        0 -> document = tNullableAnyAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("document", "document", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RennorioDocument<T>(
        document = document ?: throw Util.missingProperty("document", "document", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RennorioDocument<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("document")
    // The output is always {"document": ...}, with the inner shape decided by T's adapter.
    tNullableAnyAdapter.toJson(writer, value_.document)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("RennorioDocument").append(')') }
}
