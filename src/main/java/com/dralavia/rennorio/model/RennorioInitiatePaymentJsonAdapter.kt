/*
 * Maps RennorioInitiatePayment to and from a JSON object whose keys are capitalised exactly as the
 * Kotlin properties are named. fromJson stores each matched key in a nullable local and rejects
 * JSON null for every key. After endObject it throws missingProperty for whichever of the seven
 * keys never appeared. toJson writes the same seven keys in the options order. The PaymentMethod
 * map is passed through without inspection.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

// Adapter for RennorioInitiatePayment
class RennorioInitiatePaymentJsonAdapter(moshi: Moshi) : JsonAdapter<RennorioInitiatePayment>() {
    /**
     * Matching is exact, so input that uses "clientId" instead of "ClientId" falls into the
     * unknown-key branch and later fails with missingProperty for ClientId.
     */
    private val options = JsonReader.Options.of(
        "ClientId", "Brand", "UserToken", "StoreId", "PaymentMethod", "ReturnUrl",
        "StorePaymentMethod"
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "ClientId")

    /**
     * Wildcard key and value types let any JSON object be read; Moshi's generic handling returns
     * nested values as maps, lists, strings, booleans, null or Double numbers.
     */
    private val mapOfNullableAnyNullableAnyAdapter = moshi.adapter<Map<*, *>>(
        Types.newParameterizedType(
            Map::class.java,
            Types.subtypeOf(Any::class.java),
            Types.subtypeOf(Any::class.java)
        ),
        emptySet(), "PaymentMethod"
    )

    /**
     * Uses the primitive boolean type, so only JSON true or false is read here.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "StorePaymentMethod")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): RennorioInitiatePayment {
        var clientId: String? = null
        var brand: String? = null
        var userToken: String? = null
        var storeId: String? = null
        var paymentMethod: Map<*, *>? = null
        var returnUrl: String? = null
        var storePaymentMethod: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                  // An unknown key is skipped together with its whole value.
                  reader.skipName()
                  reader.skipValue()
                }

                0 -> clientId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("ClientId", "ClientId", reader)
                1 -> brand = stringAdapter.fromJson(reader) ?: throw unexpectedNull("Brand", "Brand", reader)
                2 -> userToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull("UserToken", "UserToken", reader)
                3 -> storeId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("StoreId", "StoreId", reader)
                // A JSON null PaymentMethod is rejected, but an empty object {} is accepted as an
                // empty map.
                4 -> paymentMethod = mapOfNullableAnyNullableAnyAdapter.fromJson(reader) ?: throw unexpectedNull("PaymentMethod", "PaymentMethod", reader)
                5 -> returnUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("ReturnUrl", "ReturnUrl", reader)
                // storePaymentMethod starts as null so that a missing key can be told apart from
                // false.
                6 -> storePaymentMethod = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("StorePaymentMethod", "StorePaymentMethod", reader)
            }
        }
        reader.endObject()

        // For example, a payload with every key except StorePaymentMethod reaches this point and
        // throws missingProperty for StorePaymentMethod.
        return RennorioInitiatePayment(
          ClientId = clientId ?: throw missingProperty("ClientId", "ClientId", reader),
          Brand = brand ?: throw missingProperty("Brand", "Brand", reader),
          UserToken = userToken ?: throw missingProperty("UserToken", "UserToken", reader),
          StoreId = storeId ?: throw missingProperty("StoreId", "StoreId", reader),
          PaymentMethod = paymentMethod ?: throw missingProperty("PaymentMethod", "PaymentMethod", reader),
          ReturnUrl = returnUrl ?: throw missingProperty("ReturnUrl", "ReturnUrl", reader),
          StorePaymentMethod = storePaymentMethod ?: throw missingProperty("StorePaymentMethod", "StorePaymentMethod", reader),
        )
    }

    /**
     * Property names such as ClientId resolve against value_ through with; a null value throws
     * before anything is written.
     */
    override fun toJson(writer: JsonWriter, value_: RennorioInitiatePayment?): Unit = with(value_ ?: throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values."
    )) {
        writer.beginObject()
        writer.name("ClientId"); stringAdapter.toJson(writer, ClientId)
        writer.name("Brand"); stringAdapter.toJson(writer, Brand)
        writer.name("UserToken"); stringAdapter.toJson(writer, UserToken)
        writer.name("StoreId"); stringAdapter.toJson(writer, StoreId)
        writer.name("PaymentMethod"); mapOfNullableAnyNullableAnyAdapter.toJson(writer, PaymentMethod)
        writer.name("ReturnUrl"); stringAdapter.toJson(writer, ReturnUrl)
        writer.name("StorePaymentMethod"); booleanAdapter.toJson(writer, StorePaymentMethod)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RennorioInitiatePayment)"
}
