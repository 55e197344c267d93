/*
 * Converts RennorioDeliveryOptionsResponse to and from a JSON object holding a required widget
 * string and a required delivery object. The delivery object is delegated to RennorioDelivery's
 * adapter from the Moshi instance. fromJson accepts the two names in any order, skips unknown
 * names and checks for absent values only after endObject. toJson writes widget, then delivery.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RennorioDeliveryOptionsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RennorioDeliveryOptionsResponse>() {
  /**
   * Indices 0 and 1 select the widget and delivery branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("widget", "delivery")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "widget")

  private val rennorioDeliveryAdapter: JsonAdapter<RennorioDelivery> = moshi.adapter(RennorioDelivery::class.java,
      emptySet(), "delivery")

  public override fun fromJson(reader: JsonReader): RennorioDeliveryOptionsResponse {
    var widget: String? = null
    var delivery: RennorioDelivery? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for either property fails immediately, whereas an absent key fails at
        // construction below.
        0 -> widget = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widget", "widget",
            reader)
        1 -> delivery = rennorioDeliveryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delivery",
            "delivery", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With {"widget":"w"} alone the loop ends normally and missingProperty reports delivery here.
    return RennorioDeliveryOptionsResponse(
        widget = widget ?: throw Util.missingProperty("widget", "widget", reader),
        delivery = delivery ?: throw Util.missingProperty("delivery", "delivery", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RennorioDeliveryOptionsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("widget")
    stringAdapter.toJson(writer, value_.widget)
    writer.name("delivery")
    rennorioDeliveryAdapter.toJson(writer, value_.delivery)
    writer.endObject()
  }

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("RennorioDeliveryOptionsResponse").append(')') }
}
