package app.data

import com.dralavia.rennorio.model.RennorioItem

/** One page of items and the server's count of all matches. */
data class ItemsPage(val items: List<RennorioItem>, val totalCount: Int)
