/*
 * Converts RennorioRequestUserVerification to and from a JSON object, mapping seven keys onto the
 * data class fields. fromJson gathers each recognised value in a nullable local and skips unknown
 * keys. Once the object is closed, it rejects any absent required field, while name and
 * termsAccepted stay null when missing. toJson emits the seven keys in declaration order, using
 * four delegate adapters obtained from Moshi when this adapter is created.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RennorioRequestUserVerificationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RennorioRequestUserVerification>() {
    /**
     * The position of each name is the index its when branch in fromJson matches, so the two must
     * change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("brand", "clientId", "userToken", "email", "name",
            "termsAccepted", "isStudent")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "brand")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The boxed Boolean type yields an adapter that accepts JSON null, so termsAccepted is null
     * both when it is sent as null and when it is absent.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "termsAccepted")

    /**
     * The primitive boolean type makes isStudent require a literal true or false; a JSON null
     * fails instead of reading as false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isStudent")

    override fun fromJson(reader: JsonReader): RennorioRequestUserVerification {
        var brand: String? = null
        var clientId: String? = null
        var userToken: String? = null
        var email: String? = null
        var name: String? = null
        var termsAccepted: Boolean? = null
        var isStudent: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched names return -1 and are left unconsumed, so the branch below skips the
            // name and then its value, however deeply that value is nested.
            when (reader.selectName(options)) {
                0 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand",
                    "brand", reader)
                1 -> clientId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("clientId", "clientId", reader)
                2 -> userToken = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("userToken", "userToken", reader)
                3 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                    "email", reader)
                // name is not checked: a JSON null and an absent key both give null.
                4 -> name = nullableStringAdapter.fromJson(reader)
                5 -> termsAccepted = nullableBooleanAdapter.fromJson(reader)
                6 -> isStudent = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isStudent", "isStudent", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only here, in argument order. A payload lacking isStudent fails
        // rather than defaulting to false, and one missing both email and isStudent reports email.
        return RennorioRequestUserVerification(
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
            userToken = userToken ?: throw Util.missingProperty("userToken", "userToken", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            name = name,
            termsAccepted = termsAccepted,
            isStudent = isStudent ?: throw Util.missingProperty("isStudent", "isStudent", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RennorioRequestUserVerification?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)
        writer.name("clientId")
        stringAdapter.toJson(writer, value_.clientId)
        writer.name("userToken")
        stringAdapter.toJson(writer, value_.userToken)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("termsAccepted")
        nullableBooleanAdapter.toJson(writer, value_.termsAccepted)
        writer.name("isStudent")
        booleanAdapter.toJson(writer, value_.isStudent)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RennorioRequestUserVerification)"
}
