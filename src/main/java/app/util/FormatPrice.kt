package app.util

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

/**
 * Formats [amount] in [currency] for the default locale; a whole amount loses its fraction when
 * [dropFractionIfZero] is set.
 */
fun formatPrice(amount: BigDecimal, currency: String, dropFractionIfZero: Boolean): String {
    val format = NumberFormat.getCurrencyInstance()
    format.currency = Currency.getInstance(currency)
    if (dropFractionIfZero && amount.stripTrailingZeros().scale() <= 0) {
        format.minimumFractionDigits = 0
        format.maximumFractionDigits = 0
    }
    return format.format(amount)
}
