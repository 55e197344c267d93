/*
 * One page of explore section items with its item type and an optional more-pages flag.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioExploreSectionItemPaging(
    val hasMore: Boolean?,
    val itemType: String,
    val items: List<RennorioExploreSectionItem>
) {
    // Hashed and printed in items, itemType, hasMore order.
    override fun hashCode(): Int {
        // Example: items hash 1, itemType hash 2 and hasMore null give (31 + 2) * 31 + 0 = 1023.
        var result = items.hashCode() * 31
        result = (result + itemType.hashCode()) * 31
        return result + (hasMore?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "RennorioExploreSectionItemPaging(items=$items, itemType=$itemType, hasMore=$hasMore)"
}
