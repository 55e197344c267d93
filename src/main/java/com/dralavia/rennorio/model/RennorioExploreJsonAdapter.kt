/*
 * Reads and writes RennorioExplore as a JSON object with a required id string and a required
 * sections array. Sections are parsed element by element through a list adapter built from
 * RennorioExploreSection's type. Unknown names are skipped, and missing values are reported only
 * after the object closes. The output writes id before sections.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RennorioExploreJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RennorioExplore>() {
  /**
   * Index 0 is id and index 1 is sections, the reverse of the constructor's parameter order, so
   * the branches follow this list and not the class.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "sections")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The list adapter delegates each element to RennorioExploreSection's adapter.
   */
  private val listOfRennorioExploreSectionAdapter: JsonAdapter<List<RennorioExploreSection>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RennorioExploreSection::class.java),
      emptySet(), "sections")

  public override fun fromJson(reader: JsonReader): RennorioExplore {
    var sections: List<RennorioExploreSection>? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id or sections throws at once, and a repeated key keeps the last value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> sections = listOfRennorioExploreSectionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sections", "sections", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments make the order here independent of the constructor; {"id":"x"} alone fails
    // on sections.
    return RennorioExplore(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        sections = sections ?: throw Util.missingProperty("sections", "sections", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RennorioExplore?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("sections")
    listOfRennorioExploreSectionAdapter.toJson(writer, value_.sections)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RennorioExplore").append(')') }
}
