package app.rennorio

import com.dralavia.rennorio.model.RennorioItem

/** Filter predicate: keeps only items whose `articleNo` is non-null and non-blank. */
private object NonBlankItemPredicate : (RennorioItem) -> Boolean {
    override operator fun invoke(item: RennorioItem): Boolean {
        val articleNo = item.articleNo
        // Null, empty and whitespace-only article numbers are all rejected.
        return !(articleNo == null || articleNo.isBlank())
    }
}
