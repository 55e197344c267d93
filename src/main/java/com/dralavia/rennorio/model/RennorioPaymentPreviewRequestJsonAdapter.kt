/*
 * Converts RennorioPaymentPreviewRequest to and from JSON with Moshi. Reading fills nine nullable
 * locals as keys arrive in any order, skipping unknown names. After the object closes, it builds
 * the request with named arguments and throws for whichever required field is still missing;
 * deliverySessionId alone may stay null. The seven required string fields share one string
 * adapter, the optional one has its own null-accepting adapter, and items go through a list
 * adapter. Writing emits all nine keys in a fixed order.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RennorioPaymentPreviewRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RennorioPaymentPreviewRequest>() {
    /**
     * Each name's position is the index selectName returns: 0 to 6 are the required strings, 7 is
     * deliverySessionId and 8 is items, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "email", "clientId", "brand", "userToken",
        "storeId", "basketId", "deliverySessionId", "items"
    )
    /**
     * Serves all seven required strings, not only name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Used only for deliverySessionId; a missing key and an explicit null both leave it null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deliverySessionId")
    /**
     * Each element goes through the RennorioPaymentItem adapter, so one bad item fails the whole
     * request.
     */
    private val listOfRennorioPaymentItemAdapter: JsonAdapter<List<RennorioPaymentItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RennorioPaymentItem::class.java),
        emptySet(),
        "items"
    )

    override fun fromJson(reader: JsonReader): RennorioPaymentPreviewRequest? {
        reader.beginObject()
        var name: String? = null
        var email: String? = null
        var clientId: String? = null
        var brand: String? = null
        var userToken: String? = null
        var storeId: String? = null
        var basketId: String? = null
        var deliverySessionId: String? = null
        var items: List<RennorioPaymentItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    // A null for any required string aborts at that key, so later keys in the
                    // object are not read.
                    if (name == null) throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) throw Util.unexpectedNull("email", "email", reader)
                }
                2 -> {
                    clientId = stringAdapter.fromJson(reader)
                    if (clientId == null) throw Util.unexpectedNull("clientId", "clientId", reader)
                }
                3 -> {
                    brand = stringAdapter.fromJson(reader)
                    if (brand == null) throw Util.unexpectedNull("brand", "brand", reader)
                }
                4 -> {
                    userToken = stringAdapter.fromJson(reader)
                    if (userToken == null) throw Util.unexpectedNull("userToken", "userToken", reader)
                }
                5 -> {
                    storeId = stringAdapter.fromJson(reader)
                    if (storeId == null) throw Util.unexpectedNull("storeId", "storeId", reader)
                }
                6 -> {
                    basketId = stringAdapter.fromJson(reader)
                    if (basketId == null) throw Util.unexpectedNull("basketId", "basketId", reader)
                }
                // No null check here, unlike the branches around it; a repeated key lets a later
                // null replace an earlier id.
                7 -> deliverySessionId = nullableStringAdapter.fromJson(reader)
                8 -> {
                    items = listOfRennorioPaymentItemAdapter.fromJson(reader)
                    // An empty array passes this check and yields an empty items list.
                    if (items == null) throw Util.unexpectedNull("items", "items", reader)
                }
                else -> {}
            }
        }
        reader.endObject()
        // Required fields are checked in parameter order after the whole object is read, so if
        // several are missing the first one wins: with email and items both absent, the error
        // names email.
        return RennorioPaymentPreviewRequest(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            userToken = userToken ?: throw Util.missingProperty("userToken", "userToken", reader),
            storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
            basketId = basketId ?: throw Util.missingProperty("basketId", "basketId", reader),
            deliverySessionId = deliverySessionId,
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RennorioPaymentPreviewRequest?) {
        // A null request is refused outright; wrap the adapter with nullSafe() to write JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("clientId")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)
        writer.name("userToken")
        stringAdapter.toJson(writer, value.userToken)
        writer.name("storeId")
        stringAdapter.toJson(writer, value.storeId)
        writer.name("basketId")
        stringAdapter.toJson(writer, value.basketId)
        writer.name("deliverySessionId")
        // When deliverySessionId is null, whether its key appears in the output depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.deliverySessionId)
        writer.name("items")
        // Each item is written through the RennorioPaymentItem adapter as an id and quantity
        // object, keeping list order.
        listOfRennorioPaymentItemAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RennorioPaymentPreviewRequest)"
}
