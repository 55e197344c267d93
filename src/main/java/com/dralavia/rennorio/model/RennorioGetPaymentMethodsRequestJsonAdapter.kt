/*
 * Converts a payment-methods request between JSON and RennorioGetPaymentMethodsRequest using
 * Moshi's streaming reader and writer. The property adapters are looked up once in the constructor
 * and reused on every call. fromJson stores each recognised key in a nullable local. It builds the
 * object only after the whole JSON object has been read, so key order in the input does not
 * matter. toJson writes the nine keys in a fixed order, the same order as the options table.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

// Adapter for RennorioGetPaymentMethodsRequest
class RennorioGetPaymentMethodsRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<RennorioGetPaymentMethodsRequest>() {
    /**
     * selectName returns the position of the matched name in this list, so this order must match
     * the numbered branches in fromJson: "clientId" is 0 and "items" is 8. Names must match
     * exactly, so "ClientID" would not match.
     */
    private val options = JsonReader.Options.of(
        "clientId", "brand", "userToken", "storeId", "basketId",
        "deliverySessionId", "name", "email", "items"
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "clientId")
    /**
     * This has the same String type as stringAdapter; a field is nullable only because its branch
     * in fromJson stores the result without a null check.
     */
    private val nullableStringAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "deliverySessionId")
    /**
     * The parameterized List type lets Moshi resolve an element adapter for RennorioPaymentItem
     * when this adapter is created.
     */
    private val listOfRennorioPaymentItemAdapter = moshi.adapter<List<RennorioPaymentItem>>(
        Types.newParameterizedType(List::class.java, RennorioPaymentItem::class.java),
        emptySet(), "items"
    )

    override fun fromJson(reader: JsonReader): RennorioGetPaymentMethodsRequest {
        var clientId: String? = null
        var brand: String? = null
        var userToken: String? = null
        var storeId: String? = null
        var basketId: String? = null
        var deliverySessionId: String? = null
        var name: String? = null
        var email: String? = null
        var items: List<RennorioPaymentItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key, such as an extra "currency" entry, gives -1; its name and
                    // its whole value are skipped, even when that value is a nested object or
                    // array.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for a required key fails here with unexpectedNull. A repeated key
                // overwrites the earlier value, so the last occurrence wins.
                0 -> clientId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "clientId",
                    "clientId",
                    reader
                )

                1 -> brand =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull("brand", "brand", reader)
                2 -> userToken = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("userToken", "userToken", reader)

                3 -> storeId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("storeId", "storeId", reader)

                4 -> basketId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("basketId", "basketId", reader)

                // deliverySessionId and name accept JSON null and stay null when absent; both
                // cases give the same result.
                5 -> deliverySessionId = nullableStringAdapter.fromJson(reader)
                6 -> name = nullableStringAdapter.fromJson(reader)
                7 -> email =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull("email", "email", reader)

                8 -> items = listOfRennorioPaymentItemAdapter.fromJson(reader)
                    ?: throw unexpectedNull("items", "items", reader)
            }
        }
        reader.endObject()

        // Required values missing from the input throw missingProperty only now, after endObject,
        // so a key that appears late in the object still counts.
        return RennorioGetPaymentMethodsRequest(
            clientId = clientId ?: throw missingProperty("clientId", "clientId", reader),
            brand = brand ?: throw missingProperty("brand", "brand", reader),
            userToken = userToken ?: throw missingProperty("userToken", "userToken", reader),
            storeId = storeId ?: throw missingProperty("storeId", "storeId", reader),
            basketId = basketId ?: throw missingProperty("basketId", "basketId", reader),
            deliverySessionId = deliverySessionId,
            name = name,
            email = email ?: throw missingProperty("email", "email", reader),
            items = items ?: throw missingProperty("items", "items", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: RennorioGetPaymentMethodsRequest?): Unit =
        with(value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")) {
            writer.beginObject()
            writer.name("clientId"); stringAdapter.toJson(writer, clientId)
            writer.name("brand"); stringAdapter.toJson(writer, brand)
            writer.name("userToken"); stringAdapter.toJson(writer, userToken)
            writer.name("storeId"); stringAdapter.toJson(writer, storeId)
            writer.name("basketId"); stringAdapter.toJson(writer, basketId)
            writer.name("deliverySessionId"); nullableStringAdapter.toJson(
                writer,
                deliverySessionId
            )
            writer.name("name"); nullableStringAdapter.toJson(writer, name)
            writer.name("email"); stringAdapter.toJson(writer, email)
            writer.name("items"); listOfRennorioPaymentItemAdapter.toJson(writer, items)
            writer.endObject()
        }

    override fun toString(): String = "GeneratedJsonAdapter(RennorioGetPaymentMethodsRequest)"
}
