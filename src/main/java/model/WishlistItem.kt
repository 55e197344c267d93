/*
 * Wraps a RennorioItem with an optional added date and an optional catalogue-membership flag.
 */
package model

import com.dralavia.rennorio.model.RennorioItem
import java.util.Date

data class WishlistItem(val dateAdded: Date? = null, val item: RennorioItem, val inProductCatalogue: Boolean? = null)
