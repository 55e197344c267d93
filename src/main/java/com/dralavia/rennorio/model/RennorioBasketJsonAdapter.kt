/*
 * Reads a basket JSON object into RennorioBasket and writes one back out, using Moshi adapters
 * looked up once in the constructor and shared by both directions. fromJson walks the object's
 * keys in whatever order they arrive. It matches each key to an index in options and hands the
 * value to the adapter for that field's type, keeping the results in local nullable variables. The
 * basket is built only after the closing brace is consumed, which is when absent required keys are
 * detected. toJson writes all nineteen keys in a fixed order.
 */
package com.dralavia.rennorio.model

import java.math.BigDecimal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

/**
 * Converts RennorioBasket to and from JSON. Ten fields are required (id, userId, basketLevel,
 * maxBasketLevel, basketLevelDiscount, whitePriceStoreSummary, currency, storeId, isRedeemed,
 * shoppingMode). The other nine accept null or absence.
 */
class RennorioBasketJsonAdapter(moshi: Moshi) : JsonAdapter<RennorioBasket>() {

  /**
   * The index of each name here is the branch number in fromJson, for example "currency" is 12 and
   * "storeId" is 14. Inserting or reordering a name shifts every later index, so values would land
   * in the wrong variables unless the branches are renumbered to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "userId",
      "brand", "basketLevel", "maxBasketLevel", "basketLevelProgress",
      "basketLevelDiscount", "whitePriceStoreSummary", "redPriceStoreSummary",
      "checkoutDiscount", "checkoutDiscountPercent", "studentDiscount", "currency",
      "xForYInformations", "storeId", "isRedeemed", "itemsInBasket", "isTransferable",
      "shoppingMode")

  /**
   * One String adapter serves the five required string keys in both directions. The trailing "id"
   * only labels Moshi's error if no adapter can be found.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  /**
   * Used only for brand, so a JSON null there is stored as null instead of being rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "brand")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "basketLevel")

  /**
   * The boxed Double type lets a JSON null come back as null. basketLevelProgress and
   * studentDiscount share this adapter.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "basketLevelProgress")

  /**
   * Moshi has no built-in BigDecimal adapter, so the Moshi instance passed in must supply one or
   * this constructor fails. That registered adapter decides how a JSON number or string becomes a
   * BigDecimal.
   */
  private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "basketLevelDiscount")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "redPriceStoreSummary")

  /**
   * Used only for checkoutDiscountPercent, which is a Float while studentDiscount is a Double.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "checkoutDiscountPercent")

  /**
   * The parameterized List type makes Moshi resolve an element adapter, and each array element is
   * converted by it.
   */
  private val nullableListOfRennorioXForYInformationAdapter: JsonAdapter<List<RennorioXForYInformation>?>
      = moshi.adapter<List<RennorioXForYInformation>?>(Types.newParameterizedType(List::class.java,
      RennorioXForYInformation::class.java), emptySet(), "xForYInformations")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isRedeemed")

  private val nullableListOfRennorioBasketItemAdapter: JsonAdapter<List<RennorioBasketItem>?> =
      moshi.adapter<List<RennorioBasketItem>?>(Types.newParameterizedType(List::class.java,
      RennorioBasketItem::class.java), emptySet(), "itemsInBasket")

  /**
   * The boxed Boolean allows null, unlike the primitive adapter used for the required isRedeemed.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isTransferable")

  /**
   * Text shown when the adapter is printed or logged; it plays no part in conversion.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("RennorioBasket").append(')') }

  /**
   * Each branch reassigns its variable, so when a key appears twice the last value wins. A missing
   * optional key and an explicit JSON null both leave the field null. A required key fails in the
   * loop if its value reads as null, and fails at construction if it never appears.
   */
  override fun fromJson(reader: JsonReader): RennorioBasket {
    var id: String? = null
    var userId: String? = null
    var brand: String? = null
    var basketLevel: Int? = null
    var maxBasketLevel: Int? = null
    var basketLevelProgress: Double? = null
    var basketLevelDiscount: BigDecimal? = null
    var whitePriceStoreSummary: BigDecimal? = null
    var redPriceStoreSummary: BigDecimal? = null
    var checkoutDiscount: BigDecimal? = null
    var checkoutDiscountPercent: Float? = null
    var studentDiscount: Double? = null
    var currency: String? = null
    var xForYInformations: List<RennorioXForYInformation>? = null
    var storeId: String? = null
    var isRedeemed: Boolean? = null
    var itemsInBasket: List<RennorioBasketItem>? = null
    var isTransferable: Boolean? = null
    var shoppingMode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes the name only when it matches an option and returns -1 otherwise. That
      // is why the unknown branch must still call skipName.
      when (reader.selectName(this.options)) {
        0 -> {
            id = this.stringAdapter.fromJson(reader)
            // Rejecting the null here, rather than at construction, reports the failure at the
            // reader's current path while that value is being read.
            if (id == null) {
                throw Util.unexpectedNull("id", "id", reader)
            }
        }
        1 -> {
            userId = this.stringAdapter.fromJson(reader)
            if (userId == null) {
                throw Util.unexpectedNull("userId", "userId", reader)
            }
        }
        // brand is optional, so no null check follows.
        2 -> brand = this.nullableStringAdapter.fromJson(reader)
        3 -> {
            basketLevel = this.intAdapter.fromJson(reader)
            if (basketLevel == null) {
                throw Util.unexpectedNull("basketLevel", "basketLevel", reader)
            }
        }
        4 -> {
            maxBasketLevel = this.intAdapter.fromJson(reader)
            if (maxBasketLevel == null) {
                throw Util.unexpectedNull("maxBasketLevel", "maxBasketLevel", reader)
            }
        }
        5 -> basketLevelProgress = this.nullableDoubleAdapter.fromJson(reader)
        6 -> {
            basketLevelDiscount = this.bigDecimalAdapter.fromJson(reader)
            if (basketLevelDiscount == null) {
                throw Util.unexpectedNull("basketLevelDiscount", "basketLevelDiscount", reader)
            }
        }
        7 -> {
            whitePriceStoreSummary = this.bigDecimalAdapter.fromJson(reader)
            if (whitePriceStoreSummary == null) {
                throw Util.unexpectedNull(
                "whitePriceStoreSummary",
                "whitePriceStoreSummary",
                reader)
            }
        }
        8 -> redPriceStoreSummary = this.nullableBigDecimalAdapter.fromJson(reader)
        9 -> checkoutDiscount = this.nullableBigDecimalAdapter.fromJson(reader)
        10 -> checkoutDiscountPercent = this.nullableFloatAdapter.fromJson(reader)
        11 -> studentDiscount = this.nullableDoubleAdapter.fromJson(reader)
        12 -> {
            currency = this.stringAdapter.fromJson(reader)
            if (currency == null) {
                throw Util.unexpectedNull("currency", "currency", reader)
            }
        }
        13 -> xForYInformations = this.nullableListOfRennorioXForYInformationAdapter.fromJson(reader)
        14 -> {
            storeId = this.stringAdapter.fromJson(reader)
            if (storeId == null) {
                throw Util.unexpectedNull("storeId", "storeId", reader)
            }
        }
        15 -> {
            isRedeemed = this.booleanAdapter.fromJson(reader)
            if (isRedeemed == null) {
                throw Util.unexpectedNull("isRedeemed", "isRedeemed", reader)
            }
        }
        16 -> itemsInBasket = this.nullableListOfRennorioBasketItemAdapter.fromJson(reader)
        17 -> isTransferable = this.nullableBooleanAdapter.fromJson(reader)
        18 -> {
            shoppingMode = this.stringAdapter.fromJson(reader)
            if (shoppingMode == null) {
                throw Util.unexpectedNull("shoppingMode", "shoppingMode", reader)
            }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested arrays or objects, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Consuming the closing brace before construction leaves the reader just past this object,
    // ready for an enclosing list or object to continue.
    reader.endObject()
    // Arguments are evaluated in order, so the first missing required key is the one reported. For
    // example, {"id":"a"} alone fails on userId.
    return RennorioBasket(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        brand = brand,
        basketLevel = basketLevel ?: throw Util.missingProperty("basketLevel", "basketLevel",
            reader),
        maxBasketLevel = maxBasketLevel ?: throw Util.missingProperty("maxBasketLevel",
            "maxBasketLevel", reader),
        basketLevelProgress = basketLevelProgress,
        basketLevelDiscount = basketLevelDiscount ?: throw Util.missingProperty(
            "basketLevelDiscount", "basketLevelDiscount", reader),
        whitePriceStoreSummary = whitePriceStoreSummary ?: throw Util.missingProperty(
            "whitePriceStoreSummary", "whitePriceStoreSummary", reader),
        redPriceStoreSummary = redPriceStoreSummary,
        checkoutDiscount = checkoutDiscount,
        checkoutDiscountPercent = checkoutDiscountPercent,
        studentDiscount = studentDiscount,
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        xForYInformations = xForYInformations,
        storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
        isRedeemed = isRedeemed ?: throw Util.missingProperty("isRedeemed", "isRedeemed", reader),
        itemsInBasket = itemsInBasket,
        isTransferable = isTransferable,
        shoppingMode = shoppingMode ?: throw Util.missingProperty("shoppingMode", "shoppingMode",
            reader)
    )
  }

  /**
   * Every key is written even when its value is null. Whether a null field appears as JSON null or
   * the pair is left out follows the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: RennorioBasket?) {
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // Each value must follow its name call; writing a value inside an object without a pending
    // name makes JsonWriter throw.
    this.stringAdapter.toJson(writer, value.id)
    writer.name("userId")
    this.stringAdapter.toJson(writer, value.userId)
    writer.name("brand")
    this.nullableStringAdapter.toJson(writer, value.brand)
    writer.name("basketLevel")
    this.intAdapter.toJson(writer, value.basketLevel)
    writer.name("maxBasketLevel")
    this.intAdapter.toJson(writer, value.maxBasketLevel)
    writer.name("basketLevelProgress")
    this.nullableDoubleAdapter.toJson(writer, value.basketLevelProgress)
    writer.name("basketLevelDiscount")
    this.bigDecimalAdapter.toJson(writer, value.basketLevelDiscount)
    writer.name("whitePriceStoreSummary")
    this.bigDecimalAdapter.toJson(writer, value.whitePriceStoreSummary)
    writer.name("redPriceStoreSummary")
    this.nullableBigDecimalAdapter.toJson(writer, value.redPriceStoreSummary)
    writer.name("checkoutDiscount")
    this.nullableBigDecimalAdapter.toJson(writer, value.checkoutDiscount)
    writer.name("checkoutDiscountPercent")
    this.nullableFloatAdapter.toJson(writer, value.checkoutDiscountPercent)
    writer.name("studentDiscount")
    this.nullableDoubleAdapter.toJson(writer, value.studentDiscount)
    writer.name("currency")
    this.stringAdapter.toJson(writer, value.currency)
    writer.name("xForYInformations")
    this.nullableListOfRennorioXForYInformationAdapter.toJson(writer, value.xForYInformations)
    writer.name("storeId")
    this.stringAdapter.toJson(writer, value.storeId)
    writer.name("isRedeemed")
    this.booleanAdapter.toJson(writer, value.isRedeemed)
    writer.name("itemsInBasket")
    this.nullableListOfRennorioBasketItemAdapter.toJson(writer, value.itemsInBasket)
    writer.name("isTransferable")
    this.nullableBooleanAdapter.toJson(writer, value.isTransferable)
    writer.name("shoppingMode")
    this.stringAdapter.toJson(writer, value.shoppingMode)
    writer.endObject()
  }
}
