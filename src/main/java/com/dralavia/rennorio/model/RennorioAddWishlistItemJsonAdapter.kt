/*
 * Parses and writes RennorioAddWishlistItem with Moshi's streaming API under the same camelCase
 * JSON names as the Kotlin properties. fromJson fills nullable locals by their index in options,
 * skips unknown keys and then builds the object, requiring six fields while leaving storeId
 * optional. Two adapters come from the Moshi instance at construction: a String adapter for the
 * required fields and a String? adapter for storeId. No state survives between calls.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RennorioAddWishlistItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RennorioAddWishlistItem>() {
    /**
     * Writing a null item throws; wrap the adapter with nullSafe() if a null item must be written.
     */
    override fun toJson(writer: JsonWriter, value_: RennorioAddWishlistItem?) {
        value_
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("clientId")
        stringAdapter.toJson(writer, value_.clientId)
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)
        writer.name("userToken")
        stringAdapter.toJson(writer, value_.userToken)
        writer.name("articleNo")
        stringAdapter.toJson(writer, value_.articleNo)
        writer.name("season")
        stringAdapter.toJson(writer, value_.season)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("storeId")
        // storeId is the only field routed through the adapter typed for String?, so a null store
        // is passed on rather than rejected.
        nullableStringAdapter.toJson(writer, value_.storeId)
        writer.endObject()
    }

    /**
     * Each local starts null so that fields missing after the loop can be detected and reported.
     */
    override fun fromJson(reader: JsonReader): RennorioAddWishlistItem {
        var clientId: String? = null
        var brand: String? = null
        var userToken: String? = null
        var articleNo: String? = null
        var season: String? = null
        var countryCode: String? = null
        var storeId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For the six required fields, an explicit JSON null throws unexpectedNull instead
                // of being stored.
                0 -> clientId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "clientId",
                        "clientId",
                        reader
                    )
                1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "brand",
                    "brand",
                    reader
                )
                2 -> userToken =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userToken",
                        "userToken",
                        reader
                    )
                3 -> articleNo =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "articleNo",
                        "articleNo",
                        reader
                    )
                4 -> season = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "season",
                    "season",
                    reader
                )
                5 -> countryCode =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "countryCode",
                        "countryCode",
                        reader
                    )
                // storeId accepts JSON null with no check, and if the key never appears it simply
                // stays null.
                6 -> storeId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped name and value together, so extra fields sent by
                    // the other side are ignored.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the required-field checks, so the reader sits past the
        // closing brace when an error is thrown.
        reader.endObject()
        // Only the six required fields are checked; for example an object lacking both season and
        // storeId fails on season, while one lacking only storeId yields storeId = null.
        return RennorioAddWishlistItem(
            clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            userToken = userToken ?: throw Util.missingProperty("userToken", "userToken", reader),
            articleNo = articleNo ?: throw Util.missingProperty("articleNo", "articleNo", reader),
            season = season ?: throw Util.missingProperty("season", "season", reader),
            countryCode = countryCode
                ?: throw Util.missingProperty("countryCode", "countryCode", reader),
            storeId = storeId
        )
    }

    /**
     * These names set the indices 0 to 6 that fromJson matches on, so their order has to stay in
     * step with the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "clientId",
        "brand", "userToken", "articleNo",
        "season", "countryCode", "storeId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "clientId"
    )

    /**
     * This is fetched under the storeId name but for the same String type, differing from
     * stringAdapter only in the nullability it is declared with.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "storeId"
    )

    override fun toString(): String = "GeneratedJsonAdapter(RennorioAddWishlistItem)"
}
