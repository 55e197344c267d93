/*
 * Converts RennorioCreateBasket to and from JSON with Moshi, using the same key order as the
 * model's toString. Reading fills six nullable locals from known keys, skips the rest, then
 * requires all six before calling the constructor by name. Writing emits all six keys. A null
 * model, or a null field value read from JSON, ends in an exception.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RennorioCreateBasketJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RennorioCreateBasket>() {
  /**
   * The order follows the wire order of RennorioCreateBasket, not its constructor. The when indexes 0
   * to 5 follow this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ClientId", "Brand", "UserToken", "StoreId",
      "IsTransferable", "ShoppingMode")

  /**
   * Shared by the five String properties: ClientId, Brand, UserToken, StoreId and ShoppingMode.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ClientId")

  /**
   * Requested for the primitive boolean type and used only for IsTransferable.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "IsTransferable")

  public override fun fromJson(reader: JsonReader): RennorioCreateBasket? {
    reader.beginObject()
    var ClientId: String? = null
    var Brand: String? = null
    var UserToken: String? = null
    var StoreId: String? = null
    var IsTransferable: Boolean? = null
    var ShoppingMode: String? = null
    while (reader.hasNext()) {
      // Unknown keys are skipped along with their values; a repeated key keeps the last value
      // read.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> ClientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ClientId", "ClientId", reader)
        1 -> Brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Brand", "Brand", reader)
        2 -> UserToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("UserToken", "UserToken",
            reader)
        3 -> StoreId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("StoreId", "StoreId", reader)
        // Index 4 is IsTransferable, the fifth wire key though the third constructor parameter.
        4 -> IsTransferable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("IsTransferable",
            "IsTransferable", reader)
        5 -> ShoppingMode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ShoppingMode",
            "ShoppingMode", reader)
      }
    }
    reader.endObject()
    if (ClientId == null) {
      throw Util.missingProperty("ClientId", "ClientId", reader)
    }
    if (Brand == null) {
      throw Util.missingProperty("Brand", "Brand", reader)
    }
    if (UserToken == null) {
      throw Util.missingProperty("UserToken", "UserToken", reader)
    }
    if (StoreId == null) {
      throw Util.missingProperty("StoreId", "StoreId", reader)
    }
    // A false IsTransferable is a present value; only a key never seen leaves it null and fails
    // here.
    if (IsTransferable == null) {
      throw Util.missingProperty("IsTransferable", "IsTransferable", reader)
    }
    if (ShoppingMode == null) {
      throw Util.missingProperty("ShoppingMode", "ShoppingMode", reader)
    }
    // Named arguments let the constructor take IsTransferable third while the wire order has it
    // fifth.
    return RennorioCreateBasket(
        ClientId = ClientId,
        Brand = Brand,
        IsTransferable = IsTransferable,
        UserToken = UserToken,
        StoreId = StoreId,
        ShoppingMode = ShoppingMode
    )
  }

  /**
   * Writing a null model throws; each of the six keys is always written, since no property is
   * nullable.
   */
  public override fun toJson(writer: JsonWriter, value_: RennorioCreateBasket?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, which matches RennorioCreateBasket.toString.
    writer.beginObject()
    writer.name("ClientId")
    stringAdapter.toJson(writer, value_.ClientId)
    writer.name("Brand")
    stringAdapter.toJson(writer, value_.Brand)
    writer.name("UserToken")
    stringAdapter.toJson(writer, value_.UserToken)
    writer.name("StoreId")
    stringAdapter.toJson(writer, value_.StoreId)
    writer.name("IsTransferable")
    booleanAdapter.toJson(writer, value_.IsTransferable)
    writer.name("ShoppingMode")
    stringAdapter.toJson(writer, value_.ShoppingMode)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RennorioCreateBasket").append(')') }
}
