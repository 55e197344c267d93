/*
 * Converts a JSON object with the single required key minimumAppVersion to a RennorioMinAppVersion
 * and back. fromJson ignores any other key. It throws if the value is JSON null or the key is
 * absent.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RennorioMinAppVersionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RennorioMinAppVersion>() {
  private val options: JsonReader.Options = JsonReader.Options.of("minimumAppVersion")

  /**
   * Primitive int adapter, so the value must be a JSON number that fits an int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "minimumAppVersion")

  override fun fromJson(reader: JsonReader): RennorioMinAppVersion {
    var minimumAppVersion: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here. If the key repeats, the last value wins.
        0 -> minimumAppVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minimumAppVersion",
            "minimumAppVersion", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without minimumAppVersion, such as {}, reaches this point with a null local and
    // throws missingProperty.
    return RennorioMinAppVersion(
        minimumAppVersion = minimumAppVersion ?: throw Util.missingProperty("minimumAppVersion", "minimumAppVersion",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RennorioMinAppVersion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("minimumAppVersion")
    intAdapter.toJson(writer, value_.minimumAppVersion)
    writer.endObject()
  }

  /**
   * The result, GeneratedJsonAdapter(RennorioMinAppVersion), is 43 characters, within the 46
   * reserved.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("RennorioMinAppVersion").append(')') }
}
