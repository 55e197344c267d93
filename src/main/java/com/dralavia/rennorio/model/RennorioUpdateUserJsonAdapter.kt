/*
 * Maps RennorioUpdateUser to and from a JSON object whose keys copy the property names' mixed
 * casing, such as ClientId beside userToken. Three adapters fetched at construction split the
 * work: required strings, nullable strings and nullable booleans. fromJson lowercases only its
 * local variable names, gathers values by option index, and enforces presence just for the four
 * required keys. toJson writes the eight keys in declaration order.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class RennorioUpdateUserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RennorioUpdateUser>() {
  /**
   * Matching is exact and case-sensitive, so a payload that sends clientId instead of ClientId has
   * that key skipped and then fails with a missing ClientId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ClientId", "Brand", "userToken",
      "id", "Email", "Name", "IsStudent", "termsAccepted")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ClientId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "Email")

  /**
   * Uses the boxed Boolean type, so a JSON null can come back as Kotlin null for IsStudent and
   * termsAccepted.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsStudent")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RennorioUpdateUser").append(')') }

  override fun fromJson(reader: JsonReader): RennorioUpdateUser {
    var clientId: String? = null
    var brand: String? = null
    var userToken: String? = null
    var id: String? = null
    var email: String? = null
    var name: String? = null
    var isStudent: Boolean? = null
    var termsAccepted: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ClientId",
            "ClientId", reader)

        1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Brand", "Brand",
            reader)

        2 -> userToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userToken",
            "userToken", reader)

        3 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // Optional keys treat JSON null and absence alike, since both leave the property null, so
        // the two cases cannot be told apart afterwards.
        4 -> email = nullableStringAdapter.fromJson(reader)
        5 -> name = nullableStringAdapter.fromJson(reader)
        6 -> isStudent = nullableBooleanAdapter.fromJson(reader)
        7 -> termsAccepted = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the first four properties are checked, so
    // {"ClientId":"c","Brand":"b","userToken":"t","id":"1"} builds a user whose four optional
    // values are all null.
    return RennorioUpdateUser(
        ClientId = clientId ?: throw Util.missingProperty("ClientId", "ClientId", reader),
        Brand = brand ?: throw Util.missingProperty("Brand", "Brand", reader),
        userToken = userToken ?: throw Util.missingProperty("userToken", "userToken", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        Email = email,
        Name = name,
        IsStudent = isStudent,
        termsAccepted = termsAccepted
    )
  }

  override fun toJson(writer: JsonWriter, value_: RennorioUpdateUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ClientId")
    stringAdapter.toJson(writer, value_.ClientId)
    writer.name("Brand")
    stringAdapter.toJson(writer, value_.Brand)
    writer.name("userToken")
    stringAdapter.toJson(writer, value_.userToken)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    // For a null Email, Name, IsStudent or termsAccepted, the nullable adapter writes a null
    // value. Under Moshi's default of not serializing nulls, the key written just before it is
    // dropped too.
    writer.name("Email")
    nullableStringAdapter.toJson(writer, value_.Email)
    writer.name("Name")
    nullableStringAdapter.toJson(writer, value_.Name)
    writer.name("IsStudent")
    nullableBooleanAdapter.toJson(writer, value_.IsStudent)
    writer.name("termsAccepted")
    nullableBooleanAdapter.toJson(writer, value_.termsAccepted)
    writer.endObject()
  }
}
