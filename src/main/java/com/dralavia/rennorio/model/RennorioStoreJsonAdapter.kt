/*
 * Converts between RennorioStore and a JSON object using Moshi's streaming reader and writer.
 * fromJson walks the object's names once and matches each against a fixed option table. It reads
 * each value with the adapter for that field's type into a local, then builds the store once the
 * object closes, failing on any required field that arrived as null or never arrived. toJson
 * writes every field in the same order as the option table. The child adapters are looked up once
 * from the Moshi instance at construction, and fields of the same type share one adapter, so a
 * single instance serves every call.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes RennorioStore as one JSON object. The six strings and both booleans are required;
 * the lists, coordinates and alarmDeactivationStyle may be absent or null.
 */
class RennorioStoreJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RennorioStore>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson depend on it: storeCode is 0 and buyOnlinePickupInStoreEnabled is 13. Inserting or
     * reordering a name means renumbering those branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("storeCode", "city", "name", "brand", "country", "countryCode",
            "openingHours", "openingHourExceptions", "longitude", "latitude",
            "paymentProviderSettings", "alarmDeactivationStyle",
            "buyOnlineShipFromStoreEnabled", "buyOnlinePickupInStoreEnabled")

    /**
     * Looked up once and used for all six required string fields; the trailing field name only
     * labels errors from the lookup itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "storeCode")

    private val nullableListOfRennorioOpeningHoursAdapter: JsonAdapter<List<RennorioOpeningHours>?> =
            moshi.adapter<List<RennorioOpeningHours>?>(Types.newParameterizedType(List::class.java,
                RennorioOpeningHours::class.java), emptySet(), "openingHours")

    private val nullableListOfRennorioOpeningHoursExceptionsAdapter:
            JsonAdapter<List<RennorioOpeningHoursExceptions>?> =
            moshi.adapter<List<RennorioOpeningHoursExceptions>?>(Types.newParameterizedType(
                List::class.java, RennorioOpeningHoursExceptions::class.java), emptySet(),
                "openingHourExceptions")

    /**
     * The boxed Double class is requested so the value can be null, and latitude and longitude
     * both go through this one adapter.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
        emptySet(), "longitude")

    private val
            nullableListOfRennorioPaymentProviderSettingAdapter: JsonAdapter<List<RennorioPaymentProviderSetting>?>
            = moshi.adapter<List<RennorioPaymentProviderSetting>?>(Types.newParameterizedType(List::class.java,
            RennorioPaymentProviderSetting::class.java), emptySet(), "paymentProviderSettings")

    /**
     * Kept apart from stringAdapter because alarmDeactivationStyle, unlike the six required
     * strings, is allowed to be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "alarmDeactivationStyle")

    /**
     * Shared by both buy-online flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "buyOnlineShipFromStoreEnabled")

    /**
     * The capacity is an exact fit: "GeneratedJsonAdapter(" is 21 chars, "RennorioStore" is 10 and
     * ")" is 1, so 32.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("RennorioStore").append(')')
    }

    override fun fromJson(reader: JsonReader): RennorioStore {
        // Each local starts as null, meaning not seen yet; after the loop that null is how a
        // required field is detected as absent.
        var storeCode: String? = null
        var city: String? = null
        var name: String? = null
        var brand: String? = null
        var country: String? = null
        var countryCode: String? = null
        var openingHours: List<RennorioOpeningHours>? = null
        var openingHourExceptions: List<RennorioOpeningHoursExceptions>? = null
        var longitude: Double? = null
        var latitude: Double? = null
        var paymentProviderSettings: List<RennorioPaymentProviderSetting>? = null
        var alarmDeactivationStyle: String? = null
        var buyOnlineShipFromStoreEnabled: Boolean? = null
        var buyOnlinePickupInStoreEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the next name in options, or -1 when it is not
            // listed. A repeated name overwrites the earlier value, so {"city":"A","city":"B"}
            // ends with city B.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value, nested objects or arrays included, are
                    // consumed so the loop resumes at the next name.
                    reader.skipValue()
                }
                0 -> {
                    storeCode = stringAdapter.fromJson(reader)
                    // A null here fails at once with unexpectedNull, which is a different error
                    // from the missingProperty raised after the loop for a name that never
                    // appeared.
                    if (storeCode == null) {
                        throw Util.unexpectedNull("storeCode", "storeCode", reader)
                    }
                }
                1 -> {
                    city = stringAdapter.fromJson(reader)
                    if (city == null) {
                        throw Util.unexpectedNull("city", "city", reader)
                    }
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                3 -> {
                    brand = stringAdapter.fromJson(reader)
                    if (brand == null) {
                        throw Util.unexpectedNull("brand", "brand", reader)
                    }
                }
                4 -> {
                    country = stringAdapter.fromJson(reader)
                    if (country == null) {
                        throw Util.unexpectedNull("country", "country", reader)
                    }
                }
                5 -> {
                    countryCode = stringAdapter.fromJson(reader)
                    if (countryCode == null) {
                        throw Util.unexpectedNull("countryCode", "countryCode", reader)
                    }
                }
                // Optional fields take whatever the adapter returns, so an explicit JSON null and
                // an absent name both leave the field null.
                6 -> openingHours = nullableListOfRennorioOpeningHoursAdapter.fromJson(reader)
                7 -> openingHourExceptions = nullableListOfRennorioOpeningHoursExceptionsAdapter.fromJson(reader)
                8 -> longitude = nullableDoubleAdapter.fromJson(reader)
                9 -> latitude = nullableDoubleAdapter.fromJson(reader)
                10 -> paymentProviderSettings =
                        nullableListOfRennorioPaymentProviderSettingAdapter.fromJson(reader)
                11 -> alarmDeactivationStyle = nullableStringAdapter.fromJson(reader)
                12 -> {
                    buyOnlineShipFromStoreEnabled = booleanAdapter.fromJson(reader)
                    // The two flags get the same immediate null check as the required strings.
                    if (buyOnlineShipFromStoreEnabled == null) {
                        throw Util.unexpectedNull("buyOnlineShipFromStoreEnabled",
                            "buyOnlineShipFromStoreEnabled", reader)
                    }
                }
                13 -> {
                    buyOnlinePickupInStoreEnabled = booleanAdapter.fromJson(reader)
                    if (buyOnlinePickupInStoreEnabled == null) {
                        throw Util.unexpectedNull("buyOnlinePickupInStoreEnabled",
                            "buyOnlinePickupInStoreEnabled", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated in order, so when several required fields are absent the first
        // one in this list is reported: an object missing both city and brand fails naming city.
        return RennorioStore(
            storeCode = storeCode ?: throw Util.missingProperty("storeCode", "storeCode", reader),
            city = city ?: throw Util.missingProperty("city", "city", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            country = country ?: throw Util.missingProperty("country", "country", reader),
            countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
            openingHours = openingHours,
            openingHourExceptions = openingHourExceptions,
            longitude = longitude,
            latitude = latitude,
            paymentProviderSettings = paymentProviderSettings,
            alarmDeactivationStyle = alarmDeactivationStyle,
            buyOnlineShipFromStoreEnabled = buyOnlineShipFromStoreEnabled
                ?: throw Util.missingProperty("buyOnlineShipFromStoreEnabled",
                    "buyOnlineShipFromStoreEnabled", reader),
            buyOnlinePickupInStoreEnabled = buyOnlinePickupInStoreEnabled
                ?: throw Util.missingProperty("buyOnlinePickupInStoreEnabled",
                    "buyOnlinePickupInStoreEnabled", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RennorioStore?) {
        // toJson rejects null itself; wrapping the adapter with nullSafe() makes a null store come
        // out as JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as the options table. By default JsonWriter drops a
        // name whose value is null unless serializeNulls is enabled, so an absent longitude or
        // list is omitted rather than written as null.
        writer.beginObject()
        writer.name("storeCode")
        stringAdapter.toJson(writer, value_.storeCode)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("openingHours")
        nullableListOfRennorioOpeningHoursAdapter.toJson(writer, value_.openingHours)
        writer.name("openingHourExceptions")
        nullableListOfRennorioOpeningHoursExceptionsAdapter.toJson(writer, value_.openingHourExceptions)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value_.longitude)
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value_.latitude)
        writer.name("paymentProviderSettings")
        nullableListOfRennorioPaymentProviderSettingAdapter.toJson(writer, value_.paymentProviderSettings)
        writer.name("alarmDeactivationStyle")
        nullableStringAdapter.toJson(writer, value_.alarmDeactivationStyle)
        writer.name("buyOnlineShipFromStoreEnabled")
        booleanAdapter.toJson(writer, value_.buyOnlineShipFromStoreEnabled)
        writer.name("buyOnlinePickupInStoreEnabled")
        booleanAdapter.toJson(writer, value_.buyOnlinePickupInStoreEnabled)
        writer.endObject()
    }
}
