/*
 * Converts RennorioPaymentPreviewResponse to and from a JSON object. Each incoming key is matched
 * against a fixed name table and sent to a per-type child adapter, which is taken from the Moshi
 * instance at construction. Each value is held in a local until the object closes, and only then
 * are required values checked and the instance built. Writing walks the same eight properties in a
 * fixed order.
 */
package com.dralavia.rennorio.model

import java.math.BigDecimal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

/**
 * Reads and writes RennorioPaymentPreviewResponse field by field, so its key names and property set
 * must stay in step with the data class.
 */
public class RennorioPaymentPreviewResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RennorioPaymentPreviewResponse>() {
  /**
   * Key order here fixes the indexes that selectName returns, so the branches in fromJson must use
   * the same positions; inserting a name shifts every later index.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("email", "name", "totalCharge", "totalTaxes", "subTotal",
      "carryoutBagCharge", "itemsSalesTax", "vatIncludedInPrice")

  /**
   * Shared by email and name, the only properties that accept null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "email")

  /**
   * Shared by all five amounts; the Moshi instance must be able to supply a BigDecimal adapter, or
   * building this adapter fails.
   */
  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(),
      "totalCharge")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "vatIncludedInPrice")

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RennorioPaymentPreviewResponse").append(')') }

  /**
   * Locals start as null so that an absent key can be told apart after the loop; if a key repeats,
   * the later value overwrites the earlier one.
   */
  public override fun fromJson(reader: JsonReader): RennorioPaymentPreviewResponse {
    var email: String? = null
    var name: String? = null
    var totalCharge: BigDecimal? = null
    var totalTaxes: BigDecimal? = null
    var subTotal: BigDecimal? = null
    var carryoutBagCharge: BigDecimal? = null
    var itemsSalesTax: BigDecimal? = null
    var vatIncludedInPrice: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> email = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for a required amount fails here, at the key, while a key that
        // never appears is caught only after endObject.
        2 -> totalCharge = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCharge", "totalCharge",
            reader)
        3 -> totalTaxes = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalTaxes", "totalTaxes", reader)
        4 -> subTotal = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subTotal", "subTotal", reader)
        5 -> carryoutBagCharge = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("carryoutBagCharge",
            "carryoutBagCharge", reader)
        6 -> itemsSalesTax = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemsSalesTax",
            "itemsSalesTax", reader)
        7 -> vatIncludedInPrice = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vatIncludedInPrice",
            "vatIncludedInPrice", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values are checked in argument order, so for {} the error names totalCharge first;
    // email and name simply stay null when absent.
    return RennorioPaymentPreviewResponse(
        email = email,
        name = name,
        totalCharge = totalCharge ?: throw Util.missingProperty("totalCharge", "totalCharge", reader),
        totalTaxes = totalTaxes ?: throw Util.missingProperty("totalTaxes", "totalTaxes", reader),
        subTotal = subTotal ?: throw Util.missingProperty("subTotal", "subTotal", reader),
        carryoutBagCharge = carryoutBagCharge ?: throw Util.missingProperty("carryoutBagCharge", "carryoutBagCharge",
            reader),
        itemsSalesTax = itemsSalesTax ?: throw Util.missingProperty("itemsSalesTax", "itemsSalesTax", reader),
        vatIncludedInPrice = vatIncludedInPrice ?: throw Util.missingProperty("vatIncludedInPrice",
            "vatIncludedInPrice", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RennorioPaymentPreviewResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in the same order as the options table, all eight every time, whatever order
    // they were read in.
    writer.beginObject()
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("totalCharge")
    bigDecimalAdapter.toJson(writer, value_.totalCharge)
    writer.name("totalTaxes")
    bigDecimalAdapter.toJson(writer, value_.totalTaxes)
    writer.name("subTotal")
    bigDecimalAdapter.toJson(writer, value_.subTotal)
    writer.name("carryoutBagCharge")
    bigDecimalAdapter.toJson(writer, value_.carryoutBagCharge)
    writer.name("itemsSalesTax")
    bigDecimalAdapter.toJson(writer, value_.itemsSalesTax)
    writer.name("vatIncludedInPrice")
    booleanAdapter.toJson(writer, value_.vatIncludedInPrice)
    writer.endObject()
  }
}
