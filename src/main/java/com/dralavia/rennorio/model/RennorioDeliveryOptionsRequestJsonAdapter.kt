/*
 * Converts RennorioDeliveryOptionsRequest to and from a JSON object with nine properties, where
 * only deliverySessionId may be null or absent. fromJson sends each name through the options table
 * to one of three shared delegate adapters and holds the values in nullable locals. It checks the
 * required values only after endObject. toJson writes every property in a fixed order using the
 * same delegates.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RennorioDeliveryOptionsRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RennorioDeliveryOptionsRequest>() {
  /**
   * selectName returns the index of a name in this list, so this order must match the numbered
   * branches in fromJson. A name that is not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clientId", "brand", "userToken",
      "storeId", "basketId", "deliverySessionId", "email", "phone", "address")

  /**
   * One non-null String adapter serves all seven required string properties; the trailing name
   * only labels the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  /**
   * Used for deliverySessionId alone, so a JSON null there is kept as null instead of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "deliverySessionId")

  private val rennorioDeliveryOptionsAddressAdapter: JsonAdapter<RennorioDeliveryOptionsAddress> =
      moshi.adapter(RennorioDeliveryOptionsAddress::class.java, emptySet(), "address")

  public override fun fromJson(reader: JsonReader): RennorioDeliveryOptionsRequest {
    var clientId: String? = null
    var brand: String? = null
    var userToken: String? = null
    var storeId: String? = null
    var basketId: String? = null
    var deliverySessionId: String? = null
    var email: String? = null
    var phone: String? = null
    var address: RennorioDeliveryOptionsAddress? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value, so the last occurrence wins; for example,
      // two clientId entries "a" then "b" yield "b".
      when (reader.selectName(options)) {
        // An explicit JSON null for a required property fails here at once, before the rest of the
        // object is read.
        0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientId", reader)
        1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand",
            reader)
        2 -> userToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userToken",
            "userToken", reader)
        3 -> storeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId",
            "storeId", reader)
        4 -> basketId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("basketId",
            "basketId", reader)
        // There is no null check here, so an explicit null and an absent key both leave
        // deliverySessionId null.
        5 -> deliverySessionId = nullableStringAdapter.fromJson(reader)
        6 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        7 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone",
            reader)
        8 -> address = rennorioDeliveryOptionsAddressAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("address", "address", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader on the next name. Skipping only the name
          // would leave its value to be read where a name is expected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required properties are detected only here, after the whole object is consumed, so
    // an absent email is reported even when every other field parsed.
    return RennorioDeliveryOptionsRequest(
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        userToken = userToken ?: throw Util.missingProperty("userToken", "userToken", reader),
        storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
        basketId = basketId ?: throw Util.missingProperty("basketId", "basketId", reader),
        deliverySessionId = deliverySessionId,
        email = email ?: throw Util.missingProperty("email", "email", reader),
        phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
        address = address ?: throw Util.missingProperty("address", "address", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RennorioDeliveryOptionsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("brand")
    stringAdapter.toJson(writer, value_.brand)
    writer.name("userToken")
    stringAdapter.toJson(writer, value_.userToken)
    writer.name("storeId")
    stringAdapter.toJson(writer, value_.storeId)
    writer.name("basketId")
    stringAdapter.toJson(writer, value_.basketId)
    writer.name("deliverySessionId")
    // A null deliverySessionId is handed to the writer as null. Whether the name then appears in
    // the output follows the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.deliverySessionId)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("address")
    rennorioDeliveryOptionsAddressAdapter.toJson(writer, value_.address)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("RennorioDeliveryOptionsRequest").append(')') }
}
