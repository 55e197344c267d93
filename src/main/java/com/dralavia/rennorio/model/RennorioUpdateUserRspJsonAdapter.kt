/*
 * Reads and writes RennorioUpdateUserRsp as a JSON object. Four adapters, fetched once at
 * construction, cover required strings, nullable strings, nullable booleans and a nullable list of
 * strings. fromJson stores each recognised value in a local by its option index and skips unknown
 * keys. After the object closes, it throws if id, userToken or userId never arrived. toJson writes
 * the eight keys in declaration order.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class RennorioUpdateUserRspJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RennorioUpdateUserRsp>() {
  /**
   * Unlike RennorioUpdateUser, all keys here are camelCase. The order of the names must stay in step
   * with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "userToken", "userId",
      "email", "name", "isStudent", "capabilities", "termsAcceptedDate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "email")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isStudent")

  /**
   * Built from a parameterized List<String> type so that Moshi returns a list adapter. An empty
   * array yields an empty list, while JSON null yields null.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "capabilities")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RennorioUpdateUserRsp").append(')') }

  override fun fromJson(reader: JsonReader): RennorioUpdateUserRsp {
    var id: String? = null
    var userToken: String? = null
    var userId: String? = null
    var email: String? = null
    var name: String? = null
    var isStudent: Boolean? = null
    var capabilities: List<String>? = null
    var termsAcceptedDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required key given as JSON null, as in {"id":null}, throws here with the reader's path
        // instead of reaching the presence check below.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> userToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userToken",
            "userToken", reader)

        2 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "userId", reader)

        3 -> email = nullableStringAdapter.fromJson(reader)
        4 -> name = nullableStringAdapter.fromJson(reader)
        5 -> isStudent = nullableBooleanAdapter.fromJson(reader)
        6 -> capabilities = nullableListOfStringAdapter.fromJson(reader)
        // termsAcceptedDate is read as any JSON string with no date validation, so malformed dates
        // pass through unchanged.
        7 -> termsAcceptedDate = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The three required strings are checked in the order id, userToken, userId, so an empty
    // object reports id as missing.
    return RennorioUpdateUserRsp(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        userToken = userToken ?: throw Util.missingProperty("userToken", "userToken", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        email = email,
        name = name,
        isStudent = isStudent,
        capabilities = capabilities,
        termsAcceptedDate = termsAcceptedDate
    )
  }

  /**
   * Writes the keys in declaration order. A null capabilities list goes through the list adapter
   * like the other nullable values, so when nulls are not serialized its key disappears from the
   * output.
   */
  override fun toJson(writer: JsonWriter, value_: RennorioUpdateUserRsp?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("userToken")
    stringAdapter.toJson(writer, value_.userToken)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("isStudent")
    nullableBooleanAdapter.toJson(writer, value_.isStudent)
    writer.name("capabilities")
    nullableListOfStringAdapter.toJson(writer, value_.capabilities)
    writer.name("termsAcceptedDate")
    nullableStringAdapter.toJson(writer, value_.termsAcceptedDate)
    writer.endObject()
  }
}
