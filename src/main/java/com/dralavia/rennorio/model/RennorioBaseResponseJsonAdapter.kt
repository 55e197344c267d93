/*
 * Reads and writes the generic response wrapper, taking the concrete type for T from the types
 * array that Moshi passes at construction. The two string fields share one adapter, while result
 * goes through an adapter resolved for types[0], so the nested value is parsed by whatever adapter
 * Moshi has for that type. fromJson needs all three keys present and non-null.
 */
package com.dralavia.rennorio.model

import java.lang.reflect.Type

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * types carries the actual arguments for the class's type parameters and must hold exactly one
 * entry.
 */
class RennorioBaseResponseJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>,
) : JsonAdapter<RennorioBaseResponse<T>>() {
    override fun toJson(writer: JsonWriter, value_: RennorioBaseResponse<T>?) {
        value_
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("error")
        stringAdapter.toJson(writer, value_.error)
        writer.name("result")
        resultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): RennorioBaseResponse<T> {
        var status: String? = null
        var error: String? = null
        var result: T? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // status and error are both required, so even a successful reply must carry an
                // error string, which may be empty but not null.
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "status",
                    "status",
                    reader
                )
                1 -> error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "error",
                    "error",
                    reader
                )
                // A null result throws, so this adapter cannot stand for a reply whose result is
                // JSON null, whatever T is.
                2 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "result",
                    "result",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in the order status, error, result, so the first absent key in that order is
        // the one reported.
        return RennorioBaseResponse(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            error = error ?: throw Util.missingProperty("error", "error", reader),
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    // Exactly one type argument is needed for T.
    init {
        // A types array of length 2, for example, fails here with an IllegalArgumentException that
        // states the received count.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("status", "error", "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "status"
    )

    /**
     * Properties and the init block run in declaration order, so the size check above runs before
     * types[0] is read here, and an empty array fails with the mismatch message rather than an
     * index error.
     */
    private val resultAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "result")

    override fun toString(): String = "GeneratedJsonAdapter(RennorioBaseResponse)"
}
