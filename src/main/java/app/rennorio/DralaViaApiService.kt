package app.rennorio

import com.dralavia.rennorio.model.RennorioDocument
import com.dralavia.rennorio.model.RennorioExploreSection
import com.dralavia.rennorio.model.RennorioItem

/**
 * Data-access layer over the RENNORIO Retrofit interfaces.
 *
 * The providers must be set before use; until then they throw.
 */
class DralaViaApiService {

    // ── Configuration (set by the application during bootstrap) ─────────────

    /** Supplies the current country code. */
    var countryProvider: suspend () -> String = { throw RuntimeException("countryProvider unset") }

    /** Supplies the current store code. */
    var storeCodeProvider: suspend () -> String = { throw RuntimeException("storeCodeProvider unset") }

    /** Supplies the current user auth token. */
    var userTokenProvider: suspend () -> String = { throw RuntimeException("userTokenProvider unset") }

    /** Reads `document` from a [RennorioDocument]. */
    val documentIdSelector: (RennorioDocument<*>) -> Any? = RennorioDocument<*>::document

    /** Reads the items of an [RennorioExploreSection]. */
    val exploreItemsSelector: (RennorioExploreSection) -> List<RennorioItem?>? = { it.items }

}
