/*
 * Wraps a lambda as a named item predicate by delegating Function1 to it.
 */
package app.rennorio

import com.dralavia.rennorio.model.RennorioItem

class FilteredItemPredicate(val delegate: (RennorioItem) -> Boolean) :
    Function1<RennorioItem, Boolean> by delegate
