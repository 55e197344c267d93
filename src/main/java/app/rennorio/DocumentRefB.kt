package app.rennorio

import com.dralavia.rennorio.model.RennorioDocument

object DocumentRefB {
    /**
     * This returns the same value as documentIdSelector in DralaViaApiService.
     */
    operator fun invoke(document: RennorioDocument<*>): Any? = document.document
}
