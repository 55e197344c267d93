/*
 * Represents a scanned barcode as one of three Parcelable kinds, DataMatrix, Itf and Ean13, each
 * carrying a GTIN and a fixed tagType label. Each subclass writes only its own constructor fields
 * to the parcel, and its CREATOR reads them back in the same order. tagType is never parcelled,
 * because each subclass constructor supplies it again.
 */
package com.dralavia.sdk.internal.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * gtin and tagInformation are open so that subclasses can override them, and the base constructor
 * still receives the same values. tagInformation defaults to null for Itf and Ean13.
 */
sealed class ProcessedBarcode(
    open val gtin: String,
    val tagType: String,
    open val tagInformation: String? = null
) : Parcelable {
    @Keep
    class DataMatrix(
        override val gtin: String,
        override val tagInformation: String?,
        val serial: String?
    ) : ProcessedBarcode(gtin, "DataMatrix", tagInformation) {
        override fun describeContents() = 0
        /**
         * The write order gtin, tagInformation, serial must match the read order in
         * createFromParcel below.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(gtin)
            out.writeString(tagInformation)
            out.writeString(serial)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DataMatrix> = DataMatrixCreator()
        }

        class DataMatrixCreator : Parcelable.Creator<DataMatrix> {
            override fun createFromParcel(parcel: Parcel): DataMatrix =
                DataMatrix(parcel.readString()!!, parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<DataMatrix?> = arrayOfNulls(size)
        }
    }

    @Keep
    class Itf(override val gtin: String) : ProcessedBarcode(gtin, "I2of5") {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(gtin)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Itf> = ItfCreator()
        }

        class ItfCreator : Parcelable.Creator<Itf> {
            override fun createFromParcel(parcel: Parcel): Itf = Itf(parcel.readString()!!)

            override fun newArray(size: Int): Array<Itf?> = arrayOfNulls(size)
        }
    }

    @Keep
    class Ean13(override val gtin: String) : ProcessedBarcode(gtin, "Ean13") {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(gtin)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Ean13> = Ean13Creator()
        }

        class Ean13Creator : Parcelable.Creator<Ean13> {
            override fun createFromParcel(parcel: Parcel): Ean13 = Ean13(parcel.readString()!!)

            override fun newArray(size: Int): Array<Ean13?> = arrayOfNulls(size)
        }
    }
}
