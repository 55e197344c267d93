/*
 * Reads and writes RennorioUpdateBasketRequest as a flat JSON object with five string keys. One
 * string adapter, looked up once, serves every property. fromJson gathers values into locals by
 * the index that selectName returns, then checks that all five are present before it constructs
 * the request. toJson emits the keys in the fixed order clientId, brand, userToken, basketId,
 * shoppingMode.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class RennorioUpdateBasketRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RennorioUpdateBasketRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("clientId", "brand", "userToken",
      "basketId", "shoppingMode")

  /**
   * This adapter is requested under clientId but is reused to parse and write brand, userToken,
   * basketId and shoppingMode as well.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("RennorioUpdateBasketRequest").append(')') }

  override fun fromJson(reader: JsonReader): RennorioUpdateBasketRequest {
    var clientId: String? = null
    var brand: String? = null
    var userToken: String? = null
    var basketId: String? = null
    var shoppingMode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Branch numbers are positions in options, so reordering those names without renumbering
      // here would store values in the wrong locals. An explicit JSON null for any key throws at
      // once rather than waiting for the presence check.
      when (reader.selectName(options)) {
        0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientId", reader)

        1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand",
            reader)

        2 -> userToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userToken",
            "userToken", reader)

        3 -> basketId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("basketId",
            "basketId", reader)

        4 -> shoppingMode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shoppingMode",
            "shoppingMode", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked in declaration order, so an object missing both brand and basketId
    // reports brand first.
    return RennorioUpdateBasketRequest(
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        userToken = userToken ?: throw Util.missingProperty("userToken", "userToken", reader),
        basketId = basketId ?: throw Util.missingProperty("basketId", "basketId", reader),
        shoppingMode = shoppingMode ?: throw Util.missingProperty("shoppingMode", "shoppingMode",
            reader)
    )
  }

  /**
   * A null request throws instead of writing JSON null, so callers that need null output must wrap
   * the adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: RennorioUpdateBasketRequest?) {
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
    writer.name("basketId")
    stringAdapter.toJson(writer, value_.basketId)
    writer.name("shoppingMode")
    stringAdapter.toJson(writer, value_.shoppingMode)
    writer.endObject()
  }
}
