/*
 * Holds a basket's prices, discounts, items and store details, and moves them through Android
 * Parcels. The parcel constructor must read fields in exactly the order writeToParcel writes them.
 * Each nullable value is preceded by an int flag (0 for null, 1 for present), and each list or map
 * is preceded by its size. The helper methods read named groups from groupedItems and decide tax
 * inclusion for a given store.
 */
package com.dralavia.sdk.internal.repository.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.config.Country
import model.FulfilmentType
import app.basket3.Price
import app.repository.Store

@Keep
data class Basket(
  val id: String,
  val userId: String,
  val brand: String?,
  val originalPrice: Price,
  val discountPrice: Price?,
  val checkoutDiscount: Price?,
  val studentDiscount: Double?,
  val currency: String,
  val discount: Double?,
  val bundle: BasketBundle,

  val xForYInformation: List<XForYInformation>?,

  val items: List<BasketItem>,
  val groupedItems: Map<String, List<BasketItem>>,
  val isRedeemed: Boolean,
  val storeId: String,
  val isTransferable: Boolean,
  val shoppingMode: FulfilmentType,
) : Parcelable {

  /**
   * Returns an empty list when groupedItems has no "paused" key.
   */
  fun pausedItems(): List<BasketItem> = groupedItems["paused"] ?: listOf()

  fun unbundledItems(): List<BasketItem> = groupedItems["unbundled"] ?: listOf()

  // Prices include tax for this basket's store unless it is in the USA or Canada.
  fun isTaxIncluded(store: Store): Boolean {
    // Returns false for any store other than this basket's own, whatever that store's country is.
    return store.id == storeId &&
      store.countryCode != Country.Usa.countryCode &&
      store.countryCode != Country.Canada.countryCode
  }

  /**
   * Any mismatch with the write order shifts every later read. Non-null fields use !!, so a
   * missing string there throws.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString(),
    Price.CREATOR.createFromParcel(parcel),
    parcel.readInt().let { if (it == 0) null else Price.CREATOR.createFromParcel(parcel) },
    parcel.readInt().let { if (it == 0) null else Price.CREATOR.createFromParcel(parcel) },
    parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
    parcel.readString()!!,
    parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
    BasketBundle.CREATOR.createFromParcel(parcel),
    parcel.readInt().let {
      // A flag of 0 yields null rather than an empty list, so the difference between null and
      // empty survives the round trip.
      if (it == 0) null else {
        val size = parcel.readInt()
        val list = ArrayList<XForYInformation>(size)
        for (i in 0 until size) {
          list.add(XForYInformation.CREATOR.createFromParcel(parcel))
        }
        list
      }
    },
    parcel.readInt().let { size ->
      val list = ArrayList<BasketItem>(size)
      for (i in 0 until size) {
        list.add(BasketItem.CREATOR.createFromParcel(parcel))
      }
      list
    },
    parcel.readInt().let { size ->
      val map = LinkedHashMap<String, List<BasketItem>>(size)
      // Each entry is read as a key, an item count, and then that many items. LinkedHashMap keeps
      // the entries in the order they were written.
      for (i in 0 until size) {
        val key = parcel.readString()!!
        val itemCount = parcel.readInt()
        val list = ArrayList<BasketItem>(itemCount)
        for (j in 0 until itemCount) {
          list.add(BasketItem.CREATOR.createFromParcel(parcel))
        }
        map[key] = list
      }
      map
    },
    parcel.readInt() != 0,
    parcel.readString()!!,
    parcel.readInt() != 0,
    FulfilmentType.valueOf(parcel.readString()!!),
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(userId)
    parcel.writeString(brand)
    originalPrice.writeToParcel(parcel, flags)
    // The flag is written before the nullable price, and the reader checks it before calling
    // Price.CREATOR.
    if (discountPrice == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      discountPrice.writeToParcel(parcel, flags)
    }
    if (checkoutDiscount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      checkoutDiscount.writeToParcel(parcel, flags)
    }
    if (studentDiscount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(studentDiscount)
    }
    parcel.writeString(currency)
    if (discount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(discount)
    }
    bundle.writeToParcel(parcel, flags)
    if (xForYInformation == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // For example, two offers are written as 1, 2, followed by both entries.
      parcel.writeInt(xForYInformation.size)
      xForYInformation.forEach {
        it.writeToParcel(parcel, flags)
      }
    }
    parcel.writeInt(items.size)
    items.forEach {
      it.writeToParcel(parcel, flags)
    }
    parcel.writeInt(groupedItems.size)
    // The map's iteration order sets the write order, and the reader rebuilds the map in that same
    // order.
    groupedItems.forEach {
      parcel.writeString(it.key)
      parcel.writeInt(it.value.size)
      it.value.forEach { basketItem ->
        basketItem.writeToParcel(parcel, flags)
      }
    }
    parcel.writeInt(if (isRedeemed) 1 else 0)
    parcel.writeString(storeId)
    parcel.writeInt(if (isTransferable) 1 else 0)
    // The enum is stored by name, so reading it back with valueOf throws if that name no longer
    // exists.
    parcel.writeString(shoppingMode.name)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    /**
     * Android uses CREATOR to rebuild a Basket, and createFromParcel hands the work to the parcel
     * constructor.
     */
    @JvmField
    val CREATOR =
      object : Parcelable.Creator<Basket> {
        override fun createFromParcel(parcel: Parcel): Basket {
          return Basket(parcel)
        }

        override fun newArray(size: Int): Array<Basket?> {
          return arrayOfNulls(size)
        }
      }
  }
}
