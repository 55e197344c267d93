/*
 * Converts RennorioClaimBasketResponse to and from JSON with Moshi. Reading walks the object key
 * by key and hands each known value to a delegate adapter fetched once at construction. It builds
 * the model only after all four keys have been seen. Writing emits the four keys in a fixed order
 * through the same delegates. A null field value, a missing key or a null model ends in an
 * exception.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RennorioClaimBasketResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RennorioClaimBasketResponse>() {
  /**
   * selectName returns a key's index in this list, or -1, so the when branches 0 to 3 must keep
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("basket", "action", "countryCode",
      "checkoutItems")

  private val rennorioBasketAdapter: JsonAdapter<RennorioBasket> = moshi.adapter(RennorioBasket::class.java, emptySet(),
      "basket")

  /**
   * One String adapter serves both action and countryCode.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "action")

  private val listOfRennorioTransferableItemAdapter: JsonAdapter<List<RennorioTransferableItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RennorioTransferableItem::class.java), emptySet(), "checkoutItems")

  public override fun fromJson(reader: JsonReader): RennorioClaimBasketResponse? {
    reader.beginObject()
    var basket: RennorioBasket? = null
    var action: String? = null
    var countryCode: String? = null
    var checkoutItems: List<RennorioTransferableItem>? = null
    while (reader.hasNext()) {
      // Unknown keys are skipped along with their values; a repeated known key overwrites the
      // earlier value, so the last one wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required field fails here, before the missing-key checks
        // run.
        0 -> basket = rennorioBasketAdapter.fromJson(reader) ?: throw Util.unexpectedNull("basket", "basket",
            reader)
        1 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
        2 -> countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode", "countryCode",
            reader)
        3 -> checkoutItems = listOfRennorioTransferableItemAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("checkoutItems", "checkoutItems", reader)
      }
    }
    reader.endObject()
    // These checks run after endObject, so a key absent from the object is reported only once the
    // whole object has been consumed.
    if (basket == null) {
      throw Util.missingProperty("basket", "basket", reader)
    }
    if (action == null) {
      throw Util.missingProperty("action", "action", reader)
    }
    if (countryCode == null) {
      throw Util.missingProperty("countryCode", "countryCode", reader)
    }
    if (checkoutItems == null) {
      throw Util.missingProperty("checkoutItems", "checkoutItems", reader)
    }
    return RennorioClaimBasketResponse(
        basket = basket,
        action = action,
        countryCode = countryCode,
        checkoutItems = checkoutItems
    )
  }

  /**
   * Keys are written in the same order as options; every property is non-null, so no key is
   * dropped.
   */
  public override fun toJson(writer: JsonWriter, value_: RennorioClaimBasketResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("basket")
    rennorioBasketAdapter.toJson(writer, value_.basket)
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.name("countryCode")
    stringAdapter.toJson(writer, value_.countryCode)
    writer.name("checkoutItems")
    listOfRennorioTransferableItemAdapter.toJson(writer, value_.checkoutItems)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("RennorioClaimBasketResponse").append(')') }
}
