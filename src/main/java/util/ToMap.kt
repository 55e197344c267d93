package util

import org.json.JSONArray
import org.json.JSONObject

/** The object as a map (nested objects and arrays converted too), for request bodies built from Adyen's JSON. */
fun JSONObject.toMap(): Map<String, Any?>? = keys().asSequence().associateWith { toPlain(opt(it)) }

private fun toPlain(value: Any?): Any? = when (value) {
    JSONObject.NULL -> null
    is JSONObject -> value.toMap()
    is JSONArray -> (0 until value.length()).map { toPlain(value.opt(it)) }
    else -> value
}
