package app.common.ui

import java.text.DateFormat
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date layouts the backend's data uses. */
object DateFormats {
    /** Payment provider enabledFrom/disabledAt, e.g. 2024-01-31T08:00:00 (a zone suffix is ignored). */
    val dateParser = lazy { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US) }

    /** Opening hours, compared as text with the store's opens/closes. */
    val timeFormat = lazy { SimpleDateFormat("HH:mm", Locale.US) }

    /** A day shown to the shopper. */
    val dateFormat = lazy { DateFormat.getDateInstance(DateFormat.LONG, Locale.US) }

    /** The day key looked for inside an opening-hour exception's date. */
    fun dateKeyFormat(): DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /** The purchase history's fromDate/toDate. */
    fun yyyyMMdd(): DateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)

    /** A purchase date, e.g. 2024-01-31T08:00:00; text that doesn't parse gives null. */
    fun parser(): DateFormat = object : SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US) {
        override fun parse(source: String): Date? = parse(source, ParsePosition(0))
    }
}
