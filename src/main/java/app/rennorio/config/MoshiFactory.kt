package app.rennorio.config

import com.dralavia.rennorio.common.BigDecimalAdapter
import com.squareup.moshi.Moshi

/** The one Moshi of the RennoRio client: the generated model adapters plus BigDecimal prices. */
object MoshiFactory {
    fun create(): Moshi = Moshi.Builder().add(BigDecimalAdapter()).build()
}
