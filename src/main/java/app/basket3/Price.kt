/*
 * Holds an amount and a currency code, orders prices only within one currency, and formats them
 * through formatPrice. It is written to a Parcel as amount then currency, the order
 * createFromParcel reads them back.
 */
package app.basket3

import android.os.Parcel
import android.os.Parcelable
import app.util.formatPrice
import java.math.BigDecimal

data class Price(val amount: BigDecimal, val currency: String, ) : Comparable<Price>, Parcelable {

    /**
     * Mixed currencies throw IllegalArgumentException. Amounts compare by value, so 1.0 and 1.00
     * give 0, although the data-class equals tells them apart because BigDecimal.equals counts
     * scale.
     */
    override fun compareTo(other: Price): Int = if (currency != other.currency) {
        throw IllegalArgumentException("Comparing prices in different currencies not supported")
    } else {
        amount.compareTo(other.amount)
    }

    fun toDisplayString(dropCurrencyFractionIfZero: Boolean) = formatPrice(amount, currency, dropCurrencyFractionIfZero)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(amount)
        parcel.writeString(currency)
    }

    companion object CREATOR : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel): Price {
            return Price(parcel.readSerializable() as BigDecimal, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Price?> {
            return arrayOfNulls(size)
        }
    }
}
