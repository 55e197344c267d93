/*
 * Reads and writes RennorioDiscoverResultResponse for one concrete T supplied through the types
 * array. The list adapter is built from that type, so each element is parsed by RennorioDocument's
 * adapter and, through it, by T's adapter. totalCount uses a boxed Int adapter. value must be
 * present and non-null, while totalCount may be null or absent.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

/**
 * types holds the type arguments of the requested type, for example [Foo] for
 * RennorioDiscoverResultResponse<Foo>.
 */
public class RennorioDiscoverResultResponseJsonAdapter<T : Any>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<RennorioDiscoverResultResponse<T>>() {
  /**
   * Fails at construction unless exactly one type argument is passed; for example, two types
   * produce the message ending "but received 2".
   */
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("value", "totalCount")

  /**
   * Builds List<RennorioDocument<T>> from types[0], so each element is parsed by RennorioDocument's
   * adapter with the concrete T.
   */
  private val listOfRennorioDocumentOfTNullableAnyAdapter: JsonAdapter<List<RennorioDocument<T>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(RennorioDocument::class.java,
      types[0])), emptySet(), "value")

  /**
   * javaObjectType requests java.lang.Integer, so a JSON null reads as null instead of failing as
   * a primitive int would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "totalCount")

  public override fun fromJson(reader: JsonReader): RennorioDiscoverResultResponse<T> {
    var `value`: List<RennorioDocument<T>>? = null
    var totalCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> `value` = listOfRennorioDocumentOfTNullableAnyAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("value__", "value", reader)
        // An absent totalCount and a null totalCount both give null.
        1 -> totalCount = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty JSON array for value is accepted and yields an empty list; only a null or absent
    // value fails.
    return RennorioDiscoverResultResponse<T>(
        `value` = `value` ?: throw Util.missingProperty("value__", "value", reader),
        totalCount = totalCount
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RennorioDiscoverResultResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    listOfRennorioDocumentOfTNullableAnyAdapter.toJson(writer, value_.`value`)
    writer.name("totalCount")
    nullableIntAdapter.toJson(writer, value_.totalCount)
    writer.endObject()
  }

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("RennorioDiscoverResultResponse").append(')') }
}
