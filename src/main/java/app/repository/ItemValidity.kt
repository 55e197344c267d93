package app.repository

import com.dralavia.rennorio.model.RennorioItem

/** Decides whether an item from the catalogue is shown. */
typealias ItemValidityFunction = (RennorioItem) -> Boolean

/** The default rule: only items that can be bought (a currency and a price). */
fun isValid(item: RennorioItem): Boolean = ProductMapper.isPurchasable(item)
