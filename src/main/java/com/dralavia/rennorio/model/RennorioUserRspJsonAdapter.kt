/*
 * Converts RennorioUserRsp to and from a JSON object. fromJson matches each key against a fixed
 * name table and hands the value to one of six delegate adapters, which are obtained from Moshi at
 * construction. It keeps each value in a local and checks that the six required properties were
 * seen only after the closing brace, then builds the object. toJson writes all fifteen properties
 * in declaration order through the same delegates. Keys outside the table are skipped on read, so
 * they never reach toJson's output.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RennorioUserRspJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RennorioUserRsp>() {
  /**
   * Positions in this table are the case numbers in fromJson's when, so reordering or inserting a
   * name means renumbering those branches. Matching is exact, so a key spelled "Id" falls to the
   * skip branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "userToken", "userId",
      "brand", "consumerName", "name", "lastName", "firstName", "email", "discountLevel", "gender",
      "birthDate", "isStudent", "capabilities", "termsAcceptedDate")

  /**
   * Shared by all five required String properties. Each caller turns a null result into an
   * exception instead of storing it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Uses the same String lookup as stringAdapter but is typed nullable, so name, email and the
   * other optional strings can keep a JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Uses the primitive int type, so a JSON null, or a number that is not a whole Int such as 2.5
   * or 3000000000, fails instead of yielding a value.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "discountLevel")

  /**
   * An Object-typed lookup, so gender and birthDate keep whatever JSON shape arrives: objects
   * become maps, arrays become lists and numbers become doubles, for example 3 reads back as 3.0.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "gender")

  /**
   * javaObjectType selects the boxed Boolean, so a JSON null yields null instead of an error.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isStudent")

  /**
   * A JSON null gives null capabilities, and an empty array gives an empty list.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "capabilities")

  /**
   * 35 is a capacity hint; the 34-character result "GeneratedJsonAdapter(RennorioUserRsp)" fits
   * without regrowing.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("RennorioUserRsp").append(')') }

  /**
   * Repeated keys overwrite, so the last occurrence wins: {"email":"a","email":null} leaves email
   * null.
   */
  public override fun fromJson(reader: JsonReader): RennorioUserRsp {
    var id: String? = null
    var userToken: String? = null
    var userId: String? = null
    var brand: String? = null
    var consumerName: String? = null
    var name: String? = null
    var lastName: String? = null
    var firstName: String? = null
    var email: String? = null
    // Kept as Int? so that an absent key can be told apart from a real 0, which is stored like any
    // other value.
    var discountLevel: Int? = null
    var gender: Any? = null
    var birthDate: Any? = null
    var isStudent: Boolean? = null
    var capabilities: List<String>? = null
    var termsAcceptedDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required string fails at once on an explicit null, and the error names the property
        // and the reader's path. An absent key is only caught after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        1 -> userToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userToken", "userToken", reader)
        2 -> userId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userId", "userId", reader)
        3 -> brand = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("brand", "brand", reader)
        4 -> consumerName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("consumerName", "consumerName", reader)
        // Optional strings store whatever arrives, so a JSON null and a missing key both leave
        // null.
        5 -> name = nullableStringAdapter.fromJson(reader)
        6 -> lastName = nullableStringAdapter.fromJson(reader)
        7 -> firstName = nullableStringAdapter.fromJson(reader)
        8 -> email = nullableStringAdapter.fromJson(reader)
        9 -> discountLevel = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("discountLevel", "discountLevel", reader)
        // gender and birthDate are read untyped, so code that uses them has to check the runtime
        // type.
        10 -> gender = nullableAnyAdapter.fromJson(reader)
        11 -> birthDate = nullableAnyAdapter.fromJson(reader)
        12 -> isStudent = nullableBooleanAdapter.fromJson(reader)
        13 -> capabilities = nullableListOfStringAdapter.fromJson(reader)
        14 -> termsAcceptedDate = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole nested value, so an unknown key holding an object or
          // array is passed over in one step.
          reader.skipValue()
        }
      }
    }
    // The required checks wait until the whole object is consumed because keys may arrive in any
    // order, and a required one can come last.
    reader.endObject()
    // Missing required properties are reported one at a time in declaration order: with both id
    // and brand absent, the error names id only.
    return RennorioUserRsp(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        userToken = userToken ?: throw Util.missingProperty("userToken", "userToken", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        consumerName = consumerName ?: throw Util.missingProperty("consumerName", "consumerName",
            reader),
        name = name,
        lastName = lastName,
        firstName = firstName,
        email = email,
        discountLevel = discountLevel ?: throw Util.missingProperty("discountLevel",
            "discountLevel", reader),
        gender = gender,
        birthDate = birthDate,
        isStudent = isStudent,
        capabilities = capabilities,
        termsAcceptedDate = termsAcceptedDate
    )
  }

  /**
   * Keys are written in declaration order, whatever order they were read in. A null optional
   * property appears as null only if the writer serializes nulls; otherwise its name is dropped.
   */
  public override fun toJson(writer: JsonWriter, `value`: RennorioUserRsp?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, `value`.id)
    writer.name("userToken")
    stringAdapter.toJson(writer, `value`.userToken)
    writer.name("userId")
    stringAdapter.toJson(writer, `value`.userId)
    writer.name("brand")
    stringAdapter.toJson(writer, `value`.brand)
    writer.name("consumerName")
    stringAdapter.toJson(writer, `value`.consumerName)
    writer.name("name")
    nullableStringAdapter.toJson(writer, `value`.name)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, `value`.lastName)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, `value`.firstName)
    writer.name("email")
    nullableStringAdapter.toJson(writer, `value`.email)
    writer.name("discountLevel")
    intAdapter.toJson(writer, `value`.discountLevel)
    writer.name("gender")
    // Any values go through Moshi's Object adapter, which picks an adapter by the runtime class,
    // so a map stored here is written as a nested object.
    nullableAnyAdapter.toJson(writer, `value`.gender)
    writer.name("birthDate")
    nullableAnyAdapter.toJson(writer, `value`.birthDate)
    writer.name("isStudent")
    nullableBooleanAdapter.toJson(writer, `value`.isStudent)
    writer.name("capabilities")
    nullableListOfStringAdapter.toJson(writer, `value`.capabilities)
    writer.name("termsAcceptedDate")
    nullableStringAdapter.toJson(writer, `value`.termsAcceptedDate)
    writer.endObject()
  }
}
