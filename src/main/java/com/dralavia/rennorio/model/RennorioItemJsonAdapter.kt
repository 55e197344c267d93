/*
 * Converts one JSON object to a RennorioItem and back, using Moshi's streaming reader and writer.
 * The constructor looks up one delegate adapter for each distinct value type from the given Moshi
 * instance. fromJson and toJson both send every property through those shared delegates. fromJson
 * matches each key against a fixed name table and keeps its value in a local variable. It builds
 * the item only after the object closes, so a missing required key is only reported at the end.
 * toJson writes the keys in the same order as that table.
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
 * Reads and writes RennorioItem objects field by field. Only id, brand, season, variantNo and tags
 * are required. Every other key may be missing or null, and its property then stays null.
 */
class RennorioItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RennorioItem>() {
  /**
   * Name table for selectName. The position of each key here is the index that fromJson's when
   * branches match on, so inserting, removing or reordering a name moves every later branch onto
   * the wrong property. The table holds 37 names, indices 0 to 36. The JSON key id ends up in the
   * property itemId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "productNo", "brand", "articleNo", "season",
      "variantNo", "sapVariantNo", "barCodes", "title", "description", "sizeName", "division", "categories",
      "department", "composition", "colorName", "onlineUrl", "currency", "whitePriceOnline", "whitePriceStores",
      "redPriceOnline", "redPriceStores", "discountPercentage", "discountInCurrency",
      "discountPercentageBeforeBasketDiscountApplied", "discountPercentageAddedBy3For2", "typeOfDiscount",
      "instagramImages", "instagramImage", "images", "productCareInstructions", "channels",
      "promotionClientHeader", "promotionClientText", "integrationSource", "tags", "styleWith")

  /**
   * Non-null String adapter shared by id, brand, season and variantNo. The trailing name only
   * labels the lookup, so one lookup serves all four properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Shared by every optional String property, from productNo through integrationSource. A JSON
   * null reads back as null instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "productNo")

  /**
   * Used for barCodes, channels and styleWith. A missing key or a JSON null leaves the property
   * null rather than an empty list.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "barCodes")

  private val nullableListOfRennorioCategoryAdapter: JsonAdapter<List<RennorioCategory>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RennorioCategory::class.java), emptySet(), "categories")

  /**
   * Shared by whitePriceOnline, whitePriceStores, redPriceOnline, redPriceStores and
   * discountInCurrency, so all five go through one BigDecimal conversion in both directions.
   */
  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java, emptySet(),
      "whitePriceOnline")

  /**
   * javaObjectType asks for the boxed Double, whose adapter accepts JSON null. The three discount
   * percentage properties use it.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "discountPercentage")

  /**
   * The list key instagramImages and the single key instagramImage are read independently, so an
   * item can carry both, either or neither.
   */
  private val nullableListOfRennorioInstagramItemAdapter: JsonAdapter<List<RennorioInstagramItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RennorioInstagramItem::class.java), emptySet(),
      "instagramImages")

  private val nullableRennorioInstagramItemAdapter: JsonAdapter<RennorioInstagramItem?> =
      moshi.adapter(RennorioInstagramItem::class.java, emptySet(), "instagramImage")

  private val nullableListOfRennorioImageAdapter: JsonAdapter<List<RennorioImage>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RennorioImage::class.java), emptySet(), "images")

  private val nullableRennorioProductCareInstructionsAdapter: JsonAdapter<RennorioProductCareInstructions?> =
      moshi.adapter(RennorioProductCareInstructions::class.java, emptySet(), "productCareInstructions")

  /**
   * Same List<String> type as nullableListOfStringAdapter, but typed non-null. tags is the one
   * required list, and a null result from this adapter is caught by the ?: in fromJson.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

  /**
   * Reads one JSON object into a RennorioItem. Example:
   * {"id":"1","brand":"b","season":"s","variantNo":"v","tags":[],"extra":5} gives an item with
   * those five values set, every other property null, and extra skipped. Removing tags throws
   * missingProperty after the object closes. Writing "tags":null throws unexpectedNull at that key
   * instead.
   */
  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): RennorioItem {
    // Every property starts as a nullable local, required ones too, so an absent key can be told
    // apart after the loop. A key that appears twice is overwritten, and the last value wins.
    var id: String? = null
    var productNo: String? = null
    var brand: String? = null
    var articleNo: String? = null
    var season: String? = null
    var variantNo: String? = null
    var sapVariantNo: String? = null
    var barCodes: List<String>? = null
    var title: String? = null
    var description: String? = null
    var sizeName: String? = null
    var division: String? = null
    var categories: List<RennorioCategory>? = null
    var department: String? = null
    var composition: String? = null
    var colorName: String? = null
    var onlineUrl: String? = null
    var currency: String? = null
    var whitePriceOnline: BigDecimal? = null
    var whitePriceStores: BigDecimal? = null
    var redPriceOnline: BigDecimal? = null
    var redPriceStores: BigDecimal? = null
    var discountPercentage: Double? = null
    var discountInCurrency: BigDecimal? = null
    var discountPercentageBeforeBasketDiscountApplied: Double? = null
    var discountPercentageAddedBy3For2: Double? = null
    var typeOfDiscount: String? = null
    var instagramImages: List<RennorioInstagramItem>? = null
    var instagramImage: RennorioInstagramItem? = null
    var images: List<RennorioImage>? = null
    var productCareInstructions: RennorioProductCareInstructions? = null
    var channels: List<String>? = null
    var promotionClientHeader: String? = null
    var promotionClientText: String? = null
    var integrationSource: String? = null
    var tags: List<String>? = null
    var styleWith: List<String>? = null
    // beginObject fails unless the next token opens an object, so arrays or bare values are
    // rejected before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not in the table.
      when (reader.selectName(options)) {
        // A required key holding JSON null throws here, at the key, with the reader's current
        // path. An absent required key is only caught after endObject.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> productNo = nullableStringAdapter.fromJson(reader)
        2 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand", reader)
        3 -> articleNo = nullableStringAdapter.fromJson(reader)
        4 -> season = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("season", "season", reader)
        5 -> variantNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variantNo", "variantNo", reader)
        6 -> sapVariantNo = nullableStringAdapter.fromJson(reader)
        7 -> barCodes = nullableListOfStringAdapter.fromJson(reader)
        8 -> title = nullableStringAdapter.fromJson(reader)
        9 -> description = nullableStringAdapter.fromJson(reader)
        10 -> sizeName = nullableStringAdapter.fromJson(reader)
        11 -> division = nullableStringAdapter.fromJson(reader)
        12 -> categories = nullableListOfRennorioCategoryAdapter.fromJson(reader)
        13 -> department = nullableStringAdapter.fromJson(reader)
        14 -> composition = nullableStringAdapter.fromJson(reader)
        15 -> colorName = nullableStringAdapter.fromJson(reader)
        16 -> onlineUrl = nullableStringAdapter.fromJson(reader)
        17 -> currency = nullableStringAdapter.fromJson(reader)
        18 -> whitePriceOnline = nullableBigDecimalAdapter.fromJson(reader)
        19 -> whitePriceStores = nullableBigDecimalAdapter.fromJson(reader)
        20 -> redPriceOnline = nullableBigDecimalAdapter.fromJson(reader)
        21 -> redPriceStores = nullableBigDecimalAdapter.fromJson(reader)
        22 -> discountPercentage = nullableDoubleAdapter.fromJson(reader)
        23 -> discountInCurrency = nullableBigDecimalAdapter.fromJson(reader)
        24 -> discountPercentageBeforeBasketDiscountApplied = nullableDoubleAdapter.fromJson(reader)
        25 -> discountPercentageAddedBy3For2 = nullableDoubleAdapter.fromJson(reader)
        26 -> typeOfDiscount = nullableStringAdapter.fromJson(reader)
        27 -> instagramImages = nullableListOfRennorioInstagramItemAdapter.fromJson(reader)
        28 -> instagramImage = nullableRennorioInstagramItemAdapter.fromJson(reader)
        29 -> images = nullableListOfRennorioImageAdapter.fromJson(reader)
        30 -> productCareInstructions = nullableRennorioProductCareInstructionsAdapter.fromJson(reader)
        31 -> channels = nullableListOfStringAdapter.fromJson(reader)
        32 -> promotionClientHeader = nullableStringAdapter.fromJson(reader)
        33 -> promotionClientText = nullableStringAdapter.fromJson(reader)
        34 -> integrationSource = nullableStringAdapter.fromJson(reader)
        // tags is the only required list. A JSON null here throws, while an empty array is
        // accepted.
        35 -> tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
        36 -> styleWith = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // On -1, selectName leaves the unknown name unread. Both the name and its value,
          // including any nested object or array, must be skipped to keep the reader in step.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments are evaluated in the order written. If several required keys are absent, the
    // error names the first of id, brand, season, variantNo and tags.
    return RennorioItem(
        itemId = id ?: throw Util.missingProperty("id", "id", reader),
        productNo = productNo,
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        articleNo = articleNo,
        season = season ?: throw Util.missingProperty("season", "season", reader),
        variantNo = variantNo ?: throw Util.missingProperty("variantNo", "variantNo", reader),
        sapVariantNo = sapVariantNo,
        barCodes = barCodes,
        title = title,
        description = description,
        sizeName = sizeName,
        division = division,
        categories = categories,
        department = department,
        composition = composition,
        colorName = colorName,
        onlineUrl = onlineUrl,
        currency = currency,
        whitePriceOnline = whitePriceOnline,
        whitePriceStores = whitePriceStores,
        redPriceOnline = redPriceOnline,
        redPriceStores = redPriceStores,
        discountPercentage = discountPercentage,
        discountInCurrency = discountInCurrency,
        discountPercentageBeforeBasketDiscountApplied = discountPercentageBeforeBasketDiscountApplied,
        discountPercentageAddedBy3For2 = discountPercentageAddedBy3For2,
        typeOfDiscount = typeOfDiscount,
        instagramImages = instagramImages,
        instagramImage = instagramImage,
        images = images,
        productCareInstructions = productCareInstructions,
        channels = channels,
        promotionClientHeader = promotionClientHeader,
        promotionClientText = promotionClientText,
        integrationSource = integrationSource,
        tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
        styleWith = styleWith
    )
  }

  /**
   * Writes every property of the item as one flat JSON object, delegating each value to the same
   * adapter fromJson reads it with.
   */
  override fun toJson(writer: JsonWriter, value_: RennorioItem?) {
    if (value_ == null) {
      // A null item is rejected rather than written as JSON null. Callers that need nulls wrap
      // this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The key is id although the property is itemId, matching fromJson so that a written item
    // reads back.
    writer.name("id")
    stringAdapter.toJson(writer, value_.itemId)
    writer.name("productNo")
    // A null optional property goes to its null-safe delegate as a JSON null. Whether the key then
    // appears follows the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.productNo)
    writer.name("brand")
    stringAdapter.toJson(writer, value_.brand)
    writer.name("articleNo")
    nullableStringAdapter.toJson(writer, value_.articleNo)
    writer.name("season")
    stringAdapter.toJson(writer, value_.season)
    writer.name("variantNo")
    stringAdapter.toJson(writer, value_.variantNo)
    writer.name("sapVariantNo")
    nullableStringAdapter.toJson(writer, value_.sapVariantNo)
    writer.name("barCodes")
    nullableListOfStringAdapter.toJson(writer, value_.barCodes)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("sizeName")
    nullableStringAdapter.toJson(writer, value_.sizeName)
    writer.name("division")
    nullableStringAdapter.toJson(writer, value_.division)
    writer.name("categories")
    nullableListOfRennorioCategoryAdapter.toJson(writer, value_.categories)
    writer.name("department")
    nullableStringAdapter.toJson(writer, value_.department)
    writer.name("composition")
    nullableStringAdapter.toJson(writer, value_.composition)
    writer.name("colorName")
    nullableStringAdapter.toJson(writer, value_.colorName)
    writer.name("onlineUrl")
    nullableStringAdapter.toJson(writer, value_.onlineUrl)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("whitePriceOnline")
    nullableBigDecimalAdapter.toJson(writer, value_.whitePriceOnline)
    writer.name("whitePriceStores")
    nullableBigDecimalAdapter.toJson(writer, value_.whitePriceStores)
    writer.name("redPriceOnline")
    nullableBigDecimalAdapter.toJson(writer, value_.redPriceOnline)
    writer.name("redPriceStores")
    nullableBigDecimalAdapter.toJson(writer, value_.redPriceStores)
    writer.name("discountPercentage")
    nullableDoubleAdapter.toJson(writer, value_.discountPercentage)
    writer.name("discountInCurrency")
    nullableBigDecimalAdapter.toJson(writer, value_.discountInCurrency)
    writer.name("discountPercentageBeforeBasketDiscountApplied")
    nullableDoubleAdapter.toJson(writer, value_.discountPercentageBeforeBasketDiscountApplied)
    writer.name("discountPercentageAddedBy3For2")
    nullableDoubleAdapter.toJson(writer, value_.discountPercentageAddedBy3For2)
    writer.name("typeOfDiscount")
    nullableStringAdapter.toJson(writer, value_.typeOfDiscount)
    writer.name("instagramImages")
    nullableListOfRennorioInstagramItemAdapter.toJson(writer, value_.instagramImages)
    writer.name("instagramImage")
    nullableRennorioInstagramItemAdapter.toJson(writer, value_.instagramImage)
    writer.name("images")
    nullableListOfRennorioImageAdapter.toJson(writer, value_.images)
    writer.name("productCareInstructions")
    nullableRennorioProductCareInstructionsAdapter.toJson(writer, value_.productCareInstructions)
    writer.name("channels")
    nullableListOfStringAdapter.toJson(writer, value_.channels)
    writer.name("promotionClientHeader")
    nullableStringAdapter.toJson(writer, value_.promotionClientHeader)
    writer.name("promotionClientText")
    nullableStringAdapter.toJson(writer, value_.promotionClientText)
    writer.name("integrationSource")
    nullableStringAdapter.toJson(writer, value_.integrationSource)
    writer.name("tags")
    // tags goes through the non-null list adapter, because the property is required on the item.
    listOfStringAdapter.toJson(writer, value_.tags)
    writer.name("styleWith")
    nullableListOfStringAdapter.toJson(writer, value_.styleWith)
    writer.endObject()
  }

  /**
   * 38 is only an initial capacity. The result, GeneratedJsonAdapter(RennorioItem), is 21 + 12 + 1
   * = 34 characters.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RennorioItem").append(')') }
}
