/*
 * Tells whether an item has an article number that is neither null nor blank.
 */
package app.rennorio

import com.dralavia.rennorio.model.RennorioItem

object NonBlankItemCheck {
    operator fun invoke(item: RennorioItem): Boolean {
        val articleNo = item.articleNo
        return !(articleNo == null || articleNo.isBlank())
    }
}
