/*
 * Serializes RennorioTransferableBasketInfoRequest, which has five required strings and a required
 * list of RennorioTransferableItem. The strings share one String adapter, and the list has its own
 * parameterized adapter. fromJson fills nullable locals while scanning the object, rejects an
 * explicit null at once and reports a missing key only after endObject. toJson writes the six keys
 * in the fixed Options order, whatever order they were read in.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RennorioTransferableBasketInfoRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RennorioTransferableBasketInfoRequest>() {

    /**
     * The when branches in fromJson use these positions: "action" is 4 and "checkoutItems" is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "clientId", "brand", "basketId", "userToken", "action", "checkoutItems"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "clientId")
    /**
     * The parameterized type keeps the element type, so each item is read through
     * RennorioTransferableItem's adapter rather than as an untyped value.
     */
    private val listOfRennorioTransferableItemAdapter: JsonAdapter<List<RennorioTransferableItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RennorioTransferableItem::class.java), emptySet(), "checkoutItems")

    override fun fromJson(reader: JsonReader): RennorioTransferableBasketInfoRequest {
        var clientId: String? = null
        var brand: String? = null
        var basketId: String? = null
        var userToken: String? = null
        var action: String? = null
        // Null means the key has not been seen yet; an empty JSON array still yields a non-null
        // empty list and passes the required check.
        var checkoutItems: List<RennorioTransferableItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name outside options without consuming it, so the
            // unknown name and its value are both skipped; a repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId", "clientId", reader)
                1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand", reader)
                2 -> basketId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("basketId", "basketId", reader)
                3 -> userToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userToken", "userToken", reader)
                4 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                // A null for the whole array is rejected here; how each element is read is left to
                // RennorioTransferableItem's adapter.
                5 -> checkoutItems = listOfRennorioTransferableItemAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("checkoutItems", "checkoutItems", reader)
            }
        }
        reader.endObject()

        // Required keys are checked in argument order, so a body lacking both basketId and action
        // fails naming basketId.
        return RennorioTransferableBasketInfoRequest(
            clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            basketId = basketId ?: throw Util.missingProperty("basketId", "basketId", reader),
            userToken = userToken ?: throw Util.missingProperty("userToken", "userToken", reader),
            action = action ?: throw Util.missingProperty("action", "action", reader),
            checkoutItems = checkoutItems ?: throw Util.missingProperty("checkoutItems", "checkoutItems", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RennorioTransferableBasketInfoRequest?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("clientId")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)
        writer.name("basketId")
        stringAdapter.toJson(writer, value.basketId)
        writer.name("userToken")
        stringAdapter.toJson(writer, value.userToken)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("checkoutItems")
        // The list adapter writes the items as a JSON array, one element per item.
        listOfRennorioTransferableItemAdapter.toJson(writer, value.checkoutItems)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RennorioTransferableBasketInfoRequest)"
}
