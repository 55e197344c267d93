/*
 * Reads and writes RennorioImage JSON with Moshi's streaming API, using four property adapters
 * resolved once when the adapter is built. fromJson collects values by key into nullable locals
 * and skips unknown keys. It checks that imageType and imageUrl are present only after the object
 * ends. Every other field may be null or absent and is passed through unchanged. toJson writes all
 * eleven keys in a fixed order that matches the options list.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

// Adapter for RennorioImage
class RennorioImageJsonAdapter(moshi: Moshi) : JsonAdapter<RennorioImage>() {
    /**
     * Positions in this list drive the when branches in fromJson: "imageType" is 0 and "creators"
     * is 10, so inserting a name shifts every branch after it.
     */
    private val options = JsonReader.Options.of(
        "imageType",
        "width",
        "height",
        "version",
        "imageUrl",
        "imageUrlMedium",
        "imageUrlSmall",
        "originalAssetId",
        "fileName",
        "models",
        "creators"
    )
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "imageType")

    /**
     * javaObjectType requests the boxed Integer adapter, which lets width, height and version read
     * a JSON null as null instead of failing as a primitive int would.
     */
    private val nullableIntAdapter =
        moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "width")

    private val nullableStringAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "imageUrlMedium")

    /**
     * This adapter is shared by models and creators. Either list may be null or absent, but its
     * elements are RennorioImagePerson objects.
     */
    private val nullableListOfRennorioImagePersonAdapter = moshi.adapter<List<RennorioImagePerson>?>(
        Types.newParameterizedType(
            List::class.java,
            RennorioImagePerson::class.java
        ),
        emptySet(), "models"
    )

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): RennorioImage {
        var imageType: String? = null
        var width: Int? = null
        var height: Int? = null
        var version: Int? = null
        var imageUrl: String? = null
        var imageUrlMedium: String? = null
        var imageUrlSmall: String? = null
        var originalAssetId: String? = null
        var fileName: String? = null
        var models: List<RennorioImagePerson>? = null
        var creators: List<RennorioImagePerson>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A null imageType fails at once with unexpectedNull; a missing one is caught
                // later by missingProperty.
                0 -> imageType = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "imageType",
                    "imageType",
                    reader
                )

                // A non-integer number such as 12.5 fails inside the Int adapter; a JSON null
                // leaves width null.
                1 -> width = nullableIntAdapter.fromJson(reader)
                2 -> height = nullableIntAdapter.fromJson(reader)
                3 -> version = nullableIntAdapter.fromJson(reader)
                4 -> imageUrl = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("imageUrl", "imageUrl", reader)

                5 -> imageUrlMedium = nullableStringAdapter.fromJson(reader)
                6 -> imageUrlSmall = nullableStringAdapter.fromJson(reader)
                7 -> originalAssetId = nullableStringAdapter.fromJson(reader)
                8 -> fileName = nullableStringAdapter.fromJson(reader)
                // models and creators share one adapter. A JSON null and an absent key both leave
                // the list null, while [] gives an empty list.
                9 -> models = nullableListOfRennorioImagePersonAdapter.fromJson(reader)
                10 -> creators = nullableListOfRennorioImagePersonAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // For example, {"imageType":"x","width":null} parses every key it contains but still
        // throws missingProperty for imageUrl.
        return RennorioImage(
            imageType = imageType
                ?: throw missingProperty("imageType", "imageType", reader),
            width = width,
            height = height,
            version = version,
            imageUrl = imageUrl
                ?: throw missingProperty("imageUrl", "imageUrl", reader),
            imageUrlMedium = imageUrlMedium,
            imageUrlSmall = imageUrlSmall,
            originalAssetId = originalAssetId,
            fileName = fileName,
            models = models,
            creators = creators
        )
    }

    /**
     * with makes value_ the receiver, so imageType and the other names below read from value_.
     */
    override fun toJson(writer: JsonWriter, value_: RennorioImage?): Unit = with(value_ ?: throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values."
    )) {
            writer.beginObject()
            writer.name("imageType")
            stringAdapter.toJson(writer, imageType)
            // width is named and passed to its adapter even when it is null; the writer's
            // serializeNulls setting decides whether that pair reaches the output.
            writer.name("width")
            nullableIntAdapter.toJson(writer, width)
            writer.name("height")
            nullableIntAdapter.toJson(writer, height)
            writer.name("version")
            nullableIntAdapter.toJson(writer, version)
            writer.name("imageUrl")
            stringAdapter.toJson(writer, imageUrl)
            writer.name("imageUrlMedium")
            nullableStringAdapter.toJson(writer, imageUrlMedium)
            writer.name("imageUrlSmall")
            nullableStringAdapter.toJson(writer, imageUrlSmall)
            writer.name("originalAssetId")
            nullableStringAdapter.toJson(writer, originalAssetId)
            writer.name("fileName")
        nullableStringAdapter.toJson(writer, fileName)
            writer.name("models")
        nullableListOfRennorioImagePersonAdapter.toJson(writer, models)
            writer.name("creators")
        nullableListOfRennorioImagePersonAdapter.toJson(writer, creators)
            writer.endObject()
        }

    /**
     * Returns a fixed label that names only the target type, without any field values.
     */
    override fun toString(): String = "GeneratedJsonAdapter(RennorioImage)"
}
