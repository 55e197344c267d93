/*
 * Models a store with its opening hours, payment provider settings and online-buying flags, and
 * derives whether it is open now. Today's hours come from a dated exception when one matches
 * today's date key, and otherwise from the weekly list indexed by weekday. The status text then
 * compares the current formatted time against those hours.
 */
package app.repository

import android.content.Context
import app.common.ui.DateFormats
import app.config.SlSession
import com.hm.checkout.R
import com.dralavia.rennorio.model.RennorioOpeningHours
import com.dralavia.rennorio.model.RennorioOpeningHoursExceptions
import com.dralavia.rennorio.model.RennorioPaymentProviderSetting
import java.util.Calendar

data class Store(
    val id: String,
    val name: String,
    val brand: String,
    val region: String,
    val country: String,
    val countryCode: String,
    val openingHour: List<RennorioOpeningHours>,
    val openingHourExceptions: List<RennorioOpeningHoursExceptions>?,
    val longitude: Double?,
    val latitude: Double?,
    val paymentProviderSettings: List<RennorioPaymentProviderSetting>?,
    val alarmDeactivationStyle: AlarmDeactivationStyle?,
    val buyOnlineShipFromStoreEnabled: Boolean,
    val buyOnlinePickupInStoreEnabled: Boolean
) {
    /**
     * Both derived flags are computed once when the object is built, so later changes to the
     * feature toggle or to the clock do not update them.
     */
    val buyOnlineEnabled: Boolean = (buyOnlinePickupInStoreEnabled || buyOnlineShipFromStoreEnabled)
            && SlSession.state.featureToggles.homeDelivery
    /**
     * True when any setting is named AdyenCheckout and the current time is after enabledFrom and
     * not after disabledAt; a null bound leaves that side open, and a null settings list gives
     * false.
     */
    val adyenAvailable: Boolean = paymentProviderSettings?.any { setting ->
        val dateFormat = DateFormats.dateParser.value
        val enabledFrom = setting.enabledFrom?.let { dateFormat.parse(it) }
        val disabledAt = setting.disabledAt?.let { dateFormat.parse(it) }
        val currentTime = Calendar.getInstance().time
        return@any (enabledFrom == null || currentTime.after(enabledFrom))
                && (disabledAt == null || !currentTime.after(disabledAt))
                && (setting.name == "AdyenCheckout")
    } ?: false

    // openingHour is ordered Monday first.
    fun getOpeningHoursForDay(calendar: Calendar): RennorioOpeningHours? =
        when (calendar[Calendar.DAY_OF_WEEK]) {
            // Each weekday constant is mapped to its index explicitly; a list shorter than seven
            // entries gives null for the missing days.
            Calendar.MONDAY -> openingHour.getOrNull(0)
            Calendar.TUESDAY -> openingHour.getOrNull(1)
            Calendar.WEDNESDAY -> openingHour.getOrNull(2)
            Calendar.THURSDAY -> openingHour.getOrNull(3)
            Calendar.FRIDAY -> openingHour.getOrNull(4)
            Calendar.SATURDAY -> openingHour.getOrNull(5)
            Calendar.SUNDAY -> openingHour.getOrNull(6)
            else -> null
        }

    fun getOpeningStatusText(context: Context): String {
        return if (getTodayOpeningHours() == null) {
            context.getString(R.string.sl_general_closedAllDay_label)
        } else {
            // opens and closes are compared with this string lexically; if both use HH:mm, hours
            // of 09:00 to 18:00 mean the store is open at 17:30 and closed at 18:00, since closes
            // must be strictly later.
            val currentTime = DateFormats.timeFormat.value.format(Calendar.getInstance().time)
            val todayOpeningHours = getTodayOpeningHours()
            if (todayOpeningHours != null && todayOpeningHours.opens <= currentTime && todayOpeningHours.closes > currentTime) {
                context.getString(R.string.sl_general_storeOpenUntil_label, getTodayOpeningHours()!!.closes)
            } else {
                context.getString(R.string.sl_general_closed_label)
            }
        }
    }

    fun getTodayOpeningHours(): RennorioOpeningHours? {
        val calendar = Calendar.getInstance()
        // Today's key is matched by substring against each exception's date, and the first
        // exception that contains it wins.
        val today = DateFormats.dateKeyFormat().format(calendar.time)
        val openingHourException =
            openingHourExceptions?.firstOrNull { exception -> exception.date.contains(today) }

        return if (openingHourException == null) {
            getOpeningHoursForDay(calendar)
        } else {
            // A closedAllDay exception gives null, which getOpeningStatusText shows as closed all
            // day.
            if (openingHourException.closedAllDay) {
                null
            } else {
                // Missing exception times fall back to the regular weekday time and then to an
                // empty string; for example, an exception that sets only closes keeps the regular
                // opens.
                RennorioOpeningHours(
                    opens = openingHourException.opens ?: getOpeningHoursForDay(calendar)?.opens
                        ?: "",
                    closes = openingHourException.closes ?: getOpeningHoursForDay(calendar)?.closes
                        ?: ""
                )
            }
        }

    }
}
