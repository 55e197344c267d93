/*
 * Named wrapper that gives an item lambda a class type through delegation.
 */
package app.rennorio

import com.dralavia.rennorio.model.RennorioItem

class ItemFilterPredicate(val delegate: (RennorioItem) -> Boolean) :
    Function1<RennorioItem, Boolean> by delegate
