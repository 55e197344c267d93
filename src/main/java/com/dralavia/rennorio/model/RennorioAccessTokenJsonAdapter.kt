/*
 * Parses and writes RennorioAccessToken by hand with Moshi's streaming reader and writer. fromJson
 * collects each recognised name into a nullable local, chosen by its index in options, and builds
 * the object only after the whole JSON object has been consumed. toJson writes the fields in one
 * fixed order. A single string adapter, built from the Moshi instance at construction, serves all
 * seven fields, and the adapter keeps no state between calls.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes RennorioAccessToken under its snake_case JSON names. All seven fields are required
 * and none may be null.
 */
class RennorioAccessTokenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RennorioAccessToken>() {
    /**
     * A null value throws at once instead of writing JSON null; callers that need null support
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: RennorioAccessToken?) {
        value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Names are written in the same order as options, though readers match by name, so the
        // order only shapes the output text.
        writer.beginObject()
        writer.name("token_type")
        stringAdapter.toJson(writer, value.tokenType)
        writer.name("expires_in")
        stringAdapter.toJson(writer, value.expiresIn)
        writer.name("ext_expires_in")
        stringAdapter.toJson(writer, value.extExpiresIn)
        writer.name("expires_on")
        stringAdapter.toJson(writer, value.expiresOn)
        writer.name("not_before")
        stringAdapter.toJson(writer, value.notBefore)
        writer.name("resource")
        stringAdapter.toJson(writer, value.resource)
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.endObject()
    }

    /**
     * Every local starts null so that, after the loop, a key that never appeared can be told apart
     * from one that was read.
     */
    override fun fromJson(reader: JsonReader): RennorioAccessToken {
        var tokenType: String? = null
        var expiresIn: String? = null
        var extExpiresIn: String? = null
        var expiresOn: String? = null
        var notBefore: String? = null
        var resource: String? = null
        var accessToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position of the current name in options, or -1 for an unknown
            // name; for example "expires_on" gives 3 and "scope" gives -1.
            when (reader.selectName(options)) {
                // A present key with an explicit JSON null fails here through unexpectedNull,
                // naming both the Kotlin and JSON names; a key repeated in the object simply
                // overwrites the earlier value.
                0 -> tokenType =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "tokenType",
                            "token_type",
                            reader
                        )
                1 -> expiresIn =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "expiresIn",
                            "expires_in",
                            reader
                        )
                2 -> extExpiresIn =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "extExpiresIn",
                            "ext_expires_in",
                            reader
                        )
                3 -> expiresOn =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "expiresOn",
                            "expires_on",
                            reader
                        )
                4 -> notBefore =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "notBefore",
                            "not_before",
                            reader
                        )
                5 -> resource =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "resource",
                            "resource",
                            reader
                        )
                6 -> accessToken =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "accessToken",
                            "access_token",
                            reader
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // unknown keys never break the loop.
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before the checks below, so a missing field is reported
        // only after the object has been fully read.
        reader.endObject()
        // Each field absent from the JSON throws missingProperty; when several are absent, the
        // first one in this argument order is reported, e.g. tokenType before accessToken.
        return RennorioAccessToken(
            tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
            expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
            extExpiresIn = extExpiresIn
                ?: throw Util.missingProperty("extExpiresIn", "ext_expires_in", reader),
            expiresOn = expiresOn
                ?: throw Util.missingProperty("expiresOn", "expires_on", reader),
            notBefore = notBefore
                ?: throw Util.missingProperty("notBefore", "not_before", reader),
            resource = resource
                ?: throw Util.missingProperty("resource", "resource", reader),
            accessToken = accessToken
                ?: throw Util.missingProperty("accessToken", "access_token", reader)
        )
    }

    /**
     * The order of these names fixes the indices used in fromJson's when branches, so adding or
     * reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "token_type", "expires_in", "ext_expires_in", "expires_on", "not_before", "resource",
            "access_token"
        )

    /**
     * One adapter is shared by all seven string fields, although it is fetched under the first
     * field's name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "tokenType"
    )

    /**
     * The label names only the target class and carries no field data.
     */
    override fun toString(): String = "GeneratedJsonAdapter(RennorioAccessToken)"
}
