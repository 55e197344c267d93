package mapping

import app.common.ui.DateFormats
import com.dralavia.rennorio.model.RennorioWishlist
import model.Wishlist
import model.WishlistItem

/** The server's wishlist as the app's [Wishlist]; a dateAdded that doesn't parse stays null. */
fun RennorioWishlist.toWishlist(): Wishlist = Wishlist(
    id = id,
    brand = brand,
    items = items?.map { WishlistItem(DateFormats.parser().parse(it.dateAdded), it.item, it.inProductCatalogue) },
)
