/*
 * Converts RennorioCreateBasketItem to and from JSON with Moshi. Reading loops over keys, fills
 * one nullable local per property, then checks the seven required ones before building the model.
 * Gtin, TagType and TagInformation may be absent or null and pass through as null. Writing emits
 * all ten keys in options order, using a separate nullable adapter for the three optional fields.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RennorioCreateBasketItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RennorioCreateBasketItem>() {
  /**
   * The when indexes 0 to 9 follow this list, so inserting a key means renumbering the branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ClientId", "Brand", "StoreId", "UserToken",
      "VariantNo", "Season", "CountryCode", "Gtin", "TagType", "TagInformation")

  /**
   * Shared by the seven required String properties; a null it returns is turned into an error by
   * the caller.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ClientId")

  /**
   * Separate adapter for the three optional fields, whose null results are stored as they are.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "Gtin")

  public override fun fromJson(reader: JsonReader): RennorioCreateBasketItem? {
    reader.beginObject()
    var ClientId: String? = null
    var Brand: String? = null
    var StoreId: String? = null
    var UserToken: String? = null
    var VariantNo: String? = null
    var Season: String? = null
    var CountryCode: String? = null
    var Gtin: String? = null
    var TagType: String? = null
    var TagInformation: String? = null
    while (reader.hasNext()) {
      // Unknown keys are skipped; if a key repeats, the later value replaces the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a required field fails immediately with its name, rather than at the
        // missing-key checks.
        0 -> ClientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ClientId", "ClientId", reader)
        1 -> Brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Brand", "Brand", reader)
        2 -> StoreId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("StoreId", "StoreId", reader)
        3 -> UserToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("UserToken", "UserToken",
            reader)
        4 -> VariantNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("VariantNo", "VariantNo", reader)
        5 -> Season = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Season", "Season", reader)
        6 -> CountryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("CountryCode", "CountryCode",
            reader)
        // No null check here: an explicit null and a missing key both leave the field null.
        7 -> Gtin = nullableStringAdapter.fromJson(reader)
        8 -> TagType = nullableStringAdapter.fromJson(reader)
        9 -> TagInformation = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Only the seven required fields are checked, in options order, so when several are missing
    // the error names the earliest, such as ClientId.
    if (ClientId == null) {
      throw Util.missingProperty("ClientId", "ClientId", reader)
    }
    if (Brand == null) {
      throw Util.missingProperty("Brand", "Brand", reader)
    }
    if (StoreId == null) {
      throw Util.missingProperty("StoreId", "StoreId", reader)
    }
    if (UserToken == null) {
      throw Util.missingProperty("UserToken", "UserToken", reader)
    }
    if (VariantNo == null) {
      throw Util.missingProperty("VariantNo", "VariantNo", reader)
    }
    if (Season == null) {
      throw Util.missingProperty("Season", "Season", reader)
    }
    if (CountryCode == null) {
      throw Util.missingProperty("CountryCode", "CountryCode", reader)
    }
    return RennorioCreateBasketItem(
        ClientId = ClientId,
        Brand = Brand,
        StoreId = StoreId,
        UserToken = UserToken,
        VariantNo = VariantNo,
        Season = Season,
        CountryCode = CountryCode,
        Gtin = Gtin,
        TagType = TagType,
        TagInformation = TagInformation
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RennorioCreateBasketItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ClientId")
    stringAdapter.toJson(writer, value_.ClientId)
    writer.name("Brand")
    stringAdapter.toJson(writer, value_.Brand)
    writer.name("StoreId")
    stringAdapter.toJson(writer, value_.StoreId)
    writer.name("UserToken")
    stringAdapter.toJson(writer, value_.UserToken)
    writer.name("VariantNo")
    stringAdapter.toJson(writer, value_.VariantNo)
    writer.name("Season")
    stringAdapter.toJson(writer, value_.Season)
    writer.name("CountryCode")
    stringAdapter.toJson(writer, value_.CountryCode)
    // The key is written even when Gtin is null; whether the pair appears in the output depends on
    // the writer's serializeNulls setting.
    writer.name("Gtin")
    nullableStringAdapter.toJson(writer, value_.Gtin)
    writer.name("TagType")
    nullableStringAdapter.toJson(writer, value_.TagType)
    writer.name("TagInformation")
    nullableStringAdapter.toJson(writer, value_.TagInformation)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RennorioCreateBasketItem").append(')') }
}
