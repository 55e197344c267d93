package model

import com.dralavia.rennorio.model.RennorioBasketItem

/**
 * Each element is cast to RennorioBasketItem, so any other type throws ClassCastException.
 */
class BasketItemComparator<T>: Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as RennorioBasketItem).itemRowPosition, (o2 as RennorioBasketItem).itemRowPosition)
    }
}
