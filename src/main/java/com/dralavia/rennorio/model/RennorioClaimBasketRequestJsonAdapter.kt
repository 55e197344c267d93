/*
 * Converts the claim request to a JSON object and back. A single String adapter serves all four
 * keys. fromJson stores each value by its index in options and rejects an explicit null at once.
 * Missing keys are checked only while building the request after endObject. toJson always writes
 * all four keys in the same order as options.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * Converts RennorioClaimBasketRequest to and from JSON. All four keys are required, and unknown keys
 * are skipped.
 */
class RennorioClaimBasketRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<RennorioClaimBasketRequest>() {

  /**
   * Indices 0 to 3 here are the branch numbers in fromJson. A new key needs a matching branch, or
   * its value falls through the when unread.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("clientId", "brand", "userToken", "basketTransferSessionId")

  /**
   * Shared by every field. The "clientId" argument only labels Moshi's error if no String adapter
   * is found.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      kotlin.collections.emptySet(), "clientId")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RennorioClaimBasketRequest").append(')') }

  override fun fromJson(reader: JsonReader): RennorioClaimBasketRequest {
    var clientId: String? = null
    var brand: String? = null
    var userToken: String? = null
    var basketTransferSessionId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Branches overwrite their variable, so {"brand":"a","brand":"b"} keeps "b".
      when (reader.selectName(this.options)) {
        0 -> {
            clientId = this.stringAdapter.fromJson(reader)
            if (clientId == null) {
                throw Util.unexpectedNull("clientId", "clientId", reader)
            }
        }
        1 -> {
            brand = this.stringAdapter.fromJson(reader)
            if (brand == null) {
                throw Util.unexpectedNull("brand", "brand", reader)
            }
        }
        2 -> {
            userToken = this.stringAdapter.fromJson(reader)
            if (userToken == null) {
                throw Util.unexpectedNull("userToken", "userToken", reader)
            }
        }
        3 -> {
            basketTransferSessionId = this.stringAdapter.fromJson(reader)
            if (basketTransferSessionId == null) {
                // Failing here names the field and the reader's current path, which is more
                // precise than the missingProperty check made later.
                throw Util.unexpectedNull(
                "basketTransferSessionId",
                "basketTransferSessionId",
                reader)
            }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also skips nested objects and arrays, so unknown structured values do not
          // upset the loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in order. If only clientId and brand were present, the error names
    // userToken.
    return RennorioClaimBasketRequest(
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId",
            reader),
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        userToken = userToken ?: throw Util.missingProperty("userToken", "userToken",
            reader),
        basketTransferSessionId = basketTransferSessionId ?: throw Util.missingProperty(
            "basketTransferSessionId", "basketTransferSessionId", reader)
    )
  }

  /**
   * Each property is a non-null Kotlin String, so every one of the four keys is written with a
   * string value.
   */
  override fun toJson(writer: JsonWriter, value: RennorioClaimBasketRequest?) {
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientId")
    this.stringAdapter.toJson(writer, value.clientId)
    writer.name("brand")
    this.stringAdapter.toJson(writer, value.brand)
    writer.name("userToken")
    this.stringAdapter.toJson(writer, value.userToken)
    writer.name("basketTransferSessionId")
    this.stringAdapter.toJson(writer, value.basketTransferSessionId)
    // Closes the object opened above. The writer then expects the caller's next name or the end of
    // the document.
    writer.endObject()
  }
}
