/*
 * Converts a JSON object holding the required list REVERecentItemsList to a
 * RennorioNewArrivalsResponse and back. fromJson reads that one key into a local, skips any other
 * key, and throws if the list is JSON null or absent. Each list element goes through whatever
 * adapter Moshi resolves for RennorioArticleNo.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RennorioNewArrivalsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RennorioNewArrivalsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("REVERecentItemsList")

  private val listOfRennorioArticleNoAdapter: JsonAdapter<List<RennorioArticleNo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RennorioArticleNo::class.java), emptySet(),
      "REVERecentItemsList")

  override fun fromJson(reader: JsonReader): RennorioNewArrivalsResponse {
    // The local is named recentItems, but it holds the REVERecentItemsList value.
    var recentItems: List<RennorioArticleNo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here. An empty array is accepted and gives an empty list.
        0 -> recentItems = listOfRennorioArticleNoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("REVERecentItemsList",
            "REVERecentItemsList", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {} reaches this point with recentItems still null and throws missingProperty for
    // REVERecentItemsList.
    return RennorioNewArrivalsResponse(
        REVERecentItemsList = recentItems ?: throw Util.missingProperty("REVERecentItemsList", "REVERecentItemsList",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RennorioNewArrivalsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("REVERecentItemsList")
    // The list is written through the same element adapter that fromJson reads it with.
    listOfRennorioArticleNoAdapter.toJson(writer, value_.REVERecentItemsList)
    writer.endObject()
  }

  /**
   * The result, GeneratedJsonAdapter(RennorioNewArrivalsResponse), is 49 characters, within the 52
   * reserved.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("RennorioNewArrivalsResponse").append(')') }
}
