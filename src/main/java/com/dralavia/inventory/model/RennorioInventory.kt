/*
 * Holds the list of per-store stock entries that Moshi reads from JSON.
 */
package com.dralavia.inventory.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioInventory(
    val storeStock: List<RennorioStoreStock>,
)
