/*
 * Reads and writes the price and bar code pair as a JSON object. fromJson matches keys by their
 * index in options and delegates price to a BigDecimal adapter and barCode to a String adapter,
 * both taken from Moshi at construction. The response is created only after endObject, so a
 * missing key is reported once the whole object has been read.
 */
package com.dralavia.rennorio.model

import java.math.BigDecimal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * Converts RennorioCheckoutMiscItemsListResponse to and from JSON. Both keys are required and unknown
 * keys are ignored.
 */
class RennorioCheckoutMiscItemsListResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<RennorioCheckoutMiscItemsListResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("price", "barCode")

  /**
   * Moshi has no built-in BigDecimal adapter, so the Moshi passed in must provide one. That
   * adapter decides how a JSON number or string is parsed.
   */
  private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "price")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "barCode")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("RennorioCheckoutMiscItemsListResponse").append(')') }

  override fun fromJson(reader: JsonReader): RennorioCheckoutMiscItemsListResponse {
    var price: BigDecimal? = null
    var barCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
            // A duplicate price key overwrites the earlier value.
            price = this.bigDecimalAdapter.fromJson(reader)
            if (price == null) {
                throw Util.unexpectedNull("price", "price", reader)
            }
        }
        1 -> {
            barCode = this.stringAdapter.fromJson(reader)
            if (barCode == null) {
                throw Util.unexpectedNull("barCode", "barCode", reader)
            }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"price":1.50} throws missingProperty for barCode here.
    // {"price":1.50,"barCode":null} fails earlier with unexpectedNull inside the loop.
    return RennorioCheckoutMiscItemsListResponse(
        price = price ?: throw Util.missingProperty("price", "price", reader),
        barCode = barCode ?: throw Util.missingProperty("barCode", "barCode", reader)
    )
  }

  /**
   * Both properties are non-nullable, so the written object always contains both keys with values.
   */
  override fun toJson(writer: JsonWriter, value: RennorioCheckoutMiscItemsListResponse?) {
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("price")
    this.bigDecimalAdapter.toJson(writer, value.price)
    writer.name("barCode")
    this.stringAdapter.toJson(writer, value.barCode)
    writer.endObject()
  }
}
