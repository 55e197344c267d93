/*
 * Converts RennorioPurchaseHistoryItem to and from a JSON object of fourteen keys: thirteen are
 * required, and "extras" is a nullable list. fromJson reads the keys in any order. It dispatches
 * each one through options to a String, BigDecimal or list adapter, all resolved once from Moshi.
 * The list adapters in turn use whatever adapters Moshi resolves for RennorioItem and
 * RennorioPurchaseHistoryItemExtras. Missing required keys are found only after the object ends.
 * toJson emits the keys in a fixed order.
 */
package com.dralavia.rennorio.model

import java.math.BigDecimal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.`internal`.Util

class RennorioPurchaseHistoryItemJsonAdapter(moshi: Moshi) : JsonAdapter<RennorioPurchaseHistoryItem>() {
    /**
     * Positions here are the when branch numbers in fromJson (0 is "purchaseDate", 7 is "items",
     * 13 is "extras"), so edit both together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "purchaseDate", "receiptCreatedDate", "totalAmount", "receiptNumber", "taxAmount",
        "totalDiscount", "currency", "items", "brand", "city", "postCode", "streetName",
        "storeId", "extras"
    )

    /**
     * One String adapter serves all nine string fields; "purchaseDate" only labels a lookup error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "purchaseDate")

    /**
     * Shared by totalAmount, taxAmount and totalDiscount; the BigDecimal conversion is whatever
     * the Moshi instance provides.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "totalAmount")

    /**
     * Types.newParameterizedType builds List<RennorioItem>, so Moshi resolves an element-aware
     * adapter instead of one for a raw List.
     */
    private val listOfRennorioItemAdapter: JsonAdapter<List<RennorioItem>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RennorioItem::class.java), emptySet(), "items"
        )

    /**
     * Typed as nullable so that a JSON null for extras, like an absent key, leaves the property
     * null instead of failing.
     */
    private val nullableListOfRennorioPurchaseHistoryItemExtrasAdapter:
            JsonAdapter<List<RennorioPurchaseHistoryItemExtras>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RennorioPurchaseHistoryItemExtras::class.java), emptySet(), "extras"
    )

    override fun fromJson(reader: JsonReader): RennorioPurchaseHistoryItem {
        reader.beginObject()
        // Every local starts null to mean not seen; duplicate keys overwrite, so the last
        // occurrence wins.
        var purchaseDate: String? = null
        var receiptCreatedDate: String? = null
        var totalAmount: BigDecimal? = null
        var receiptNumber: String? = null
        var taxAmount: BigDecimal? = null
        var totalDiscount: BigDecimal? = null
        var currency: String? = null
        var items: List<RennorioItem>? = null
        var brand: String? = null
        var city: String? = null
        var postCode: String? = null
        var streetName: String? = null
        var storeId: String? = null
        var extras: List<RennorioPurchaseHistoryItemExtras>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options, such as a nested object under an unlisted name, are
                    // skipped whole, name then value, because selectName does not consume an
                    // unmatched name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    purchaseDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "purchaseDate", "purchaseDate", reader
                    )
                }
                1 -> {
                    receiptCreatedDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "receiptCreatedDate", "receiptCreatedDate", reader
                    )
                }
                2 -> {
                    totalAmount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalAmount", "totalAmount", reader
                    )
                }
                3 -> {
                    receiptNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "receiptNumber", "receiptNumber", reader
                    )
                }
                4 -> {
                    taxAmount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "taxAmount", "taxAmount", reader
                    )
                }
                5 -> {
                    totalDiscount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalDiscount", "totalDiscount", reader
                    )
                }
                6 -> {
                    currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currency", "currency", reader
                    )
                }
                7 -> {
                    // A JSON null for items throws at once, while an empty array [] is accepted
                    // and gives an empty list.
                    items = listOfRennorioItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "items", "items", reader
                    )
                }
                8 -> {
                    brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "brand", "brand", reader
                    )
                }
                9 -> {
                    city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "city", "city", reader
                    )
                }
                10 -> {
                    postCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "postCode", "postCode", reader
                    )
                }
                11 -> {
                    streetName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "streetName", "streetName", reader
                    )
                }
                12 -> {
                    storeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "storeId", "storeId", reader
                    )
                }
                13 -> {
                    // The only branch without a null check, so {"extras":null} and a missing
                    // "extras" both end as null.
                    extras = nullableListOfRennorioPurchaseHistoryItemExtrasAdapter.fromJson(reader)
                }
            }
        }
        // Required fields are checked in constructor argument order after the object closes, so a
        // payload lacking both city and storeId reports city.
        reader.endObject()
        return RennorioPurchaseHistoryItem(
            purchaseDate = purchaseDate ?: throw Util.missingProperty(
                "purchaseDate", "purchaseDate", reader
            ),
            receiptCreatedDate = receiptCreatedDate ?: throw Util.missingProperty(
                "receiptCreatedDate", "receiptCreatedDate", reader
            ),
            totalAmount = totalAmount ?: throw Util.missingProperty(
                "totalAmount", "totalAmount", reader
            ),
            receiptNumber = receiptNumber ?: throw Util.missingProperty(
                "receiptNumber", "receiptNumber", reader
            ),
            taxAmount = taxAmount ?: throw Util.missingProperty(
                "taxAmount", "taxAmount", reader
            ),
            totalDiscount = totalDiscount ?: throw Util.missingProperty(
                "totalDiscount", "totalDiscount", reader
            ),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            items = items ?: throw Util.missingProperty("items", "items", reader),
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            city = city ?: throw Util.missingProperty("city", "city", reader),
            postCode = postCode ?: throw Util.missingProperty("postCode", "postCode", reader),
            streetName = streetName ?: throw Util.missingProperty(
                "streetName", "streetName", reader
            ),
            storeId = storeId ?: throw Util.missingProperty(
                "storeId", "storeId", reader
            ),
            extras = extras
        )
    }

    override fun toJson(writer: JsonWriter, value_: RennorioPurchaseHistoryItem?) {
        if (value_ == null) {
            // A null RennorioPurchaseHistoryItem cannot be written directly. Wrap the adapter with
            // nullSafe() for that.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output order is fixed by these calls, not by the order the keys had in the input.
        writer.beginObject()
        writer.name("purchaseDate")
        stringAdapter.toJson(writer, value_.purchaseDate)
        writer.name("receiptCreatedDate")
        stringAdapter.toJson(writer, value_.receiptCreatedDate)
        writer.name("totalAmount")
        bigDecimalAdapter.toJson(writer, value_.totalAmount)
        writer.name("receiptNumber")
        stringAdapter.toJson(writer, value_.receiptNumber)
        writer.name("taxAmount")
        bigDecimalAdapter.toJson(writer, value_.taxAmount)
        writer.name("totalDiscount")
        bigDecimalAdapter.toJson(writer, value_.totalDiscount)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("items")
        listOfRennorioItemAdapter.toJson(writer, value_.items)
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("postCode")
        stringAdapter.toJson(writer, value_.postCode)
        writer.name("streetName")
        stringAdapter.toJson(writer, value_.streetName)
        writer.name("storeId")
        stringAdapter.toJson(writer, value_.storeId)
        // For a null extras the list adapter writes JSON null, which JsonWriter drops together
        // with the name unless serializeNulls is enabled.
        writer.name("extras")
        nullableListOfRennorioPurchaseHistoryItemExtrasAdapter.toJson(writer, value_.extras)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RennorioPurchaseHistoryItem)"
}
