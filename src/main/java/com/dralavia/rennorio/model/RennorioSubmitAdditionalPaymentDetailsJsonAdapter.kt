/*
 * Converts RennorioSubmitAdditionalPaymentDetails to and from a JSON object whose keys are the
 * capitalised property names. fromJson reads each known name into a local and skips any other
 * name. After the object closes it builds the value, so all four fields must be present and
 * non-null. toJson writes the four names in fixed order, and the payment details travel as an
 * untyped map, so their nested content passes through with no schema.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RennorioSubmitAdditionalPaymentDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RennorioSubmitAdditionalPaymentDetails>() {
    /**
     * Indices 0 to 3 here match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ClientId", "Brand", "UserToken",
            "PaymentsDetailsRequest")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "ClientId")

    /**
     * Both type arguments are wildcard subtypes of Any, so any JSON object is accepted; Moshi
     * reads its keys as strings and its values as nested maps, lists, strings, booleans, null or
     * Double, so {"amount":10} comes back holding 10.0.
     */
    private val
            mapOfNullableAnyNullableAnyAdapter: JsonAdapter<Map<*, *>> = moshi.adapter<Map<*, *>>(
                    Types.newParameterizedType(Map::class.java, Types.subtypeOf(Any::class.java),
                            Types.subtypeOf(Any::class.java)), emptySet(), "PaymentsDetailsRequest")

    /**
     * This is only the initial buffer size, and the builder grows if the text turns out longer.
     */
    override fun toString(): String = buildString(72) {
        append("GeneratedJsonAdapter(").append("RennorioSubmitAdditionalPaymentDetails").append(')')
    }

    override fun fromJson(reader: JsonReader): RennorioSubmitAdditionalPaymentDetails {
        var clientId: String? = null
        var brand: String? = null
        var userToken: String? = null
        var paymentsDetailsRequest: Map<*, *>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    clientId = stringAdapter.fromJson(reader)
                    if (clientId == null) {
                        throw Util.unexpectedNull("ClientId", "ClientId", reader)
                    }
                }

                1 -> {
                    brand = stringAdapter.fromJson(reader)
                    if (brand == null) {
                        throw Util.unexpectedNull("Brand", "Brand", reader)
                    }
                }

                2 -> {
                    userToken = stringAdapter.fromJson(reader)
                    if (userToken == null) {
                        throw Util.unexpectedNull("UserToken", "UserToken", reader)
                    }
                }

                3 -> {
                    // A JSON null for the map fails here, while an empty object {} is accepted as
                    // an empty map.
                    paymentsDetailsRequest = mapOfNullableAnyNullableAnyAdapter.fromJson(reader)
                    if (paymentsDetailsRequest == null) {
                        throw Util.unexpectedNull("PaymentsDetailsRequest", "PaymentsDetailsRequest", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Any of the four names missing makes construction fail with missingProperty; the checks
        // run in argument order, so ClientId is reported first.
        return RennorioSubmitAdditionalPaymentDetails(
            ClientId = clientId ?: throw Util.missingProperty("ClientId", "ClientId", reader),
            Brand = brand ?: throw Util.missingProperty("Brand", "Brand", reader),
            UserToken = userToken ?: throw Util.missingProperty("UserToken", "UserToken", reader),
            PaymentsDetailsRequest = paymentsDetailsRequest ?: throw Util.missingProperty(
                    "PaymentsDetailsRequest", "PaymentsDetailsRequest", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RennorioSubmitAdditionalPaymentDetails?) {
        // Passing null throws, so a nullSafe() wrapper is needed to write a null request.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ClientId")
        stringAdapter.toJson(writer, value_.ClientId)
        writer.name("Brand")
        stringAdapter.toJson(writer, value_.Brand)
        writer.name("UserToken")
        stringAdapter.toJson(writer, value_.UserToken)
        writer.name("PaymentsDetailsRequest")
        mapOfNullableAnyNullableAnyAdapter.toJson(writer, value_.PaymentsDetailsRequest)
        writer.endObject()
    }
}
