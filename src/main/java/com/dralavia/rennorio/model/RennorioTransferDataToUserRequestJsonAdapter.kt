/*
 * Converts RennorioTransferDataToUserRequest to and from a JSON object with seven keys. Six keys
 * must carry non-null strings, read through one String adapter; basketId goes through a second,
 * nullable adapter and may be null or missing. fromJson gathers values into nullable locals while
 * iterating the object and checks the six required ones after endObject. toJson emits all seven
 * keys in the Options order.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RennorioTransferDataToUserRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RennorioTransferDataToUserRequest>() {

    /**
     * The index in this list equals the when branch in fromJson; for example "senderUserToken" is
     * 4 and "basketId" is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "clientId", "brand", "storeId", "countryCode",
        "senderUserToken", "destinationUserToken", "basketId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "clientId")
    /**
     * Same String type as stringAdapter, but declared nullable so basketId can be read and written
     * as null without the unexpectedNull check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "basketId")

    override fun fromJson(reader: JsonReader): RennorioTransferDataToUserRequest {
        var clientId: String? = null
        var brand: String? = null
        var storeId: String? = null
        var countryCode: String? = null
        var senderUserToken: String? = null
        var destinationUserToken: String? = null
        // Starts null and stays null both when basketId is absent and when it is an explicit JSON
        // null, so the two cases can't be told apart afterwards.
        var basketId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names return -1 and are not consumed, so the name and its value are skipped;
            // a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // Required fields reject an explicit null as soon as it is read, and the error
                // reports the key name while the reader still points at it.
                0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId", "clientId", reader)
                1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand", reader)
                2 -> storeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId", "storeId", reader)
                3 -> countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode", "countryCode", reader)
                4 -> senderUserToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("senderUserToken", "senderUserToken", reader)
                5 -> destinationUserToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destinationUserToken", "destinationUserToken", reader)
                6 -> basketId = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // A required key that was never seen throws missingProperty here, checked in argument
        // order, so with both clientId and brand absent the error names clientId.
        return RennorioTransferDataToUserRequest(
            clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
            countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
            senderUserToken = senderUserToken ?: throw Util.missingProperty("senderUserToken", "senderUserToken", reader),
            destinationUserToken = destinationUserToken ?: throw Util.missingProperty("destinationUserToken", "destinationUserToken", reader),
            basketId = basketId
        )
    }

    override fun toJson(writer: JsonWriter, value: RennorioTransferDataToUserRequest?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("clientId")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)
        writer.name("storeId")
        stringAdapter.toJson(writer, value.storeId)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("senderUserToken")
        stringAdapter.toJson(writer, value.senderUserToken)
        writer.name("destinationUserToken")
        stringAdapter.toJson(writer, value.destinationUserToken)
        writer.name("basketId")
        nullableStringAdapter.toJson(writer, value.basketId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RennorioTransferDataToUserRequest)"
}
